/*
 * Drives PayManager's product purchase with every collaborator replaced by an in-test object: a
 * plan named "WxPay" that pays at once, an order requester that names the order after the product,
 * and a verifier that reports the order unpaid on its first two checks. Advancing the main looper
 * ten seconds gives the manager's rechecks time to run. The test then expects three checks of the
 * same order, and the manager's paySuccessCallback to be called before the caller's success.
 */
package app.pay

import android.app.Activity
import android.os.Looper
import callback.PayCallback2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import paycallback.PayCallback
import paycallback.PayResultCallback
import payment.PayInfo
import payment.PayPlan
import paystrategy.PayCallbackHolder
import paystrategy.PayRequester
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppPayTest {

    @Test
    fun aPaidOrderIsReportedOnlyOnceTheServerConfirmsItRetryingTheCheck() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val checks = mutableListOf<String?>()
        val outcomes = mutableListOf<String>()
        // getInstance returns one shared manager, so every strategy below must be set on it before
        // wxPayProduct runs.
        val manager = PayManager.getInstance()
        manager.registerStrategy(object : PayPlan {
            override fun getName() = "WxPay"
            // Reports success at once, so the flow goes straight on to verifying the order.
            override fun pay(activity: Activity, payInfo: PayInfo, callback: PayCallback2) = callback.success()
            override fun openBusinessView(activity: Activity, payInfo: PayInfo, callback: PayCallback2) = callback.success()
        })
        manager.orderCreateStrategy = object : PayRequester {
            override fun pay(orderInfo: String, payType: String, callback: PayCallback) =
                callback.onSuccess(object : PayInfo {}, "order-of-$orderInfo")
            override fun deductPay(orderInfo: String, payType: String, callback: PayCallback) =
                callback.onFailure(-1, "")
        }
        // The server sees the order unpaid twice, then paid.
        val verifier = object : PayCallbackHolder {
            override fun verify(payType: String?, orderInfo: String?, callback: PayResultCallback) {
                checks.add(orderInfo)
                // checks.size already counts this call: sizes 1 and 2 fail with -102 and size 3
                // succeeds, so success needs exactly three calls.
                if (checks.size < 3) callback.fail(-102, "支付失败") else callback.success()
            }
            override fun verifyDeductOrder(payType: String?, orderInfo: String?, callback: PayResultCallback) =
                callback.fail(-102, "")
        }
        manager.verifyPayStrategy = verifier
        manager.paySuccessCallback = object : PayCallback2 {
            override fun success() { outcomes.add("vip") }
            override fun fail(code: Int, message: String?) {}
            override fun cancel() {}
        }

        manager.wxPayProduct("vip_month", "WxPay", activity, object : PayCallback2 {
            override fun success() { outcomes.add("success") }
            override fun fail(code: Int, message: String?) { outcomes.add("fail $code") }
            override fun cancel() { outcomes.add("cancel") }
        })
        // idleFor runs the delayed rechecks posted to the main looper without real waiting; all
        // three checks must fit in these ten seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

        assertEquals(listOf("order-of-vip_month", "order-of-vip_month", "order-of-vip_month"), checks)
        // The order matters: the manager's paySuccessCallback ("vip") is expected before the
        // caller's success.
        assertEquals(listOf("vip", "success"), outcomes)
    }
}
