package com.cf.aweproducer.network.entity.request

import androidx.annotation.Keep
import json.JsonName

/**
 * Unset fields go out as 0 or empty strings rather than being left out.
 */
@Keep
data class ExtraParam(
    @JsonName("style_id")
    private val styleId: Int = 0,
    @JsonName("target_age")
    private val targetAge: Int = 0,
    @JsonName("target_gender")
    private val targetGender: String = "",
    @JsonName("face_style_algo")
    private val faceStyleAlgo: String = "",
    @JsonName("video_md5")
    private val videoMd5: String = "",
    @JsonName("image_md5")
    private val imageMd5: String = "",
    @JsonName("mask_base64")
    private val maskBase64: String = ""
) {
    companion object {
    }
}
