/*
 * String event names checked by a source-only @StringDef. What listeners compare is the string
 * value, not the constant name.
 */
package com.cf.awevfx.model.constant

import androidx.annotation.StringDef

@StringDef(EventName.TEST, EventName.REFRESH_REMOTE_CONFIG, EventName.REFRESH_HOME_LIST, EventName.PAY_SUCCESS, EventName.DIALOG_SHOW, EventName.DIALOG_DISMISS)
@Retention(AnnotationRetention.SOURCE)
annotation class EventName {

    companion object {

        const val TEST = "test"

        //远程配置刷新完成
        const val REFRESH_REMOTE_CONFIG = "refresh_remote_config"

        const val REFRESH_HOME_LIST = "refresh_home_list"

        //购买成功
        const val PAY_SUCCESS = "pay_success"

        /**
         * The value is "event_dlg_show", which differs from the constant name; the same holds for
         * DIALOG_DISMISS.
         */
        const val DIALOG_SHOW = "event_dlg_show"

        const val DIALOG_DISMISS = "event_dlg_dismiss"
    }
}
