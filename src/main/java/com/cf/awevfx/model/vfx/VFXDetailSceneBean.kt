/*
 * Gson model holding a scene's name, detail text, vfxType code and before and after preview image
 * strings; the JSON key for detailTitle is spelled detail_Title.
 */
package com.cf.awevfx.model.vfx

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VFXDetailSceneBean(
    @SerializedName("name") val name: String,
    @SerializedName("detail_Title") val detailTitle: String,
    @SerializedName("detail") val detail: String,
    @SerializedName("vfxType") val vfxType: Int,
    @SerializedName("previewBeforeImage") val previewBeforeImage: String,
    @SerializedName("previewAfterImage") val previewAfterImage: String
)
