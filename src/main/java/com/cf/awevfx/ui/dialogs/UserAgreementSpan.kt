/*
 * Opens the user agreement page in BrowserActivity when the span is clicked, reading the URL and
 * title from string resources; the link colour is handled by ColoredClickableSpan.
 */
package com.cf.awevfx.ui.dialogs

import android.content.Context
import android.view.View
import com.cf.awevfx.R
import com.cf.awevfx.ui.browser.BrowserActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Clickable link that opens the user agreement in the in-app browser.
 */
class UserAgreementSpan(
    private val context: Context,
    textColor: Int
) : ColoredClickableSpan(textColor) {

    override fun onClick(widget: View) {
        // The coroutine is launched in GlobalScope, so it is not cancelled along with the view or
        // the context.
        GlobalScope.launch {
            val url = context.getString(R.string.USER_AGREEMENT_URL_ZH)
            val title = context.getString(R.string.setting_item_user_agreement)
            BrowserActivity.start(context, url, title)
        }
    }
}
