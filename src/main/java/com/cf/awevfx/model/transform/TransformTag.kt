/*
 * Tag that Gson reads from JSON; @Keep stops shrinking tools from removing the class.
 */
package com.cf.awevfx.model.transform

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class TransformTag(
    @SerializedName("tid") val tid: Int,
    @SerializedName("tname") val tname: String,
    @SerializedName("tag_icon") val tag_icon: String
)
