/*
 * Holds the string keys under which the app stores account token, refresh token and uid, the
 * privacy-dialog and guide flags, debug settings, transform switches and the first-install
 * timestamp. The annotation carries no IntDef or StringDef, so nothing checks where these keys are
 * used and the class only groups the constants. Two values written under the same key string would
 * share one stored entry.
 */
package com.cf.awevfx.model.constant

@Retention(AnnotationRetention.SOURCE)
annotation class SpKey {

    companion object {

        // 账号:token
        const val KEY_ACCOUNT_TOKEN = "key_account_token"

        // 账号:refresh_token
        const val KEY_ACCOUNT_REFRESH_TOKEN = "key_account_refresh_token"

        // 账号:uid
        const val KEY_ACCOUNT_UID = "key_account_uid"

        // 用户隐私弹窗
        const val KEY_PRIVACY_DLG_AGREED = "key_is_showed_privacy_dlg"

        // 引导页
        const val KEY_USER_GUIDE_PAGE = "key_user_guide_page"

        // 启用调试功能
        const val KEY_NETWORK_TEST = "true"

        // 跳转网
        const val KEY_NETWORK_DEBUG_WEB_VIEW_URL = "key_network_web_view_url"

        // 是否展示:视频转换教程
        const val KEY_CREATION_EDIT_GUIDE = "key_creation_edit_guide"

        // 是否展示:视频转换的图片转换器开关
        const val KEY_VIDEO_TRANSFORM_SWITCH = "key_video_transform_switch"

        // 视频多人转换的图片转换开关
        const val KEY_TRANSFORM_DETAIL_FACE_LIST = "key_transform_detail_face_list"

        // 第一次安装app时的时间戳
        const val APP_FIRST_INSTALL_TIME = "app_first_install_time"
    }
}
