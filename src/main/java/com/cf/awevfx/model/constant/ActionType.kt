/*
 * Numbers the request steps an action can be, from Unknown 0 to GetTask 3, as a source-only
 * @IntDef that lint checks.
 */
package com.cf.awevfx.model.constant

import androidx.annotation.IntDef

@IntDef(ActionType.Unknown,ActionType.Upload,ActionType.Submit,ActionType.GetTask)
@Retention(AnnotationRetention.SOURCE)
annotation class ActionType {

    companion object {

        const val Unknown = 0
        //上传图片
        const val Upload = 1
        //提交任务
        const val Submit = 2
        //获取结果
        const val GetTask = 3

    }
}
