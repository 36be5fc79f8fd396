package com.cf.aweproducer.entity

import androidx.annotation.Keep
import serialization.JsonName

/**
 * Defaults let a payload without scale fields parse; upscaleRatio starts at 1, not 0.
 */
@Keep
data class ScaleInfo(
    @JsonName("width")
    val width: Int = 0,

    @JsonName("height")
    val height: Int = 0,

    @JsonName("upscale_ratio")
    val upscaleRatio: Int = 1,
)
