package com.cf.awevfx.model.vfx

import androidx.annotation.Keep
import x5.c

/**
 * All three keys are required, since none has a default.
 */
@Keep
data class VFXEditorVipViewBean(
    @c("modelType") val modelType: Int,
    @c("videoCoverUrl") val videoCoverUrl: String,
    @c("videoUrl") val videoUrl: String,
)
