package adsdk

import adprovider.AdProvider
import ads.AdFactory
import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import app.adlistener.AdListener
import com.cf.ixlador.adcore.data.CFAdConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import registry.AdLoaderRegistry

@RunWith(RobolectricTestRunner::class)
class SdksAdTest {
    @Test
    fun aSplashAdLoadsThroughTheFactoryAndShowsInItsContainer() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdLoaderRegistry.loaders["gromore"] = AdFactory()
        AdLoaderRegistry.provider = object : AdProvider {
            override fun getAdConfig(posId: String): CFAdConfig =
                CFAdConfig().setAdId("900001").setAdSource("gromore").setAdType("splash").also { it.setPosId(posId) }
        }
        val container = FrameLayout(activity)
        val options = listener.AdListener(container)
        val events = mutableListOf<String>()
        val showListener = object : AdListener {
            override fun onAdShow(adConfig: CFAdConfig) {
                events += "show " + adConfig.posId
            }

            override fun onAdShowResult(adConfig: CFAdConfig?, code: Int) {
                events += "fail $code"
            }
        }
        val worker = AdWorker(activity, "10301", options)
        worker.loadAd(EmbedShowListener("10301", worker, showListener))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("show 10301"), events)
        assertEquals(1, container.childCount)
    }
}
