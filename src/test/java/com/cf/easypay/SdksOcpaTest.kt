/*
 * Checks the two OCPA reporters against BackendStub, which records the bodies posted to it.
 * OCPAWrapper.init must post one activation event with the given channel and client name, and
 * return the user type through OCPAListener. AdOCPAWrapper, once its init callback reports 0, must
 * turn a splash show dispatched through AdEventDispatcher into one show event that carries the
 * ad's platform, price and position. Both tests poll with a ten-second limit and idle the main
 * looper on every round, so callbacks posted to it can run.
 */
package com.cf.easypay

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import backendstub.BackendStub
import java.nio.file.Paths
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.ads.AdEventDispatcher
import com.cf.ixlador.adcore.CFAdPlatform
import com.cf.ixlador.adcore.data.CFAdConfig
import com.cf.ixlador.ocpa.ad.AdOCPAWrapper

@RunWith(RobolectricTestRunner::class)
class SdksOcpaTest {
    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        // Port 0 lets the system pick a free port; each init takes the URL from baseUrl.
        backend = BackendStub.start(0, Paths.get("stubs/backend/data"))
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    @Test
    fun activationIsReportedOnceAndTheUserTypeComesBack() {
        var userType: Int? = null
        OCPAWrapper.init(
            RuntimeEnvironment.getApplication(), backend.baseUrl() + "/ocpa", "1001", "client",
            object : OCPAListener {
                override fun onOCPAUserType(userType0: Int) {
                    userType = userType0
                }
            })
        // Polls for up to ten seconds, idling the main looper on each round; if the time runs out,
        // userType stays null and the assertion fails.
        val deadline = System.currentTimeMillis() + 10_000
        while (userType == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The stand-in answers 65531: an organic (not ad) user.
        assertEquals(OCPAUserType.Organic, userType)
        // single() also proves that activation was posted exactly once.
        val body = JSONObject(backend.ocpaBodies().single())
        assertEquals(OCPAKeyBehaviour.KEY_ACTIVE.value, body.getInt("event_type"))
        assertEquals("1001", body.getString("channel_id"))
        assertEquals("client", body.getString("client_name"))
        // The wrapper keeps the answer, so isOrganicUser agrees with what the callback received.
        assertTrue(OCPAWrapper.isOrganicUser())
    }

    @Test
    fun aShownSplashAdIsReportedToTheAdOcpaServer() {
        var initCode: Int? = null
        // The lambda records the code and returns 0u, because it must return an unsigned value.
        AdOCPAWrapper.init(RuntimeEnvironment.getApplication(), backend.baseUrl() + "/ocpa", "1001", "client") {
            initCode = it
            0u
        }
        // The config gives the position, platform and eCPM that the report must carry.
        val config = CFAdConfig().setAdId("900001").setAdSource("gromore").setAdType("splash").also {
            it.setPosId("10301")
            it.setAdPlatform(CFAdPlatform.CSJ)
            it.setEcpm(1.5f)
        }
        // The show is dispatched only after init has reported, so the reporter is ready to post
        // it.
        waitUntil { initCode != null }
        assertEquals(0, initCode)
        AdEventDispatcher.INSTANCE.onAdShow(config)
        waitUntil { backend.ocpaBodies().isNotEmpty() }
        val body = JSONObject(backend.ocpaBodies().single())
        assertEquals(OCPAKeyBehaviour.KEY_SPLASH_AD_SHOW.value, body.getInt("event_type"))
        assertEquals(OCPAdPlatform.AD_PLATFORM_CSJ.value, body.getString("ad_source"))
        // The eCPM of 1.5f must appear in ad_price as the text 1.5.
        assertEquals("1.5", body.getString("ad_price"))
        assertEquals("10301", body.getString("ad_pos_id"))
    }

    /**
     * A shared poll that runs for up to ten seconds, idling the main looper every 20 ms round; it
     * returns quietly on timeout and leaves the failure to the assertions that follow.
     */
    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
