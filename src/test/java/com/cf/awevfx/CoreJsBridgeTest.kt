/*
 * Drives the JavaScriptInterface bridge as a page would. A payWx message with a wxpay order is
 * handed to the bridge, and its answer is read back as the javascript: URL it loads into the
 * WebView. A fresh backend stub is started before each test and stopped after it. The app context,
 * MMKV and the ad dispatcher's base URL are all set before the bridge is built.
 */
package com.cf.awevfx

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import app.ads.AdEventDispatcher
import backendstub.BackendStub
import com.cf.awevfx.repository.api.JavaScriptInterface
import com.ixlador.framework.base.BaseApplication
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference
import java.nio.file.Paths
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoreJsBridgeTest {
    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = BackendStub.start(18123, Paths.get("stubs/backend/data"))
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    @Test
    fun thePagesWechatPayGetsItsOrderMadeAndTheOutcomeCalledBackIntoThePage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        BaseApplication.context = activity.application
        MMKV.initialize(activity.application)
        AdEventDispatcher.BASE_URL = activity.getString(R.string.NETWORK_BASE_URL_PROD)
        val webView = WebView(activity)
        val bridge = JavaScriptInterface(WeakReference(webView), activity, "payWx", null) { _, _ -> }

        bridge.postMessage("""{"product_id":"vip_month","type":"vip","tab":"","price":18.0,"pay_type":"wxpay"}""")
        // Polls for up to 20 s. Each pass runs 100 ms of queued main-looper work, then sleeps 50
        // ms so work on other threads gets time. It stops as soon as any URL has been loaded.
        val deadline = System.currentTimeMillis() + 20_000
        while (shadowOf(webView).lastLoadedUrl == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        // Only the text before the first ," is compared, so later fields of the callback JSON may
        // vary. The outcome must be failed.
        assertEquals("javascript:callbackWxPay('{\"result\":\"failed\"", shadowOf(webView).lastLoadedUrl?.substringBefore(",\""))
    }
}
