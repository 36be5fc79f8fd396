/*
 * Holds one report so it can run later, and picks the SDK's dispatch method by kind.
 */
package report

import app.json2.DataReportParams
import com.cf.ixlador.datareport.CFDataReporterSDK
import org.json.JSONObject

/**
 * A queued event report: kind 0 carries a JSONObject, kind 1 a DataReportParams.
 */
class ReportEventTask(
    private val sdk: CFDataReporterSDK,
    private val properties: Any,
    private val tableName: String,
    private val kind: Int
) : Runnable {
    override fun run() {
        // Any kind other than 0 takes the bean path; the casts throw ClassCastException when
        // properties does not match the kind.
        if (kind == 0) {
            CFDataReporterSDK.dispatchReportEvent(sdk, properties as JSONObject, tableName)
        } else {
            CFDataReporterSDK.dispatchReportEventBean(sdk, properties as DataReportParams, tableName)
        }
    }
}
