/*
 * Kind of transform result to read: 0 for image-transform extraction, or -1 when unspecified,
 * checked by lint only.
 */
package com.cf.awevfx.model.constant

import androidx.annotation.IntDef

@IntDef(value = [
    TransformGetType.TRANSFORM,
    TransformGetType.UNKNOWN
])
@Retention(AnnotationRetention.SOURCE)
annotation class TransformGetType {

    companion object {

        // 默认-未指定
        const val UNKNOWN = -1

        // 图片转换提取结果
        const val TRANSFORM = 0

    }
}
