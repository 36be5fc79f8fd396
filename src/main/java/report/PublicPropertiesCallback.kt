/*
 * A single-method callback; the reporter SDK may call it more than once, and each call can build a
 * fresh properties object.
 */
package report

import app.json2.DataReportParams

/**
 * Supplies the public (super) properties that CFDataReporterSDK attaches to every event; null
 * leaves the current ones in place.
 */
interface PublicPropertiesCallback {
    fun publicProperties(): DataReportParams?
}
