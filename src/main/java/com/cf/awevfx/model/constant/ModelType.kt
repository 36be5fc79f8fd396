/*
 * Integer codes for the model a task uses, running from 0 to 12 with no gaps. They range from AI
 * comics and photo repair to Template, Creation and Brush, which have no description.
 */
package com.cf.awevfx.model.constant

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(ModelType.Unknown,ModelType.Creation)
annotation class ModelType {

    companion object {
        const val Unknown = 0
        const val AIComics = 1      //AI漫画
        const val PhotoRestoration = 2 //照片修复
        const val PhotoColoring = 3 //照片上色
        const val AIDraw = 4 //AI画画
        const val Younger = 5 //越变越漂亮——年轻
        const val Older = 6 //越变越漂亮——老年
        const val OppositeSex = 7 //变性
        const val Comics3D = 8 //3D漫画
        const val Transform = 9 //转萌宠
        const val Template = 10
        const val Creation = 11
        const val Brush = 12
    }
}
