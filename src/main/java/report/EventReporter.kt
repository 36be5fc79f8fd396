/*
 * A static front for share-sheet analytics: reportEvent passes its four arguments unchanged to
 * AnalyticsUtils, and mainHandler is a settable slot that is null until someone assigns it.
 */
package report

import android.os.Handler
import app.talrevia.stats.AnalyticsUtils

/**
 * Reports the share sheet's events and holds the main-thread handler that share results post
 * their toasts to.
 */
object EventReporter {

    /** Created on first use by whoever posts to the main thread. */
    @JvmField
    var mainHandler: Handler? = null

    @JvmStatic
    fun reportEvent(eventId: Int, id: String, name: String, category: Int) {
        AnalyticsUtils.reportEvent(eventId, id, name, category)
    }
}
