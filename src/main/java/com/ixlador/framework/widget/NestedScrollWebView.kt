package com.ixlador.framework.widget

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView

// Below API 23 the WebView is created with a context that has a default configuration
class NestedScrollWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : WebView(
    if (Build.VERSION.SDK_INT < 23) {
        /**
         * Older API levels get a context built from a default Configuration instead of the given
         * one.
         */
        context.createConfigurationContext(Configuration())
    } else {
        context
    }, attrs
)
