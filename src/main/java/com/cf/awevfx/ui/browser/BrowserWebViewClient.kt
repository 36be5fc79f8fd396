/*
 * Keeps navigation inside the browser screen's WebView and hides that activity's progress bar when
 * a page finishes loading.
 */
package com.cf.awevfx.ui.browser

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class BrowserWebViewClient(val activity: BrowserActivity) : WebViewClient() {

    /**
     * Loading the URL here and returning true marks the navigation as handled, so the same WebView
     * shows the page.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        view.loadUrl(request.url.toString())
        return true
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
    }

    /**
     * This is the older string-based overload and does the same thing; a null URL becomes an empty
     * string.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        view.loadUrl(url ?: "")
        return true
    }


    override fun onPageFinished(view: WebView?, url: String?) {
        activity.viewBinding.progressBar.visibility = View.GONE
    }

}
