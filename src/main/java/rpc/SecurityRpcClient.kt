/*
 * Bundles two service interfaces, either of which may be null, so callers must check before use.
 * Both services may return null too.
 */
package rpc

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult

/**
 * The security RPC services: the device data report and the error log collector. The last report
 * result is kept for the thread that waits on it (AnalyticsUtils.fetchDeviceTokens).
 */
class SecurityRpcClient(
    val dataReportService: DataReportService?,
    val bugTrackService: BugTrackService?,
) : RpcProvider {

    interface DataReportService {
        fun reportData(request: DataReportRequest): DataReportResult?
    }

    interface BugTrackService {
        fun logCollect(log: String): String?
    }

    companion object {
        @Volatile
        @JvmField
        var lastReportResult: DataReportResult? = null
    }
}
