package com.ixlador.framework.constant

/**
 * How video content is scaled into its view.
 */
enum class ScaleState {
    // 未设置view大小,视频原始大小
    NONE,

    // 充满
    FILL,

    // 全显示
    FIT_CENTER,

    // 裁剪
    CROP_CENTER
}
