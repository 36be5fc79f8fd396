/*
 * String ids for the five tabs. StringDef lets lint reject other strings where a TabId is
 * expected, and at runtime the ids compare by value.
 */
package com.cf.awevfx.model.constant

import androidx.annotation.StringDef

@StringDef(TabId.HOME, TabId.TRANSFORM, TabId.CREATION, TabId.TEMPLATE, TabId.MINE)
@Retention(AnnotationRetention.SOURCE)
annotation class TabId {

    companion object {

        // 首页
        const val HOME = "home"

        const val TRANSFORM = "transform"

        const val CREATION = "creation"
        // 模板
        const val TEMPLATE = "template"

        // 我的
        const val MINE = "mine"

    }
}
