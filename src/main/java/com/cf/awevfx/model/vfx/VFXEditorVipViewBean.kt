/*
 * Gson model pairing a modelType code with a video cover URL and a video URL.
 */
package com.cf.awevfx.model.vfx

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VFXEditorVipViewBean(
    @SerializedName("modelType") val modelType: Int,
    @SerializedName("videoCoverUrl") val videoCoverUrl: String,
    @SerializedName("videoUrl") val videoUrl: String,
)
