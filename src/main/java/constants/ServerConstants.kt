package constants

import app.ads.AdEventDispatcher

/**
 * Server addresses the web screens compare against; set at start by AppApplication.
 */
object ServerConstants {
    /** The pay page, loaded by PayWebViewLauncher into JSInteractiveActivity. */
    val payWebViewUrl: String
        get() = AdEventDispatcher.NETWORK_WEB_VIEW_URL
}
