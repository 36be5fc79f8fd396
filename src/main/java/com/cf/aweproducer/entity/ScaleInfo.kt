/*
 * Holds image width, height and an upscale ratio read from JSON; the ratio defaults to 1.
 */
package com.cf.aweproducer.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ScaleInfo(
    @SerializedName("width")
    val width: Int = 0,

    @SerializedName("height")
    val height: Int = 0,

    @SerializedName("upscale_ratio")
    val upscaleRatio: Int = 1,
)
