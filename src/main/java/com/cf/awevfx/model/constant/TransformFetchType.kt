/*
 * Chooses how transform lists are fetched: 0 for the image-transform list and 1 for templates,
 * enforced by lint only.
 */
package com.cf.awevfx.model.constant

import androidx.annotation.IntDef

@IntDef(value = [
    TransformFetchType.NORMAL,
    TransformFetchType.TEMPLATE
])
@Retention(AnnotationRetention.SOURCE)
annotation class TransformFetchType {

    companion object {

        // 图片转换的列表获取
        const val NORMAL = 0

        // 模板获取
        const val TEMPLATE = 1

    }
}
