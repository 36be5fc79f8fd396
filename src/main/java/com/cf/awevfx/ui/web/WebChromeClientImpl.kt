package com.cf.awevfx.ui.web

import android.webkit.WebChromeClient

/**
 * The web page's chrome client; the platform defaults serve.
 */
class WebChromeClientImpl : WebChromeClient()
