package com.cf.awevfx.ui.editor.content

import android.content.Context

/**
 * Subclasses load a background image and an optional foreground image, and may clear them in
 * reset.
 */
abstract class BaseContent(val context: Context) {

    /**
     * 设置图片
     * @param backgroundPath 背景图片路径
     * @param foregroundPath 前景图片路径
     * @param radius 圆角
     */
    abstract fun setImages(backgroundPath: String, foregroundPath: String = "", radius: Int? = null)

    // 重置 画面
    open fun reset() {}
}
