/*
 * Holds one transform entry that Gson parses from JSON: preview media, the video or image source,
 * and integer codes read through derived flags. Every parameter has a default, so keys missing
 * from the JSON keep those values.
 */
package com.cf.awevfx.model.transform

import com.google.gson.annotations.SerializedName

data class TransformItem(
    @SerializedName("id") val id: Int = 0,

    @SerializedName("preview_img_url") val previewImgUrl: String = "",
    @SerializedName("preview_img_width") val previewImgWidth: Int = 0,
    @SerializedName("preview_img_height") val previewImgHeight: Int = 0,
    @SerializedName("preview_gif_url") val previewGifUrl: String = "",

    // video transform
    @SerializedName("video_md5") val videoMd5: String = "",
    @SerializedName("video_url") val videoUrl: String = "",

    // image transform
    @SerializedName("img_md5") val imgMd5: String = "",
    @SerializedName("img_url") val imgUrl: String = "",

    @SerializedName("ptype") val ptype: Int = 0,

    // 0 - video transform
    // 1 - image transform
    @SerializedName("stype") var stype: Int = -1,

    @SerializedName("gtype") val gtype: Int = -1,

    @SerializedName("client_ver") val clientVer: Int = 0,

    var category: TransformItemCategory = TransformItemCategory(),

    var scaleWH: Float = 0F
) : BaseTransformData(0) {

    /**
     * Both type checks also need gtype 0, so with the default gtype of -1 an item is neither a
     * video nor an image transform.
     */
    val isVideoTransform get() = stype == 0 && gtype == 0

    val isImageTransform get() = stype == 1 && gtype == 0

    /**
     * The payment flags cover ptype 0, 1, 2 and 4, so ptype 3 makes all four false.
     */
    val isPayVIP get() = ptype == 1

    val isPayAD get() = ptype == 2

    val isPayWithFree get() = ptype == 0

    val isPayWithAfterPay get() = ptype == 4
}
