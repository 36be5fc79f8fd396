/*
 * Its only output is the static result field it writes; run returns nothing.
 */
package rpc

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult

/** Sends one device data report and keeps its result; a failed call leaves an unsuccessful one. */
class ReportTask(
    private val client: SecurityRpcClient,
    private val request: DataReportRequest,
) : Runnable {
    override fun run() {
        // A null service, a null reply and any thrown Throwable all end in the same unsuccessful
        // result, so a run never leaves lastReportResult null.
        SecurityRpcClient.lastReportResult = try {
            client.dataReportService?.reportData(request)
        } catch (e: Throwable) {
            null
        } ?: DataReportResult().apply { success = false; resultCode = "" }
    }
}
