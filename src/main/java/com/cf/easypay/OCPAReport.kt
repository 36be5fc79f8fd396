/*
 * Sends conversion events for a behaviour to the configured OCPA endpoint and hands the outcome
 * back on the main thread. Both report and reportOnce first hop onto a single-thread executor and
 * ask OAIDHelper for the OAID asynchronously. The OAID callback then queues the blocking doReport
 * onto the same executor. doReport builds an OcpaRequestBean from device data and ReportParams,
 * posts it, and maps the reply to an OcpaResponseBean. reportOnce also checks a per-event flag in
 * LocalKV, which is set only after a status 0 reply, so an event already marked done is not sent
 * again.
 */
package com.cf.easypay

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.cf.ixlador.ocpa.ad.OCPAdParams
import com.cf.ixlador.ocpa.bean.OcpaRequestBean
import com.cf.ixlador.ocpa.bean.OcpaResponseBean
import com.cf.ixlador.ocpa.oaid.OAIDHelper
import com.cf.ixlador.ocpa.utils.DeviceUtils
import com.cf.ixlador.ocpa.utils.LocalKV
import com.cf.ixlador.ocpa.utils.MD5Util
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class OCPAReport(
    private val context: Context,
    private val ocpaUrl: String,
    private val channelId: String,
    private val clientName: String
) {
    /**
     * Optional extras copied into the request. When params is null, every ad and purchase field in
     * the body is null, and ad_source is null as well instead of "unknown".
     */
    data class ReportParams(
        val adSource: OCPAdPlatform = OCPAdPlatform.AD_PLATFORM_UNKNOWN,
        val adPrice: String? = null,
        val purchaseAmount: String? = null,
        val adParams: OCPAdParams? = null
    )

    private val Tag: String = "OcpaReport"
    /**
     * A single worker thread, so queued requests and lookups run one at a time in the order they
     * were submitted.
     */
    private val executorTask: ExecutorService = Executors.newFixedThreadPool(1)
    /**
     * Created on first use and tied to the main looper, so posted callbacks run on the UI thread
     * whichever thread posts them.
     */
    private val uiHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * 主动上报OCPA
     */
    private fun doReport(
        context: Context,
        url: String,
        eventType: Int,
        oaid: String,
        params: ReportParams? = null
    ): OcpaResponseBean {
        val version = DeviceUtils.getAppVersionName(context)
        // IMEI and MAC are always sent empty, and a null Android ID or user agent also becomes an
        // empty string.
        val body = OcpaRequestBean(
            version,
            channelId,
            iMei = "",
            android_id = DeviceUtils.getAndroidID(context) ?: "",
            userAgent = DeviceUtils.getUserAgent() ?: "",
            mac = "",
            oaid = oaid,
            oaidMd5 = MD5Util.getMD5String(oaid),
            client_name = clientName,
            eventType = eventType,
            purchase_amount = params?.purchaseAmount,
            ad_price = params?.adPrice,
            ad_source = params?.adSource?.value,
            ad_pos_id = params?.adParams?.adPosId,
            ad_scene_id = params?.adParams?.adSceneId,
            ad_segment_id = params?.adParams?.adSegmentId,
        )
        // 发送请求并返回数据
        var rsps = OCPAHelper.postRequest(url, body.toJson())
        // Locally produced statuses are -2 for a null or empty reply and -3 for a reply that fails
        // to parse.
        if (TextUtils.isEmpty(rsps)) {
            Log.e(Tag, "doReport failed, response is empty!")
            return OcpaResponseBean(-2)
        } else {
            return try {
                val response = OcpaResponseBean.fromJson(rsps)
                Log.i(Tag, "doReport, eventType=${eventType}, ${response}")
                response
            } catch (e: Exception) {
                e.printStackTrace()
                OcpaResponseBean(-3)
            }
        }
    }

    /**
     * 主动上报OCPA-主线程发起请求
     */
    fun report(
        keyBehaviour: OCPAKeyBehaviour,
        params: ReportParams?,
        completed: (status: Int) -> Unit
    ) {
        // The network call does not run inside the OAID callback; doReportAsync queues it back
        // onto the executor.
        doRunnableAsync {
            OAIDHelper.getInstance().getOAIDASync(context) { oaid ->
                doReportAsync(context, ocpaUrl, keyBehaviour.value, oaid, params, completed)
            }
        }
    }

    companion object {
        private const val KEY_OCPA_EVENT = "ocpa_event_"

        @JvmStatic
        fun runReportOnce(report: OCPAReport, keyBehaviour: OCPAKeyBehaviour, completed: (Any?) -> Unit) {
            // Adapts the typed callback to one taking Any? for callers that cannot name
            // OcpaResponseBean.
            report.reportOnce(keyBehaviour) { completed(it) }
        }

        @JvmStatic
        fun deliverResponse(completed: (OcpaResponseBean) -> Unit, response: OcpaResponseBean) {
            completed.invoke(response)
        }
    }

    /**
     * 主动上报OCPA-仅上报一次
     */
    fun reportOnce(
        keyBehaviour: OCPAKeyBehaviour,
        completed: (OcpaResponseBean) -> Unit
    ) {
        doRunnableAsync {
            // The LocalKV check runs on the worker thread rather than the caller's thread.
            if (isNeedReport(keyBehaviour.value)) {
                OAIDHelper.getInstance().getOAIDASync(context) { oaid ->
                    doRunnableAsync {
                        // 耗时操作放在子线程任务
                        val response = doReport(context, ocpaUrl, keyBehaviour.value, oaid)
                        // Only status 0 sets the flag, so after any failure a later reportOnce
                        // tries again.
                        if (response.status == 0) {
                            setReported(keyBehaviour.value)
                        }
                        doRunnableMainThread {
                            completed.invoke(response)
                        }
                    }
                }
            } else {
                doRunnableMainThread {
                    // -6 means the event was skipped: it was already reported, or channelId is
                    // empty or "0".
                    completed.invoke(OcpaResponseBean(-6))
                }
            }
        }
    }

    private fun doReportAsync(
        context: Context,
        url: String,
        eventType: Int,
        oaid: String,
        params: ReportParams? = null,
        completed: ((status: Int) -> Unit)
    ) {
        doRunnableAsync {
            // 耗时操作放在子线程任务
            val response = doReport(context, url, eventType, oaid, params)
            doRunnableMainThread {
                completed.invoke(response.status)
            }
        }
    }

    private fun doRunnableAsync(runnable: Runnable?) {
        runnable?.let {
            executorTask.execute(runnable)
        }
    }

    private fun doRunnableMainThread(runnable: Runnable?) {
        runnable?.let { uiHandler.post(it) }
    }

    /**
     * For example, channelId "0" makes this false for every event, even events with no flag
     * stored.
     */
    private fun isNeedReport(eventType: Int): Boolean {
        if (isReported(eventType)) {
            return false
        }
        return !TextUtils.isEmpty(channelId) && "0" != channelId
    }

    private fun isReported(eventType: Int): Boolean {
        // The key is the prefix plus the event number, so event 3 reads "ocpa_event_3", and a
        // missing key counts as not reported.
        return LocalKV.getBool(context, KEY_OCPA_EVENT + eventType.toString(), false)
    }

    private fun setReported(eventType: Int) {
        LocalKV.put(context, KEY_OCPA_EVENT + eventType.toString(), true)
    }
}
