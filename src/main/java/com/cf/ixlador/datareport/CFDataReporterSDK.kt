/*
 * Wraps a ThinkingAnalyticsSDK instance in a process-wide singleton that reports events, user
 * properties and super properties. Every public call is wrapped in a runnable and parked in a list
 * until init's task has run. Only then are parked runnables submitted to the single-thread
 * executor. init also runs on that executor: it stores its arguments, creates the SDK instance,
 * sleeps, syncs public properties from the callback, and in the UI process enables auto-tracking
 * and sets the channel user property. Its last step posts a drain of the parked list. Because the
 * executor has one thread, parked work runs in the order it was queued and only after
 * initialization.
 */
package com.cf.ixlador.datareport

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log

import cn.thinkingdata.android.TDConfig
import cn.thinkingdata.android.TDPresetProperties
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import cn.thinkingdata.android.ThinkingAnalyticsSDK.AutoTrackEventType

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import app.json2.DataReportParams
import report.PublicPropertiesCallback
import report.ReportEventTask

class CFDataReporterSDK private constructor() {
    private val TAG = "CFDataReporterSDK"
    /**
     * One thread means init, drains and reports never overlap and run in submission order.
     */
    private val executorTask: ExecutorService = Executors.newFixedThreadPool(1)
    private var context: Context? = null
    private var thinkingAnalyticsSDK: ThinkingAnalyticsSDK? = null
    /**
     * Set inside init's task, not when init is called. From then on each addDelayRunnable posts a
     * drain at once.
     */
    private var isInited = false
    /**
     * Picks the longer startup sleep and turns on auto-tracking and user properties.
     */
    private var uiProcess = false
    private var serverUrl = ""
    private var appId = ""
    private var appChannelId = ""
    private var isDebug = false
    private var callback: PublicPropertiesCallback? = null
    /**
     * Baseline that updatePublicProperties compares incoming properties against; replaced whenever
     * a change is pushed.
     */
    private var currentPublicProperties = DataReportParams()
    /**
     * Holds runnables queued before initialization; guarded by this object's monitor and emptied
     * by handleDelayRunnable.
     */
    private val delayRunnableList: java.util.ArrayList<Runnable> = java.util.ArrayList()

    /**
     * Reads as an empty string until createThinkingAnalyticsSDKInstance has built the instance.
     */
    val deviceId: String
        get() = if (null != thinkingAnalyticsSDK) {
            thinkingAnalyticsSDK!!.deviceId
        } else {
            ""
        }

    /**
     * Before init the runnable just waits in the list. Afterwards every add also posts a drain
     * task. For example, a login called before init stays parked until init's final notify flushes
     * it, while a login called later runs after whatever the executor already holds.
     */
    @Synchronized
    private fun addDelayRunnable(runnable: Runnable) {
        delayRunnableList.add(runnable)
        if (isInited) {
            notifyHandleDelayRunnable()
        }
    }

    /**
     * Only logs; callers go on and guard against a null instance themselves.
     */
    private fun checkInit() {
        if (thinkingAnalyticsSDK == null) {
            Log.e(TAG, "模块没有初始化")
        }
    }

    /**
     * Does nothing while context is null; if an instance already exists it only logs a warning and
     * keeps the existing one.
     */
    private fun createThinkingAnalyticsSDKInstance() {
        if (null != context) {
            if (null == thinkingAnalyticsSDK) {
                ThinkingAnalyticsSDK.enableTrackLog(isDebug)
                val config: TDConfig =
                    TDConfig.getInstance(
                        context!!.applicationContext,
                        appId,
                        serverUrl
                    )
                if (isDebug) {
                    config.setMode(TDConfig.ModeEnum.DEBUG)
                }
                config.setMutiprocess(true)
                TDPresetProperties.disableList.add("#disk")
                thinkingAnalyticsSDK = ThinkingAnalyticsSDK.sharedInstance(config)
                Log.i(TAG, "创建数数实例")
            } else {
                Log.w(TAG, "重复初始化")
            }
        }
    }

    /**
     * Blocks the executor's only thread, 1000 ms normally or 3000 ms in the UI process, so every
     * queued task waits with it; an interrupt is swallowed.
     */
    private fun doDelay() {
        // 子线程sleep
        var delayMs = 1000L
        if (uiProcess) {
            delayMs = 3000L
        }
        try {
            Thread.sleep(delayMs)
        } catch (ignored: Exception) {
        }
    }

    @Synchronized
    private fun doRunnableAsync(runnable: Runnable) {
        executorTask.execute(runnable)
    }

    /**
     * Submits each parked runnable, then clears the list. Holding the monitor keeps
     * addDelayRunnable from adding between the loop and the clear. This runs on the executor, so
     * the submitted runnables start only after the current task ends.
     */
    @Synchronized
    private fun handleDelayRunnable() {
        for (runnable in delayRunnableList) {
            doRunnableAsync(runnable)
        }
        delayRunnableList.clear()
    }

    /**
     * Turns on install, start and end auto-tracking, only once an instance exists.
     */
    private fun initAutoTrack() {
        if (null != thinkingAnalyticsSDK) {
            val eventTypeList: MutableList<AutoTrackEventType> = java.util.ArrayList()
            eventTypeList.add(AutoTrackEventType.APP_INSTALL)
            eventTypeList.add(AutoTrackEventType.APP_START)
            eventTypeList.add(AutoTrackEventType.APP_END)
            thinkingAnalyticsSDK!!.enableAutoTrack(eventTypeList)
        }
    }

    /**
     * Posts the drain as a task instead of draining inline, so it runs after work already on the
     * executor.
     */
    private fun notifyHandleDelayRunnable() {
        doRunnableAsync { dispatchHandleDelayRunnable(this) }
    }

    /**
     * currentPublicProperties is replaced before json is read, so the baseline changes even if a
     * JSONException is caught afterwards.
     */
    private fun setPublicProperties(publicProperties: DataReportParams) {
        try {
            currentPublicProperties = publicProperties
            val properties = publicProperties.json
            thinkingAnalyticsSDK?.setSuperProperties(properties)
            Log.i(TAG, "设置公共属性 $properties")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Written with user_setOnce, so app_channel_id is set as a set-once property.
     */
    private fun setUserProperties() {
        try {
            val propertiesSet = JSONObject()
            propertiesSet.put("app_channel_id", appChannelId)
            Log.i(TAG, "设置用户属性 $propertiesSet")
            if (null != thinkingAnalyticsSDK) {
                thinkingAnalyticsSDK!!.user_setOnce(propertiesSet)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * A null argument is ignored. The sets count as changed if their key counts differ or if any
     * key's value differs. Example: current {a:1} and new {a:1,b:2} differ by length, 1 vs 2.
     * Current {a:1} and new {a:2} have the same length, but the value for a differs. Either case
     * replaces the super properties.
     */
    private fun updatePublicProperties(publicProperties: DataReportParams?) {
        if (null != publicProperties) {
            val currentProperties = currentPublicProperties.json
            var isPropertiesChanged = false
            if (publicProperties.json.length() != currentProperties.length()) {
                isPropertiesChanged = true
            } else {
                val iterator = publicProperties.json.keys()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    // Values are compared with equals on the JSONObject entries, so a key missing
                    // from the current set reads as different. opt returns null for an
                    // absent key, so the comparison sees a change.
                    if (publicProperties.json[key] != currentProperties.opt(key)) {
                        isPropertiesChanged = true
                        break
                    }
                }
            }
            // Equal sets skip setSuperProperties, so each tracked event with unchanged properties
            // costs only the comparison.
            if (isPropertiesChanged) {
                setPublicProperties(publicProperties)
            }
        }
    }

    /**
     * The arguments are captured in a task instead of being stored right away. A repeated call
     * whose task runs after the first one only logs a warning, and its arguments are discarded.
     */
    fun init(
        context: Context,
        bUiProcess: Boolean,
        appId: String,
        appChannelId: String,
        serverUrl: String,
        isDebug: Boolean,
        callback: PublicPropertiesCallback
    ) {
        doRunnableAsync {
            if (isInited) {
                Log.w(TAG, "重复初始化")
                return@doRunnableAsync
            }
            Log.i(TAG, "开始初始化")
            isInited = true
            this.appId = appId
            this.appChannelId = appChannelId
            this.isDebug = isDebug
            this.callback = callback
            this.uiProcess = bUiProcess
            this.context = context
            this.serverUrl = serverUrl
            // Order matters: the instance must exist before the delay and the property sync that
            // use it.
            createThinkingAnalyticsSDKInstance()
            doDelay()
            // Pulls the callback's first public properties so that events queued before init get
            // them.
            updatePublicProperties(callback.publicProperties())

            if (uiProcess) {
                initAutoTrack()
                setUserProperties()
            }
            Log.i(TAG, "初始化完成")
            // Flushes everything queued before init; without this, parked runnables would wait for
            // the next add.
            notifyHandleDelayRunnable()
        }
    }

    /**
     * Queued like every other call; runs through dispatchLogin once initialized.
     */
    fun login(uid: String) {
        addDelayRunnable { dispatchLogin(this, uid) }
    }

    fun logout() {
        addDelayRunnable { dispatchLogout(this) }
    }

    // *************************** 对外方法 ********************************
    fun reportEvent(tableName: String, properties: JSONObject) {
        addDelayRunnable(ReportEventTask(this, properties, tableName, 0))
    }

    fun reportEvent(tableName: String, properties: DataReportParams) {
        addDelayRunnable(ReportEventTask(this, properties, tableName, 1))
    }

    /**
     * Queued; runs through putSuperProperty, which writes into the JSONObject that superProperties
     * returns.
     */
    fun putPublicProperty(key: String, value: Any) {
        addDelayRunnable { dispatchPutPublicProperty(this, key, value) }
    }

    fun reportOAID(oaid: String) {
        addDelayRunnable { dispatchReportOAID(this, oaid) }
    }

    fun reportUserInfo(properties: DataReportParams) {
        addDelayRunnable { dispatchReportUserInfo(this, properties) }
    }

    /**
     * Unlike the other public calls, this one leaves queueing to dispatchReportAdvertiserInfo.
     */
    fun reportAdvertiserInfo(
        userSourceId: Int,
        adAccountId: String,
        adProjectId: String,
        adPlanId: String,
        adMaterialIds: Array<out String?>
    ) {
        dispatchReportAdvertiserInfo(
            this,
            userSourceId,
            adAccountId,
            adProjectId,
            adPlanId,
            adMaterialIds
        )
    }

    /**
     * Builds a user_set payload inside a queued runnable. With org.json a null id removes its key
     * from the payload, and the material ids keep the array's order.
     */
    private fun dispatchReportAdvertiserInfo(
        sdk: CFDataReporterSDK,
        userSourceId: Int,
        adAccountId: String?,
        adProjectId: String?,
        adPlanId: String?,
        adMaterialIds: Array<out String?>
    ) {
        sdk.addDelayRunnable {
            sdk.checkInit()
            try {
                val propertiesSet = JSONObject()
                propertiesSet.put("user_source_id", userSourceId)
                propertiesSet.put("ad_account_id", adAccountId)
                propertiesSet.put("ad_project_id", adProjectId)
                propertiesSet.put("ad_plan_id", adPlanId)
                val array = JSONArray()

                for (str in adMaterialIds) {
                    array.put(str)
                }
                propertiesSet.put("ad_material_ids", array)
                Log.i(
                    this@CFDataReporterSDK.TAG,
                    "reportAdvertiserInfo, $propertiesSet"
                )
                if (null != thinkingAnalyticsSDK) {
                    thinkingAnalyticsSDK!!.user_set(propertiesSet)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Holds the lazily created singleton; get is synchronized on the companion, and getInstance is
     * called only through it.
     */
    companion object {
        /**
         * The instance keeps the Context given to init.
         */
        @SuppressLint("StaticFieldLeak")
        private var instance: CFDataReporterSDK? = null

        private fun getInstance(): CFDataReporterSDK {
            if (instance == null) {
                instance = CFDataReporterSDK()
            }
            return instance!!
        }

        @Synchronized
        fun get(): CFDataReporterSDK {
            return getInstance()
        }

        /**
         * Static dispatch functions forward to private helpers that take the instance explicitly.
         */
        @JvmStatic
        fun dispatchReportEvent(sdk: CFDataReporterSDK, dataJson: JSONObject, tableName: String) {
            trackEventJson(sdk, dataJson, tableName)
        }

        @JvmStatic
        fun dispatchReportEventBean(sdk: CFDataReporterSDK, bean: DataReportParams, tableName: String) {
            trackEventBean(sdk, bean, tableName)
        }

        @JvmStatic
        fun dispatchPutPublicProperty(sdk: CFDataReporterSDK, key: String, value: Any) {
            putSuperProperty(sdk, key, value)
        }

        @JvmStatic
        fun dispatchHandleDelayRunnable(sdk: CFDataReporterSDK) {
            sdk.handleDelayRunnable()
        }

        @JvmStatic
        fun dispatchReportOAID(sdk: CFDataReporterSDK, strOAID: String) {
            reportOaidInternal(sdk, strOAID)
        }

        @JvmStatic
        fun dispatchReportUserInfo(sdk: CFDataReporterSDK, bean: DataReportParams) {
            reportUserInfoInternal(sdk, bean)
        }

        @JvmStatic
        fun dispatchLogin(sdk: CFDataReporterSDK, accountId: String) {
            loginInternal(sdk, accountId)
        }

        @JvmStatic
        fun dispatchLogout(sdk: CFDataReporterSDK) {
            logoutInternal(sdk)
        }

        private fun loginInternal(sdk: CFDataReporterSDK, accountId: String) {
            sdk.checkInit()
            if (null != sdk.thinkingAnalyticsSDK) {
                sdk.thinkingAnalyticsSDK!!.login(accountId)
            }
        }

        private fun logoutInternal(sdk: CFDataReporterSDK) {
            sdk.checkInit()
            if (null != sdk.thinkingAnalyticsSDK) {
                sdk.thinkingAnalyticsSDK!!.logout()
            }
        }

        /**
         * Reloads public properties from the callback before every event, so the super properties
         * match the callback at event time. A null callback makes the update a no-op.
         */
        private fun trackEventJson(sdk: CFDataReporterSDK, dataJson: JSONObject, tableName: String) {
            sdk.checkInit()
            try {
                val properties = sdk.callback?.publicProperties()
                sdk.updatePublicProperties(properties)
                Log.i(sdk.TAG, "reportEvent, $dataJson")
                if (null != sdk.thinkingAnalyticsSDK) {
                    sdk.thinkingAnalyticsSDK!!.track(tableName, dataJson)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * Same as trackEventJson, but serializes the bean with json first; a JSONException there
         * skips the track.
         */
        private fun trackEventBean(sdk: CFDataReporterSDK, bean: DataReportParams, tableName: String) {
            sdk.checkInit()
            try {
                val properties = sdk.callback?.publicProperties()
                sdk.updatePublicProperties(properties)
                val json = bean.json
                Log.i(sdk.TAG, "reportEvent, $json")
                if (null != sdk.thinkingAnalyticsSDK) {
                    sdk.thinkingAnalyticsSDK!!.track(tableName, json)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * Puts a single key into the superProperties object; when the instance is null nothing
         * happens.
         */
        private fun putSuperProperty(sdk: CFDataReporterSDK, key: String, value: Any) {
            sdk.checkInit()
            try {
                val superProperties = sdk.thinkingAnalyticsSDK?.superProperties
                superProperties?.put(key, value)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * An empty OAID is logged and dropped; otherwise it is written with user_setOnce.
         */
        private fun reportOaidInternal(sdk: CFDataReporterSDK, strOAID: String) {
            sdk.checkInit()
            if (strOAID.isEmpty()) {
                Log.e(sdk.TAG, "oaid is empty")
                return
            }
            try {
                val propertiesSet = JSONObject()
                propertiesSet.put("oaid", strOAID)
                Log.i(sdk.TAG, "reportOAID, $propertiesSet")
                sdk.thinkingAnalyticsSDK?.user_setOnce(propertiesSet)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * Sends the bean's JSON with user_set, so existing user property values are overwritten.
         */
        private fun reportUserInfoInternal(sdk: CFDataReporterSDK, bean: DataReportParams) {
            sdk.checkInit()
            try {
                val propertiesSet = bean.json
                Log.i(sdk.TAG, "reportUserInfo, $propertiesSet")
                sdk.thinkingAnalyticsSDK?.user_set(propertiesSet)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
