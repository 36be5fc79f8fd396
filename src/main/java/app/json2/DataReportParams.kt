/*
 * Collects report parameters into the shared json field through put calls that return the same
 * builder, so putInt(a, 1).putString(b, s) adds both entries to one object.
 */
package app.json2

import org.json.JSONObject

class DataReportParams {

    @JvmField
    var json = JSONObject()

    fun putInt(name: String, value: Int): DataReportParams {
        try {
            json.put(name, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    fun putString(name: String, value: String): DataReportParams {
        try {
            json.put(name, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

}
