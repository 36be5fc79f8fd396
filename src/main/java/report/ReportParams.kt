/*
 * Keeps values in insertion order; putting an existing key again overwrites its value but keeps
 * its place.
 */
package report

/** The named values of a report. */
class ReportParams {
    val values: MutableMap<String, Any> = LinkedHashMap()

    fun putInt(key: String, value: Int) {
        values[key] = value
    }

    fun putString(key: String, value: String) {
        values[key] = value
    }
}
