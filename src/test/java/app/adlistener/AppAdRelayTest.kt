/*
 * Checks how AdListenerRelay splits events between the listener it wraps and the app-wide
 * AdEventDispatcher.listener. The wrapped listener gets every call in order. The global one gets
 * the request, the first show only, and the click. Closed is overridden on the global listener yet
 * never reaches it. The global listener is a static field, so the @After clears it to keep it out
 * of other tests.
 */
package app.adlistener

import app.ads.AdEventDispatcher
import com.cf.ixlador.adcore.data.CFAdConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppAdRelayTest {

    @After
    fun clearGlobalListener() {
        AdEventDispatcher.listener = null
    }

    @Test
    fun theRelayFeedsTheWrappedListenerEveryEventAndTheAppListenerOneShow() {
        val wrapped = mutableListOf<String>()
        val global = mutableListOf<String>()
        AdEventDispatcher.listener = object : AdEventListener {
            override fun onAdRequest(adConfig: CFAdConfig) { global.add("request") }
            override fun onAdLoaded(adConfig: CFAdConfig) { global.add("loaded") }
            override fun onAdClick(adConfig: CFAdConfig) { global.add("click") }
            override fun onAdShow(adConfig: CFAdConfig) { global.add("show") }
            override fun onAdClose(adConfig: CFAdConfig) { global.add("close") }
            override fun onAdClosed(adConfig: CFAdConfig) { global.add("closed") }
            override fun onAdFail(adConfig: CFAdConfig, errorCode: Int?, errorMessage: String?) { global.add("fail") }
        }
        val config = CFAdConfig()
        // NoOpAdListener supplies defaults, so only the four recorded events need overriding.
        val relay = AdListenerRelay(object : NoOpAdListener() {
            override fun onAdRequest(adConfig: CFAdConfig) { wrapped.add("request") }
            override fun onAdShow(adConfig: CFAdConfig) { wrapped.add("show") }
            override fun onAdClick(adConfig: CFAdConfig) { wrapped.add("click") }
            override fun onAdClosed(adConfig: CFAdConfig) { wrapped.add("closed") }
        }, config)

        relay.onAdRequest(config)
        relay.onAdShow(config)
        // The second show checks that the global listener hears a show only once while the wrapped
        // listener hears both.
        relay.onAdShow(config)
        relay.onAdClick(config)
        relay.onAdClosed(config)

        assertEquals(listOf("request", "show", "show", "click", "closed"), wrapped)
        assertEquals(listOf("request", "show", "click"), global)
    }
}
