/*
 * Tracks what the user clicked in creation editing: nothing is 0, a selected tool is 1, save is 2
 * and share is 3. Because retention is source-only, the values are plain Ints at runtime.
 */
package com.cf.awevfx.model.constant

import androidx.annotation.IntDef

@IntDef(CreationEditClickVipState.NONE, CreationEditClickVipState.SELECTED, CreationEditClickVipState.SAVE, CreationEditClickVipState.SHARE)
@Retention(AnnotationRetention.SOURCE)
annotation class CreationEditClickVipState {

    companion object {
        //未点击
        const val NONE = 0

        //选中工具 (裁剪 或者 滤镜..)
        const val SELECTED = 1

        //点击保存
        const val SAVE = 2

        //点击分享
        const val SHARE = 3
    }


}
