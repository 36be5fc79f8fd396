/*
 * Builds the web page parameters for the pay page and starts JSInteractiveActivity with them and a
 * report bean, so the page and its analytics get the same source value.
 */
package com.cf.awevfx.ui.web

import android.content.Context
import com.cf.awevfx.R
import com.cf.awevfx.model.report.PayWebViewReportBean
import com.cf.awevfx.repository.web.WebParams
import constants.ServerConstants

/**
 * Opens the pay web page (ServerConstants.payWebViewUrl) in JSInteractiveActivity. taskName and
 * optionName name what the user was doing, source where the page was opened from; all three go to
 * the pay analytics.
 */
object PayWebViewLauncher {

    @JvmStatic
    fun openPayWebView(context: Context?, taskName: String = "", optionName: String = "", source: Int = 0) {
        // A null context opens nothing and reports nothing.
        if (context == null) return
        // The title is read from resources, so it follows the device language.
        val params = WebParams(
            ServerConstants.payWebViewUrl,
            context.getString(R.string.pay_web_title),
            source,
            0,
            false
        )
        JSInteractiveActivity.launch(context, params, PayWebViewReportBean(taskName, optionName, source))
    }
}
