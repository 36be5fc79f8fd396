package com.cf.aweproducer.network.entity.response

import androidx.annotation.Keep
import x5.c

@Keep
data class AITaskUploadData(
    @c("url")
    val url: String,
    @c("resource_md5")
    val resourceMd5: String,
    @c("resource_path")
    val resourcePath: String,
    @c("resource_id")
    val resourceId: Int

)
