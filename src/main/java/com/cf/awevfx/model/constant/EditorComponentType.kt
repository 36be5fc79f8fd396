/*
 * Integer kinds of editor control: Unknown is 0, then option list, progress bar, toggle and slider
 * run from 1 to 4. All five appear in the @IntDef, so lint rejects other literals.
 */
package com.cf.awevfx.model.constant

import androidx.annotation.IntDef

@IntDef(EditorComponentType.Unknown, EditorComponentType.OptionList, EditorComponentType.ProgressBar, EditorComponentType.Toggle, EditorComponentType.Slider)
@Retention(AnnotationRetention.SOURCE)
annotation class EditorComponentType {

    companion object {

        const val Unknown = 0
        //选项列表
        const val OptionList = 1
        //进度条
        const val ProgressBar = 2
        //开关
        const val Toggle = 3
        //滑动
        const val Slider = 4

    }
}
