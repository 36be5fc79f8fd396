/*
 * Optional per-task parameters, written by Gson as the extra_param object of a submit request.
 * Every field defaults to zero or an empty string, so a caller can set only the fields it uses,
 * and Gson still sends those defaults.
 */
package com.cf.aweproducer.network.entity.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ExtraParam(
    @SerializedName("style_id")
    private val styleId: Int = 0,
    @SerializedName("target_age")
    private val targetAge: Int = 0,
    @SerializedName("target_gender")
    private val targetGender: String = "",
    @SerializedName("face_style_algo")
    private val faceStyleAlgo: String = "",
    @SerializedName("video_md5")
    private val videoMd5: String = "",
    @SerializedName("image_md5")
    private val imageMd5: String = "",
    @SerializedName("mask_base64")
    private val maskBase64: String = ""
) {
    companion object {
    }
}
