/*
 * Serializable Gson model for an editor scene; isBrush is a derived getter with no backing field,
 * so it is neither stored nor serialized.
 */
package com.cf.awevfx.model.vfx

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class VFXEditorSceneBean(
    @SerializedName("name") val name: String = "",
    @SerializedName("originalImage") val originalImage: String = "",
    @SerializedName("vfxType") val vfxType: Int = 0
) : Serializable {
    // vfx type 12 marks the brush editor
    val isBrush: Boolean get() = vfxType == 12
}
