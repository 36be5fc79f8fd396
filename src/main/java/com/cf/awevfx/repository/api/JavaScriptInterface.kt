/*
 * Bridges calls from a WebView page into native account, payment and analytics code. Each instance
 * is bound to one bridge name, and postMessage moves the call onto the main thread before
 * handleMethod picks a branch by that name. The message text is only the payload. Results reach
 * the page by loading javascript: URLs that call the page's callback functions with a JSON string,
 * or reach the host through the callBack lambda. Payment branches parse the message, report an
 * analytics event when payData is a PayWebViewReportBean, point PayHelper at the requested pay app
 * and hand off to PayManager with callback objects that hold this instance.
 */
package com.cf.awevfx.repository.api

import app.testconfig.TestTypeStore
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import appinfo.AppInfo
import com.ixlador.account.AccountManager
import com.ixlador.framework.base.BaseApplication
import com.ixlador.framework.utils.ThreadUtils
import com.ixlador.log.EasyLog
import com.cf.awevfx.model.report.PayWebViewReportBean
import com.cf.awevfx.repository.payment.PayHelper
import com.cf.ixlador.datareport.CFDataReporterSDK
import com.cf.easypay.OCPAWrapper
import com.google.gson.Gson
import app.json2.DataReportParams
import app.json.JsonUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.pay.PayManager
import app.talrevia.stats.AnalyticsUtils
import java.lang.ref.WeakReference

/**
 * The WebView is held weakly so the bridge does not keep it alive, and every use goes through
 * get() and is skipped once the view is gone. payData is read only when it is a
 * PayWebViewReportBean.
 */
class JavaScriptInterface(
    @JvmField val webViewRef: WeakReference<WebView>, val activity: Activity?,
    private val jsInterfaceName: String,
    @JvmField val payData: Any?,
    private val callBack: (js_name: String, content: String?) -> Unit,
) {
    private val logTag = "JavaScriptInterface"

    /**
     * WebView invokes JavascriptInterface methods on a background thread, so the work is
     * relaunched on the main dispatcher. Any exception is printed rather than propagated back into
     * the page.
     */
    @JavascriptInterface
    fun postMessage(message: String) {
        MainScope().launch {
            runCatching {
                handleMethod(message)
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    /**
     * Branches on the name this instance was created with, not on message content. Several
     * branches ignore message entirely.
     */
    private suspend fun handleMethod(message: String) {
        when (jsInterfaceName) {
            "navigate2CheckIn" -> {
                AccountManager.getInstance().checkToken()
            }

            "navigate2Login" -> {
                AccountManager.getInstance().login()
            }

            "getWeChatCode" -> {

            }

            "getDeviceInfo" -> {
                val ctx = BaseApplication.context
                // channelId and randomVersion are always sent as empty strings.
                val map = mutableMapOf(
                    "deviceId" to AppInfo.getAndroidId(ctx),
                    "osName" to "Android",
                    "channelId" to "",
                    "randomVersion" to "",
                    "appVersion" to AppInfo.getVersionName(ctx)
                )
                val json = Gson().toJson(map)
                // The JSON is placed inside single quotes, so callbackDeviceInfo on the page
                // receives it as a string.
                val content = "callbackDeviceInfo('$json');"
                webViewRef.get()?.loadUrl("javascript:$content")
            }

            "getUserInfo" -> {
                //获取用户信息
                GlobalScope.launch {
                    // Runs in GlobalScope rather than the main scope, so it is not tied to the
                    // page. When getUserInfo fails, getOrNull yields null and the page gets no
                    // callback. The autoLogin call below starts without waiting for this
                    // coroutine.
                    AccountManager.getInstance().getUserInfo().getOrNull()?.let {
                        val map = mutableMapOf(
                            "token" to AccountManager.getInstance().getToken(),
                            "uid" to AccountManager.getInstance().getUid(),
                            "nickName" to it.userInfo.nickname,
                            "avatar" to it.userInfo.avatar,
                            "union_id" to OCPAWrapper.getOAID(BaseApplication.context),
                            "permission_vip_info" to it.userInfo.permissionVipInfo,
                            "is_organic_user" to OCPAWrapper.isOrganicUser(),
                            "user_ab_type" to TestTypeStore.getInstance().getTestType()
                        )
                        val json = Gson().toJson(map)
                        Log.d(logTag, "[onCallbackGetUserInfo] $json")
                        val content = "callbackUserInfo('$json');"
                        // This coroutine is not on the main thread, so loadUrl is posted back to
                        // it.
                        ThreadUtils.runOnMainThread {
                            webViewRef.get()?.loadUrl("javascript:$content")
                        }
                    }
                }
                //执行自动登录
                AccountManager.getInstance().autoLogin()
            }

            "openWebView" -> {
                // The raw message is forwarded unchanged, and the host decides what to open.
                callBack.invoke(jsInterfaceName, message)
            }

            "openFeedback" -> {
                callBack.invoke(jsInterfaceName, message)
            }

            "onClickBack" -> {
                // Back presses carry no payload, so the host receives null.
                callBack.invoke(jsInterfaceName, null)
            }

            "payDeductWx" -> {
                // The message must be JSON matching CallbackDeductWxPayMessage, and a parse
                // failure ends up in postMessage's runCatching.
                val jsModel = JsonUtils.fromJson(message, CallbackDeductWxPayMessage::class.java)

                //执行埋点上报
                if (payData is PayWebViewReportBean) AnalyticsUtils.reportPay(
                    action = 2,
                    price = jsModel.price,
                    reportpayway = jsModel.getReportPayWay(),
                    piDaType = payData.taskName,
                    piDaOption = payData.optionName,
                    piDaSource = payData.source
                )

                // The callback keeps this bridge and the parsed message so the result can be sent
                // back to the page.
                val cb = DeductWxPayCallback(this, jsModel)
                // init runs before either strategy is touched.
                PayHelper.init()
                // An empty or missing payapp leaves both strategies untouched by this call.
                if (!jsModel.payapp.isNullOrEmpty()) {
                    PayHelper.orderCreateStrategy.setPayApp(jsModel.payapp)
                    PayHelper.verifyPayStrategy.setPayApp(jsModel.payapp)
                }
                // The deduct flow pays for a planId, while payWx below pays for a productId.
                PayManager.getInstance().deductWxPayProduct(jsModel.planId, jsModel.businessPayType(), activity, cb)
            }

            "payWx" -> {
                val jsModel = JsonUtils.fromJson(message, CallbackWxPayMessage::class.java)

                //执行埋点上报
                if (payData is PayWebViewReportBean) AnalyticsUtils.reportPay(
                    action = 2,
                    price = jsModel.price,
                    reportpayway = jsModel.getReportPayWay(),
                    piDaType = payData.taskName,
                    piDaOption = payData.optionName,
                    piDaSource = payData.source
                )

                // Same flow as payDeductWx, but it uses a one-off WeChat purchase and its own
                // callback type.
                val cb = WxPayCallback(this, jsModel)
                PayHelper.init()
                if (!jsModel.payapp.isNullOrEmpty()) {
                    PayHelper.orderCreateStrategy.setPayApp(jsModel.payapp)
                    PayHelper.verifyPayStrategy.setPayApp(jsModel.payapp)
                }
                PayManager.getInstance().wxPayProduct(jsModel.productId, jsModel.businessPayType(), activity, cb)
            }

            "pageLoadFinish" -> {
                // Only the status field goes to the host, and the rest of the page's JSON is
                // dropped.
                val jsModel = JsonUtils.fromJson(message, pageLoadFinish::class.java)

                callBack.invoke(jsInterfaceName, jsModel.status)
            }

            "payInAppPurchase" -> {

            }

            "report" -> {
                try {
                    // The message must hold a "jsonStr" object and a "tableName" field.
                    // getJSONObject throws if jsonStr is missing, and the catch below turns that
                    // into a warning.
                    val jsonObject = JSONObject(message)
                    val params = jsonObject.getJSONObject("jsonStr")
                    // optString returns an empty string, not null, when the key is absent, so the
                    // let below still runs in that case.
                    val tableName: String? = jsonObject.optString("tableName")
                    val report = DataReportParams()

                    params.keys().forEach { key ->
                        runCatching {
                            // Each key is copied inside its own runCatching, so one bad value
                            // skips only that key and the rest still reach the report.
                            val value: Any = params.opt(key) ?: return@forEach
                            runCatching {
                                report.json.put(key, value)
                            }.onFailure {
                                it.printStackTrace()
                            }
                        }.onFailure {
                            it.printStackTrace()
                        }
                    }

                    //填充埋点附加字段
                    if (payData is PayWebViewReportBean) {
                        kotlin.runCatching {
                            // Each extra field is guarded separately, so a failure on one still
                            // lets the others be added.
                            report.putString("taskname", payData.taskName)
                        }.onFailure { it.printStackTrace() }
                        kotlin.runCatching {
                            report.putString("optionname", payData.optionName)
                        }.onFailure { it.printStackTrace() }
                        kotlin.runCatching {
                            report.putInt("source", payData.source)
                        }.onFailure { it.printStackTrace() }
                    }

                    tableName?.let {
                        // The event is sent under the table name the page chose.
                        CFDataReporterSDK.get().reportEvent(it, report)
                    }
                } catch (e: Exception) {
                    // Any parse or report failure is logged as a warning and no event is sent.
                    EasyLog.instance.warn(logTag, "JSApiName.dataReport: ", e)
                }
            }

            //未处理的注入方法
            else -> {
                // Unknown bridge names are only logged with a stack trace and never thrown, so the
                // page gets no error back.
                Exception("Javascript Method \"$jsInterfaceName\" not implemented").printStackTrace()
            }
        }
    }

    private companion object {
        private val mainHandler = Handler(Looper.getMainLooper())
    }
}
