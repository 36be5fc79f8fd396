/*
 * The class implements PayPlan for Alipay. pay reads the URL from an AliPayInfo, starts the SDK's
 * URL interceptor and maps the result code onto PayCallback2. Parameter and start failures are
 * reported on the caller's thread, while SDK results are posted to the main thread.
 */
package alipay

import android.app.Activity
import android.os.Handler
import android.os.Looper
import callback.PayCallback2
import com.alipay.sdk.app.PayTask
import payment.PayInfo
import payment.PayPlan

/**
 * Alipay ("AiPay"): hands the order's page URL to the Alipay SDK, which pays it in the Alipay app.
 * Result code 9000 is paid, 6001 cancelled, anything else a failure; a URL the SDK cannot pay
 * fails at once.
 */
class AliPayHandler : PayPlan {

    /**
     * SDK results are posted through this handler, so callback calls for them run on the main
     * looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun getName(): String = "AiPay"

    override fun pay(activity: Activity, payInfo: PayInfo, callback: PayCallback2) {
        // A PayInfo of any other type yields a null url and fails with ERR_PARAM, the same as an
        // empty url.
        val url = (payInfo as? AliPayInfo)?.url
        if (url.isNullOrEmpty()) {
            callback.fail(ERR_PARAM, "支付参数错误")
            return
        }
        val started = PayTask(activity).payInterceptorWithUrl(url, true) { result ->
            mainHandler.post {
                // An unrecognised code that parses as an integer is passed through as the error
                // code, so "4000" gives 4000. A null or non-numeric code becomes ERR_PAY.
                when (result.resultCode) {
                    "9000" -> callback.success()
                    "6001" -> callback.cancel()
                    else -> callback.fail(result.resultCode?.toIntOrNull() ?: ERR_PAY, "支付失败")
                }
            }
        }
        // A false return is reported with ERR_PAY and a fixed message, apart from the result codes
        // handled above.
        if (!started) callback.fail(ERR_PAY, "支付宝支付失败")
    }

    /** A deduction contract is signed through its page URL, the same way as a payment. */
    override fun openBusinessView(activity: Activity, payInfo: PayInfo, callback: PayCallback2) {
        pay(activity, payInfo, callback)
    }

    companion object {
        const val ERR_PAY = 4000
        const val ERR_PARAM = 4001
    }
}
