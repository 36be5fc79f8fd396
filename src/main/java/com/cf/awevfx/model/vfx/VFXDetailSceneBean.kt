package com.cf.awevfx.model.vfx

import androidx.annotation.Keep
import x5.c

/**
 * Every field is non-null, so the payload must carry all six keys.
 */
@Keep
data class VFXDetailSceneBean(
    @c("name") val name: String,
    @c("detail_Title") val detailTitle: String,
    @c("detail") val detail: String,
    @c("vfxType") val vfxType: Int,
    @c("previewBeforeImage") val previewBeforeImage: String,
    @c("previewAfterImage") val previewAfterImage: String
)
