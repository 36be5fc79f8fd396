/*
 * A chainable builder: name and the put methods return this, so calls link into one expression
 * that ends in send.
 */
package app.talrevia.stats

import app.json2.DataReportParams
import com.cf.ixlador.datareport.CFDataReporterSDK

/** One analytics event: its name and properties, sent through CFDataReporterSDK. */
class EventBuilder {
    var name: String = ""

    @JvmField
    val params = DataReportParams()

    fun name(name: String): EventBuilder {
        this.name = name
        return this
    }

    fun putInt(key: String, value: Int): EventBuilder {
        params.putInt(key, value)
        return this
    }

    fun putString(key: String, value: String): EventBuilder {
        params.putString(key, value)
        return this
    }

    /**
     * send leaves name and params as they are, so calling it again reports the same event again.
     */
    fun send() {
        CFDataReporterSDK.get().reportEvent(name, params)
    }
}
