/*
 * Media kind a transform is set on: video 0, image 1, or -1 when unspecified. Lint checks the
 * values, and the runtime sees plain ints.
 */
package com.cf.awevfx.model.constant

import androidx.annotation.IntDef

@IntDef(value = [
    TransformSetType.UNKNOWN,
    TransformSetType.VIDEO,
    TransformSetType.IMAGE
])
@Retention(AnnotationRetention.SOURCE)
annotation class TransformSetType {

    companion object {

        // 默认-未指定
        const val UNKNOWN = -1

        // 视频
        const val VIDEO = 0

        // 图片
        const val IMAGE = 1

    }


}
