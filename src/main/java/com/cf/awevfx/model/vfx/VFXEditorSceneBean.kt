package com.cf.awevfx.model.vfx

import androidx.annotation.Keep
import x5.c
import java.io.Serializable

@Keep
data class VFXEditorSceneBean(
    @c("name") val name: String = "",
    @c("originalImage") val originalImage: String = "",
    @c("vfxType") val vfxType: Int = 0
) : Serializable {
    // vfx type 12 marks the brush editor
    val isBrush: Boolean get() = vfxType == 12
}
