/*
 * Opens the privacy policy page in BrowserActivity when the span is clicked, reading the URL and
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
 * Clickable link that opens the privacy policy in the in-app browser.
 */
class PrivacyPolicySpan(
    private val context: Context,
    textColor: Int
) : ColoredClickableSpan(textColor) {

    override fun onClick(widget: View) {
        // The coroutine runs in GlobalScope, so its lifetime is not tied to the clicked view or
        // the context.
        GlobalScope.launch {
            val url = context.getString(R.string.PRIVACY_POLICY_URL_ZH)
            val title = context.getString(R.string.setting_item_privacy_policy)
            BrowserActivity.start(context, url, title)
        }
    }
}
