/*
 * Input for VideoView.setData; the defaults mean no cover, no video, fade loading (radius -1) and
 * fit-center scaling.
 */
package com.cf.awevfx.widget

import com.ixlador.framework.constant.ScaleState

data class VideoViewData constructor(
    val coverUrl: Any? = null,
    val url: String = "",
    val radius: Int = -1,
    val scaleState: ScaleState = ScaleState.FIT_CENTER // 缩放类型
)
