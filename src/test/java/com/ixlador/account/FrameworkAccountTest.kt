/*
 * Runs the account layer under Robolectric against a local backend stub, which is started fresh on
 * port 18123 before each test and stopped after it. One test checks the silent device sign-in and
 * that a VIP lookup reaches a registered callback exactly once. Another checks that the app client
 * and the account client each refresh an expired token and resend the request. The last drives
 * RefreshTokenResponseInterceptor with a fake downstream interceptor. Each test sets up MMKV and
 * EasyLog, and where needed BaseApplication.context, before touching the shared
 * AccountManager.instance.
 */
package com.ixlador.account

import android.os.Looper
import android.provider.Settings
import app.ads.AdEventDispatcher
import backendstub.BackendStub
import com.cf.awevfx.R
import com.cf.awevfx.model.auth.SendVerifyCodeReq
import com.cf.awevfx.repository.api.NetworkApi
import com.ixlador.framework.base.BaseApplication
import com.ixlador.framework.network.RefreshTokenResponseInterceptor
import com.ixlador.log.EasyLog
import com.tencent.mmkv.MMKV
import java.nio.file.Paths
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FrameworkAccountTest {
    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        // the account base URL (R.string.ixlador_base_url) points at the stand-in's default port
        backend = BackendStub.start(18123, Paths.get("stubs/backend/data"))
    }

    @After
    fun stopBackend() {
        // Stops the stub, so the next test's start on the same fixed port does not meet a running
        // server.
        backend.stop()
    }

    @Test
    fun theDeviceLogsInSilentlyAndCallbacksLearnTheVipState() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "framework-test-device")
        // as AppApplication does before the SDKs start
        EasyLog.init(app, false)
        val loggedIn = CountDownLatch(1)
        val manager = AccountManager.instance
        // The callback runs once sign-in completes; if it never does, the 20-second await returns
        // false and the assertion fails.
        manager.init(app, "default", false) { loggedIn.countDown() }
        assertTrue(loggedIn.await(20, TimeUnit.SECONDS))
        assertTrue(manager.getToken().isNotEmpty())
        assertTrue(manager.getUid().isNotEmpty())

        // The callback is added after sign-in, so only results delivered from this point on are
        // counted.
        var results = 0
        manager.addCallback(object : AccountCallback {
            override fun onResult(`object`: Any?) {
                results++
            }

            override fun onFinished() {}
        })
        val checked = CountDownLatch(1)
        manager.updateVipInfo { checked.countDown() }
        assertTrue(checked.await(20, TimeUnit.SECONDS))
        // The sleep gives the background lookup time to post its results, and idling the paused
        // main looper then runs those posted tasks before the assertions.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        // a new device has no VIP permission
        assertEquals(1, manager.vipStatus)
        // Exactly one onResult means the VIP update was delivered once to the callback added
        // above.
        assertEquals(1, results)
    }

    @Test
    fun anExpiredTokenIsRefreshedAndTheRequestResentWithItsOwnFields() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        BaseApplication.context = app
        MMKV.initialize(app)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "framework-phone-device")
        EasyLog.init(app, false)
        AdEventDispatcher.BASE_URL = app.getString(R.string.NETWORK_BASE_URL_PROD)
        val manager = AccountManager.instance
        // The instance is shared across tests, so a status left by an earlier test is cleared; the
        // loop below treats any non-zero value as the lookup having answered.
        manager.vipStatus = 0
        val loggedIn = CountDownLatch(1)
        manager.init(app, "default", false) { loggedIn.countDown() }
        assertTrue(loggedIn.await(20, TimeUnit.SECONDS))
        // the sign-in's VIP lookup answers first, so that it doesn't race the expiry below
        val end = System.currentTimeMillis() + 20_000
        // Polls every 20 ms for up to 20 seconds and then simply continues; a timeout here is not
        // itself a failure.
        while (manager.vipStatus == 0 && System.currentTimeMillis() < end) Thread.sleep(20)
        val phone = "13800138000"

        // the app backend's client (framework interceptor) and the account client each refresh and resend
        backend.expireTokens()
        assertTrue(NetworkApi.sendVerifyCodeReq(SendVerifyCodeReq(phone)).isSuccess)
        // Expired again, so the account client also meets a stale token rather than the one the
        // first refresh just issued.
        backend.expireTokens()
        assertTrue(manager.modifyUserPhone(phone, backend.smsCode(phone)).isSuccess)

        // getOrThrow rethrows a failed Result, so a transport error fails the test instead of
        // reading as false.
        assertTrue(manager.checkAuthPhone().getOrThrow())
        val refreshed = CountDownLatch(1)
        // The callback may fire with stale info, so the latch only counts down once phone
        // authentication shows up.
        manager.refreshUserInfo { if (it.userInfo.isPhoneAuth()) refreshed.countDown() }
        assertTrue(refreshed.await(20, TimeUnit.SECONDS))
    }

    @Test
    fun aGetWithoutBodyAnsweredWithAnExpiredTokenIsSentAgain() {
        val app = RuntimeEnvironment.getApplication()
        BaseApplication.context = app
        MMKV.initialize(app)
        EasyLog.init(app, false)
        // the token refresh (account client) takes its base URL from this context
        AccountManager.instance.context = app
        // The lambda interceptor sits after RefreshTokenResponseInterceptor and never proceeds, so
        // it acts as the server: its first answer carries ret 4001002 and later ones carry 0. With
        // a refresh and a single resend, the final body is the ret 0 one and calls is 2.
        var calls = 0
        val client = OkHttpClient.Builder()
            .addInterceptor(RefreshTokenResponseInterceptor())
            .addInterceptor { chain ->
                val ret = if (calls++ == 0) 4001002 else 0
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("""{"resp_common":{"ret":$ret}}""".toResponseBody("application/json".toMediaType())).build()
            }.build()

        // "/any" is never fetched from the stub, because the fake interceptor answers before the
        // network.
        val body = client.newCall(Request.Builder().url(backend.baseUrl() + "/any").build()).execute().body!!.string()

        assertEquals("""{"resp_common":{"ret":0}}""", body)
        assertEquals(2, calls)
    }
}
