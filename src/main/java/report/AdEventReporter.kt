/*
 * Subclasses supply initialisation and a name; sourceType re-reads getName on every access, so the
 * two always agree.
 */
package report

import android.content.Context
import app.callback.AdSlot

/**
 * An ad source (e.g. GroMore): initialised once at start, keyed by its name, which is also the
 * ad_source of the ad configs it serves.
 */
abstract class AdEventReporter {
    abstract fun initialize(context: Context, adSlot: AdSlot?)

    abstract fun getName(): String

    val sourceType: String
        get() = getName()
}
