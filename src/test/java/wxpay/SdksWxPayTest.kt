/*
 * Checks under Robolectric that WxPayProvider refuses a WxPayInfo lacking its timeStamp: a
 * PayCallback2 records every fail code, and exactly one failure with
 * WxErrorCodes.ERR_PARAM_VALIDATION is expected.
 */
package wxpay

import android.app.Activity
import callback.PayCallback2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SdksWxPayTest {
    @Test
    fun anOrderWithoutItsTimeStampFailsTheParameterCheck() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val failures = mutableListOf<Int>()
        val callback = object : PayCallback2 {
            override fun success() {}
            override fun fail(code: Int, message: String?) {
                failures += code
            }
            override fun cancel() {}
        }
        val info = WxPayInfo().apply {
            appId = "wx_app"; partnerId = "p"; prepayId = "pp"; packageValue = "Sign=WXPay"
            nonceStr = "n"; sign = "s"
        }
        // Every field but timeStamp is set: the order is refused before WeChat is asked.
        WxPayProvider.getInstance().pay(activity, info, callback)
        // Checked straight after pay returns, so the failure must come synchronously; a second
        // report would lengthen the list and fail the check.
        assertEquals(listOf(WxErrorCodes.ERR_PARAM_VALIDATION), failures)
    }
}
