/*
 * Editor component data for a slider, holding its icon resource, its starting progress and
 * optional start, change and stop callbacks.
 */
package com.cf.awevfx.model.editor

import androidx.annotation.Keep

@Keep
data class EditorSliderComponentData(
    override val componentBean: EditorComponentBean,
    val leftIcon: Int,
    val defaultProgress: Int,
    // 滑竿变化的事件回调
    val onSliderChange: ((progress: Int)->Unit)? = null,
    val onSliderStart: (()->Unit)? = null,
    val onSliderStop: (()->Unit)? = null,
): EditorBaseComponentData(componentBean)
