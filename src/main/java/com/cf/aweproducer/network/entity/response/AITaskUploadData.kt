/*
 * Gson-mapped upload result describing one stored resource by URL, MD5 checksum, path and numeric
 * id; @Keep preserves fields for reflection.
 */
package com.cf.aweproducer.network.entity.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AITaskUploadData(
    @SerializedName("url")
    val url: String,
    @SerializedName("resource_md5")
    val resourceMd5: String,
    @SerializedName("resource_path")
    val resourcePath: String,
    @SerializedName("resource_id")
    val resourceId: Int

)
