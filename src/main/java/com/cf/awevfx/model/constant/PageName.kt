/*
 * Names every screen with a short lowercase string, checked by a source-only @StringDef that lists
 * all twenty-four constants. A new page name must go into both the companion and the annotation
 * list for lint to accept it at annotated parameters.
 */
package com.cf.awevfx.model.constant

import androidx.annotation.StringDef

@StringDef(PageName.MAIN, PageName.EDITOR, PageName.BROWSER, PageName.MINE, PageName.JS_INTERACTIVE, PageName.FEEDBACK, PageName.ABOUT, PageName.USER_GUIDE,
    PageName.HOME, PageName.CREATION_HOME,PageName.CREATION_EDIT, PageName.CREATION_EDIT_LIST,PageName.CREATION_HOME_LIST,PageName.SMALL_VIDEO, PageName.DEBUGVIEW, PageName.VFX_EDITOR,PageName.VFX_PREVIEW,
PageName.TRANSFORM_HOME,PageName.TRANSFORM_DETAIL,PageName.TRANSFORM_PRODUCE,PageName.TRANSFORM_RESULT,
PageName.WARM_LAUNCH,PageName.SPLASH,PageName.TRANSFORM_HOME_LIST)
@Retention(AnnotationRetention.SOURCE)
annotation class PageName {

    /**
     * WARM_LAUNCH and SPLASH share their strings with AppAdScene. For example, passing the page
     * name "splash" to AppAdScene.getAdType yields AdType.SPLASH, and passing it to getPosId
     * yields SPLASH_AD. "splash" also equals AdType.SPLASH_STR.
     */
    companion object {

        //主页
        const val MAIN = "main"

        //编辑页
        const val EDITOR = "editor"

        //浏览器
        const val BROWSER = "browser"

        //我的页面
        const val MINE = "mine"

        //JS交互页面
        const val JS_INTERACTIVE = "jsinteractive"

        //问题反馈
        const val FEEDBACK = "feedback"

        //关于
        const val ABOUT = "about"

        //注册用户引导页
        const val USER_GUIDE = "userguide"

        //视频页面
        const val HOME = "home"

        //创作首页
        const val CREATION_HOME = "creation_home"
        //creation处理页面
        const val CREATION_EDIT = "creation_edit"

        //creation处理页面 列表tab
        const val CREATION_EDIT_LIST = "creation_edit_list"

        //creation页面 列表tab
        const val CREATION_HOME_LIST = "creation_home_list"
        //小视频页面
        const val SMALL_VIDEO = "small_video"

        /**
         * Like userguide and jsinteractive, this value joins its words without an underscore, so
         * any comparison must use the exact string.
         */
        const val DEBUGVIEW = "debugview"

        //视频创作
        const val VFX_EDITOR = "vfx_editor"

        //视频预览
        const val VFX_PREVIEW = "vfx_preview"

        //视频变身首页
        const val TRANSFORM_HOME = "transform_home"

        //视频变身详情页
        const val TRANSFORM_DETAIL = "transform_detail"

        //视频变身缩写提交页
        const val TRANSFORM_PRODUCE = "transform_produce"

        //视频变身缩写结果页
        const val TRANSFORM_RESULT = "transform_result"

        //闪屏页暖启动
        const val WARM_LAUNCH = "warm_launch"

        //闪屏页
        const val SPLASH = "splash"

        //视频变身首页 列表tab
        const val TRANSFORM_HOME_LIST = "transform_home_list"
    }

}
