/*
 * Coordinates ad attribution reporting through one shared instance. initialize stores the context,
 * builds an OCPAReport and fetches the OAID asynchronously. Only in that callback does doInit mark
 * the plugin finished, send an activation report on day 1 or a retention report on day 2, then the
 * one-time OAID report, and record the install time. Report calls are dropped with a log until
 * initState reaches InitFinish, and the getters throw until a context is stored. Match info from a
 * successful activation is saved through LocalKV and read back by the getters.
 */
package com.cf.easypay

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.cf.ixlador.datareport.CFDataReporterSDK
import com.cf.ixlador.ocpa.bean.OcpaResponseBean
import com.cf.ixlador.ocpa.oaid.OAIDHelper
import com.cf.ixlador.ocpa.utils.LibraryUtils
import com.cf.ixlador.ocpa.utils.LocalKV

/**
 * OCPA Plugin，外部调用的主接口类
 */
class OCPAPlugin {

    private val Tag: String = "OCPA"

    /**
     * SDK状态
     */
    enum class PluginState {
        /**
         * 暂未初始化
         */
        Unknown,

        /**
         * 正在初始化
         */
        InitStart,

        /**
         * 已完成初始化
         */
        InitFinish
    }

    /**
     * Cached copy of the stored user type. While it is 0, getUserType rereads storage.
     */
    private var userType = 0

    private var channelId: String = ""

    /**
     * Posts activation results and listener callbacks to the main thread. It is created on first
     * use.
     */
    private val uiHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Moves from Unknown to InitStart in initialize and to InitFinish in doInit. Nothing shown
     * resets it.
     */
    private var initState: PluginState = PluginState.Unknown

    /**
     * Set in initialize. getContext throws while it is null.
     */
    private var context: Context? = null

    /**
     * Built in initialize. Every report method returns early while it is null or before
     * InitFinish.
     */
    private var ocpaReport: OCPAReport? = null

    companion object {

        /**
         * Created lazily and then shared. It keeps the Context passed to initialize.
         */
        @SuppressLint("StaticFieldLeak")
        private var instance: OCPAPlugin? = null
        /**
         * Not synchronized itself. Callers go through get, which holds the companion lock during
         * creation.
         */
        private fun getInstance(): OCPAPlugin? {
            if (instance == null) {
                instance = OCPAPlugin()
            }
            return instance
        }

        /**
         * 提供一个全局的静态方法，相当于单例
         */
        @Synchronized
        fun get(): OCPAPlugin = getInstance()!!

        /**
         * 广告渠道
         */
        private const val KEY_AD_ACCOUNT_ID = "ad_account_id"

        /**
         * 广告渠道的广告计划
         */
        private const val KEY_AD_PROJECT_ID = "ad_project_id"

        /**
         * 广告渠道的广告组
         */
        private const val KEY_AD_PLAN_ID = "ad_plan_id"

        /**
         * 用户的投放广告素材ID
         */
        private const val KEY_AD_MATERIAL_ID = "ad_material_id"

        /**
         * 用户的投放广告状态
         */
        private const val KEY_AD_USER_STATE = "ad_user_state"

        /**
         * app首次安装的时间
         */
        private const val KEY_INSTALL_TIME = "ocpa_install_time"

        /**
         * Once this flag is stored as true, reportOAID skips the upload.
         */
        private const val KEY_HAS_OAID_REPORT = "ocpa_has_oaid_report"

        /**
         * Calls the listener directly on the caller's thread, unlike notifyAdUserTypeChange, which
         * posts to the main looper. A null listener is ignored.
         */
        @JvmStatic
        fun dispatchUserType(listener: OCPAListener?, userType: Int) {
            listener?.onOCPAUserType(userType)
        }
    }

    /**
     * 初始化OCPA插件
     *
     * @param channelId 渠道号
     * @param ocpaUrl OCPA url
     * @param ocpaClient OCPA client
     * @param ocpaListener 广告用户类型回调
     */
    @Synchronized
    fun initialize(ctx: Context, channelId: String, ocpaUrl: String, ocpaClient: String, ocpaListener: OCPAListener?) {
        // A call made while the OAID fetch is pending, or after it has finished, is ignored. Only
        // the first context, URL and listener take effect.
        if (hasInit() || isStartingInit()) {
            Log.w(Tag, "重复初始化！")
            return
        }

        // Set before the async fetch so that a second call during the fetch is rejected by the
        // check above.
        initState = PluginState.InitStart
        this.channelId = channelId
        this.context = ctx
        ocpaReport = OCPAReport(ctx, ocpaUrl, channelId, ocpaClient)

        // 获取OAID，后续有依赖此OAID的回传动作，对此进行异步获取。后续流程会在OAID获取回调内进行。
        OAIDHelper.getInstance().getOAIDASync(ctx) {
            // Everything that depends on the OAID runs from here. Until then, hasInit stays false
            // and report calls are dropped.
            doInit(ocpaListener)
        }
    }

    /**
     * 真正初始化完成后调用
     */
    @Synchronized
    private fun doInit(ocpaListener: OCPAListener?) {
        // Set first because reportActive and reportRetention return early unless hasInit is true.
        initState = PluginState.InitFinish
        // Reads the install time before saveInstallTime below writes it. On the first launch no
        // time is stored yet, so it counts as day 1.
        if (isFirstDay()) {
            Log.i(Tag, "新装用户回传")

            // 新装用户激活回传
            reportActive(ocpaListener)
        } else if (isNextDay()) {
            Log.i(Tag, "次留用户回传")

            // 次留回传
            reportRetention()
        }

        // oaid上报
        reportOAID()

        // 记录应用安装时间
        saveInstallTime()

        Log.i(Tag, "初始化完成")
    }

    /**
     * oaid上报
     */
    private fun reportOAID() {
        // Throws if initialize never set the context.
        val ctx: Context = getContext()
        if (!LocalKV.getBool(ctx, KEY_HAS_OAID_REPORT, false)) {

            val oaid = OAIDHelper.getInstance().getOAIDCache(ctx)
            if (oaid.isNotEmpty()) {
                getDataReporter()?.reportOAID(oaid)
            }
            // The flag is set even when the OAID is empty or the data module is absent, so later
            // launches do not try again.
            LocalKV.put(ctx, KEY_HAS_OAID_REPORT, true)
        }
    }

    /**
     * 次日留存回传
     */
    @Synchronized
    private fun reportRetention() {
        val report = ocpaReport;
        if (report == null || !hasInit()) {
            Log.e(Tag, "OCPA SDK未初始化！")
            return
        }

        // Statuses 0 and -5 are logged as success. Status -6 is ignored without a log, and any
        // other status is logged as an error.
        report?.reportOnce(OCPAKeyBehaviour.KEY_RETENTION) { resp ->
            if (resp.status == 0 || resp.status == -5) {
                Log.i(Tag, "次留回传成功, state=${resp.status}")
            } else if (resp.status != -6) {
                Log.e(Tag, "次留回传失败， errorCode=${resp.status}")
            }
        }
    }

    /**
     * 激活回传
     */
    @Synchronized
    private fun reportActive(ocpaListener: OCPAListener?) {
        val report = ocpaReport;
        if (report == null || !hasInit()) {
            // Even without a report object or a finished init, the listener still gets a callback,
            // with user type 0.
            notifyAdUserTypeChange(ocpaListener, 0)
            return
        }

        report?.reportOnce(OCPAKeyBehaviour.KEY_ACTIVE) { resp ->
            uiHandler.post {
                if (resp.status == 0 || resp.status == -5) {
                    Log.i(Tag, "激活回传成功，用户类型：${resp.userType}")

                    // 保存广告用户激活匹配信息
                    notifyMatchSuccess(resp)

                    // 用户类型通知回调
                    notifyAdUserTypeChange(ocpaListener, resp.userType)

                    // 回传投放计划信息
                    reportAdvertiserInfo(resp)
                } else if (resp.status != -6) {
                    Log.e(Tag, "激活回传失败， errorCode=${resp.status}")
                }
            }
        }
    }

    /**
     * 将回传激活动作的匹配信息进行保存
     */
    @Synchronized
    private fun notifyMatchSuccess(resp: OcpaResponseBean) {
        saveMatchInfo(resp)
    }

    /**
     * 通知用户类型改变
     */
    private fun notifyAdUserTypeChange(callback: OCPAListener?, userType: Int) {
        // Posts even when already on the main thread, so the listener runs on a later pass of the
        // loop.
        uiHandler.post { callback?.onOCPAUserType(userType) }
    }

    /**
     * 回传投放计划数据信息
     */
    private fun reportAdvertiserInfo(resp: OcpaResponseBean) {
        if (!hasInit()) {
            Log.w(Tag, "OCPA SDK未初始化！")
            return
        }

        // Does nothing more than the log when the data report module is absent, because
        // getDataReporter then returns null.
        getDataReporter()?.reportAdvertiserInfo(
            resp.userType, resp.adAccountId, resp.adProjectId, resp.adPlanId, resp.adMaterialIds
        )

        Log.d(Tag, "投放信息：$resp")
    }

    /**
     * 保存回调的用户匹配信息
     */
    private fun saveMatchInfo(resp: OcpaResponseBean) {
        val ctx = getContext()
        LocalKV.put(ctx, KEY_AD_USER_STATE, resp.userType)
        // The user type is always stored, but the ids only when it is 1. For other types, any
        // previously stored ids remain.
        if (resp.userType == 1) {
            LocalKV.put(ctx, KEY_AD_ACCOUNT_ID, resp.adAccountId)
            LocalKV.put(ctx, KEY_AD_PROJECT_ID, resp.adProjectId)
            LocalKV.put(ctx, KEY_AD_PLAN_ID, resp.adPlanId)
            LocalKV.put(ctx, KEY_AD_MATERIAL_ID, resp.adMaterialIds)
        }
    }

    /**
     * 事件回传。直接上报关键行为
     *
     * @param keyBehaviour 回传的行为类型，@see OCPAKeyBehaviour
     * @param completed 回传结束回调，在此判断是否有返回错误信息
     */
    @Synchronized
    fun report(keyBehaviour: OCPAKeyBehaviour, completed: ((Int) -> Unit)? = null) {
        val report = ocpaReport;
        if (report == null || !hasInit()) {
            Log.e(Tag, "OCPA SDK未初始化！")
            return
        }
        // Sends no extra params. completed receives the raw status whatever it is, but it is never
        // called when the plugin was not ready.
        report.report(keyBehaviour, null) { status ->
            if (status == 0) {
                Log.i(Tag, "回传成功，keyBehaviour=$keyBehaviour")
            } else {
                Log.e(Tag, "回传失败，keyBehaviour=$keyBehaviour, errorCode=$status")
            }
            completed?.invoke(status)
        }
    }

    /**
     * 充值回传，具体回传数据配置见 [OCPAReport.ReportParams]
     *
     * @param purchaseAmount 支付金额
     */
    @Synchronized
    fun reportPay(purchaseAmount: Float?) {
        if (ocpaReport == null || !hasInit()) {
            Log.e(Tag, "OCPA SDK未初始化！")
            return
        }
        // A null amount becomes an empty string, and 9.9f becomes "9.9".
        val value =  purchaseAmount?.toString() ?: ""
        val ocpaParams = OCPAReport.ReportParams(purchaseAmount = value)
        val report = ocpaReport;
        if (report != null) {
            // Here -5 counts as success along with 0, unlike report, which logs every non-zero
            // status as a failure.
            report.report(OCPAKeyBehaviour.KEY_PAY, ocpaParams) { status ->
                if (status == -5 || status == 0) {
                    Log.i(Tag, "付费回传成功, state=$status")
                } else {
                    Log.e(Tag, "付费回传失败， errorCode=$status")
                }
            }
        }
    }

    /**
     * 是否已初始化过；
     *      true，已初始化；
     *      false，未初始化
     */
    @Synchronized
    private fun hasInit(): Boolean {
        return initState == PluginState.InitFinish
    }

    /**
     * 安装当天返回true。
     */
    private fun isFirstDay(): Boolean = getInstallDays() == 1L

    /**
     * 安装后第二天返回true。
     */
    private fun isNextDay(): Boolean = getInstallDays() == 2L

    /**
     * 是否正在初始化中；
     *      true，初始化中；
     *      false，非初始化中
     */
    @Synchronized
    private fun isStartingInit() = initState == PluginState.InitStart

    private fun saveInstallTime() {
        // Writes only when no positive time is stored, so the first recorded launch time is kept
        // on later launches.
        if (LocalKV.getLong(getContext(), KEY_INSTALL_TIME, 0L) <= 0) {
            LocalKV.put(getContext(), KEY_INSTALL_TIME, System.currentTimeMillis())
        }
    }

    private fun getContext(): Context = context ?: throw RuntimeException("ocpa not init")

    /**
     * 获取安装的天数。
     */
    private fun getInstallDays(): Long {
        // A missing time counts as day 1. Otherwise whole elapsed hours are split into 24-hour
        // days and 1 is added. For example, 30 hours gives 1 + 1 = 2 (next day), while 50 hours
        // gives 3, which matches neither isFirstDay nor isNextDay.
        val installTime = LocalKV.getLong(getContext(), KEY_INSTALL_TIME, 0L)
        if (installTime <= 0L) {
            return 1L
        }
        val hour = (System.currentTimeMillis() - installTime) / 1000 / 60 / 60
        val day = hour / 24
        return day + 1L
    }

    @Synchronized
    fun getUserType(): Int {
        // Only non-zero values are cached, so a stored 0 is reread from LocalKV on every call.
        if (userType != 0) {
            return userType
        }

        userType = LocalKV.getInt(getContext(), KEY_AD_USER_STATE, 0)
        return userType
    }

    @Synchronized
    fun getAdAccountId(): String {
        // Returns an empty string when nothing is stored, and also when LocalKV returns null.
        return LocalKV.getString(getContext(), KEY_AD_ACCOUNT_ID, "")?: ""
    }

    @Synchronized
    fun getAdProjectId(): String {
        return LocalKV.getString(getContext(), KEY_AD_PROJECT_ID, "")?: ""
    }

    @Synchronized
    fun getAdPlanId(): String {
        return LocalKV.getString(getContext(), KEY_AD_PLAN_ID, "")?: ""
    }

    @Synchronized
    fun getAdMaterialIds(): Array<String?>? {
        // saveMatchInfo stores these ids only for user type 1, and the result may be null.
        return LocalKV.getStringArray(getContext(), KEY_AD_MATERIAL_ID)
    }

    private fun getDataReporter(): CFDataReporterSDK? {
        // Without the data report module, the OAID and advertiser reports are skipped with this
        // log.
        if (!LibraryUtils.isExistDataReportSDK()) {
            Log.e(Tag, "数据模块不存在，会丢失投放信息回传！")
            return null
        }
        return CFDataReporterSDK.get()
    }
}
