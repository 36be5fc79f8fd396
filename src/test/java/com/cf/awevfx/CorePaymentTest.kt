/*
 * Runs the two payment strategies against the backend stub. OrderCreateStrategy.pay makes an order
 * and returns PayInfo plus an order id through PayCallback. VerifyPayStrategy.verify then checks
 * that id and answers through PayResultCallback. Setup starts a fresh stub and sets the app
 * context, MMKV and the ad dispatcher base URL before any strategy runs. Asynchronous answers are
 * awaited with waitFor.
 */
package com.cf.awevfx

import android.os.Looper
import app.ads.AdEventDispatcher
import backendstub.BackendStub
import com.cf.awevfx.repository.payment.OrderCreateStrategy
import com.cf.awevfx.repository.payment.VerifyPayStrategy
import com.ixlador.framework.base.BaseApplication
import com.tencent.mmkv.MMKV
import java.nio.file.Paths
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import paycallback.PayCallback
import paycallback.PayResultCallback
import payment.PayInfo
import wxpay.WxPayInfo

@RunWith(RobolectricTestRunner::class)
class CorePaymentTest {
    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = BackendStub.start(18123, Paths.get("stubs/backend/data"))
        val app = RuntimeEnvironment.getApplication()
        BaseApplication.context = app
        MMKV.initialize(app)
        AdEventDispatcher.BASE_URL = app.getString(R.string.NETWORK_BASE_URL_PROD)
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    /**
     * Pumps the main looper in 100 ms steps with 50 ms sleeps until done returns true or 20 s
     * pass. It never fails on timeout, so a callback that never arrives shows up later as a
     * failing !! or assert.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    @Test
    fun aWechatOrderIsCreatedButTheServerCheckFindsItUnpaid() {
        var order: Pair<PayInfo, String>? = null
        OrderCreateStrategy().pay("vip_month", "WxPay", object : PayCallback {
            override fun onSuccess(payInfo: PayInfo, orderId: String) {
                order = payInfo to orderId
            }

            override fun onFailure(code: Int, message: String) {}
        })
        waitFor { order != null }
        val (payInfo, orderId) = order!!
        assertTrue(orderId.isNotEmpty())
        // The cast asserts that a WxPay order yields WxPayInfo. The smart cast that follows lets
        // timeStamp be read without casting again.
        assertTrue((payInfo as WxPayInfo).prepayId.isNotEmpty())
        assertTrue(payInfo.timeStamp.isNotEmpty())

        var failure: Pair<Int, String>? = null
        VerifyPayStrategy().verify("WxPay", orderId, object : PayResultCallback {
            override fun success() {
                // success is recorded as code 0, so the -102 assert below also fails if the order
                // is counted as paid.
                failure = 0 to "paid"
            }

            override fun fail(code: Int, message: String) {
                failure = code to message
            }
        })
        waitFor { failure != null }
        assertEquals(-102, failure!!.first)
    }

    @Test
    fun anUnknownPayTypeFailsAtOnce() {
        var failedWith = 0
        OrderCreateStrategy().pay("vip_month", "UnionPay", object : PayCallback {
            override fun onSuccess(payInfo: PayInfo, orderId: String) {}

            override fun onFailure(code: Int, message: String) {
                failedWith = code
            }
        })
        // The assert runs right after pay returns, with no waiting. So for an unknown pay type,
        // the failure has to be reported synchronously.
        assertEquals(-100, failedWith)
    }
}
