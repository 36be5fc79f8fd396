/*
 * Robolectric tests of the ad path, from the registry through display to analytics. Each test
 * registers a loader factory under an ad source key and a provider that returns a fixed config for
 * any position. It then starts an AdWorker with a show or preload listener and idles the main
 * looper so posted work runs. The reporting tests first initialise CFDataReporterSDK against a
 * local endpoint, then poll the analytics SDK's recorded events, because reporting happens off the
 * test thread. AdLoaderRegistry is global state, so each test sets the provider it needs before
 * loading.
 */
package adsdk

import adprovider.AdProvider
import ads.AdFactory
import ads.callback.AdEventReporter
import ads.callback.ReportingShowListener
import app.json2.DataReportParams
import cn.thinkingdata.android.TDConfig
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import com.cf.ixlador.datareport.CFDataReporterSDK
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import report.PublicPropertiesCallback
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
        // setup() drives the activity through create, start and resume, so the worker is given a
        // live activity.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdLoaderRegistry.loaders["gromore"] = AdFactory()
        // Every position gets the same splash config, whose source key is the one registered just
        // above.
        AdLoaderRegistry.provider = object : AdProvider {
            override fun getAdConfig(posId: String): CFAdConfig =
                CFAdConfig().setAdId("900001").setAdSource("gromore").setAdType("splash").also { it.setPosId(posId) }
        }
        val container = FrameLayout(activity)
        // listener.AdListener is a different type from the imported app.adlistener.AdListener; it
        // is given the container the ad should appear in.
        val options = listener.AdListener(container)
        val events = mutableListOf<String>()
        val showListener = object : AdListener {
            override fun onAdShow(adConfig: CFAdConfig) {
                events += "show " + adConfig.posId
            }

            override fun onAdShowFailed(config: CFAdConfig?, errorCode: Int) {
                events += "fail $errorCode"
            }
        }
        val worker = AdWorker(activity, "10301", options)
        worker.loadAd(EmbedShowListener("10301", worker, showListener))
        // Runs every task posted to the main looper, so loading and showing finish before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()

        // The test expects one show for the requested position, no failure, and the ad view as the
        // container's only child.
        assertEquals(listOf("show 10301"), events)
        assertEquals(1, container.childCount)
    }

    @Test
    fun aShowWhoseLoadFailsEndsInAShowFailure() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // No factory in this test is registered under this source key, so no loader can be found
        // for the config.
        AdLoaderRegistry.provider = object : AdProvider {
            override fun getAdConfig(posId: String): CFAdConfig =
                CFAdConfig().setAdId("900003").setAdSource("no-such-source").setAdType("interaction").also { it.setPosId(posId) }
        }
        val failures = mutableListOf<Int>()
        // The worker gets no display options here; only the show listener's failure path is
        // observed.
        val worker = AdWorker(activity, "10303", null)
        worker.loadAd(PopupShowListener("10303", worker, object : AdListener {
            override fun onAdShowFailed(config: CFAdConfig?, errorCode: Int) {
                failures += errorCode
            }
        }))
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one failure, with code 10001, is expected to reach the app listener.
        assertEquals(listOf(10001), failures)
    }

    @Test
    fun tappingAShownSplashAdReportsItsRevenueClickAndCloseToAnalytics() {
        val app = RuntimeEnvironment.getApplication()
        val url = "http://127.0.0.1:18123/ta/"
        // Initialises the reporter for this process with a test token and a local endpoint.
        CFDataReporterSDK.get().init(app, false, "sdks-ad-test", "ch", url, false, object : PublicPropertiesCallback {
            override fun publicProperties(): DataReportParams? = null
        })
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdLoaderRegistry.loaders["gromore"] = AdFactory()
        AdLoaderRegistry.provider = object : AdProvider {
            override fun getAdConfig(posId: String): CFAdConfig =
                CFAdConfig().setAdId("900001").setAdSource("gromore").setAdType("splash").also { it.setPosId(posId) }
        }
        val container = FrameLayout(activity)
        val worker = AdWorker(activity, "10301", listener.AdListener(container))
        // The reporting listener receives the position, a null second argument and an option name,
        // which later shows up as optionname in each event.
        worker.loadAd(EmbedShowListener("10301", worker, ReportingShowListener("10301", null, "开屏")))
        shadowOf(Looper.getMainLooper()).idle()
        // Clicks the shown ad view; the test expects this to produce both a click and a close,
        // after which the container is empty.
        container.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The test relies on this call, made with the same token and URL as the init, returning
        // the instance the reporter wrote to.
        val sdk = ThinkingAnalyticsSDK.sharedInstance(TDConfig.getInstance(app, "sdks-ad-test", url))
        var events: List<JSONObject> = emptyList()
        // The reporter starts on its own thread after a one-second pause.
        for (i in 0 until 100) {
            // Keeps only this position's ad events and their property objects, in recorded order.
            events = sdk.events.filter { it.getString("#event_name") == "talrevia_ad" }.map { it.getJSONObject("properties") }
                .filter { it.getString("posid") == "10301" }
            // Polls up to 100 times, 100 ms apart (about ten seconds), until three events have
            // arrived.
            if (events.size >= 3) break
            Thread.sleep(100)
        }
        // 3: the shown ad's revenue, 5: clicked (the relay's onAdClick reaches the listener's onAdClicked), then 6: closed.
        assertEquals(listOf(3, 5, 6), events.map { it.getInt("action") })
        // The third event is the close; its properties carry the position, the provider's ad id as
        // raw_id, and the option name.
        val properties = events[2]
        assertEquals("10301", properties.getString("posid"))
        assertEquals("900001", properties.getString("raw_id"))
        assertEquals("开屏", properties.getString("optionname"))
        // After the close, the ad view has been removed from the container.
        assertEquals(0, container.childCount)
    }

    @Test
    fun aPreloadedAdsLoadResultIsReportedToAnalytics() {
        val app = RuntimeEnvironment.getApplication()
        val url = "http://127.0.0.1:18123/ta/"
        CFDataReporterSDK.get().init(app, false, "sdks-ad-test", "ch", url, false, object : PublicPropertiesCallback {
            override fun publicProperties(): DataReportParams? = null
        })
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdLoaderRegistry.loaders["gromore"] = AdFactory()
        AdLoaderRegistry.provider = object : AdProvider {
            override fun getAdConfig(posId: String): CFAdConfig =
                CFAdConfig().setAdId("900002").setAdSource("gromore").setAdType("reward_video").also { it.setPosId(posId) }
        }
        // This AdEventReporter is the one from ads.callback, not the abstract
        // report.AdEventReporter; a preload gets no container and no app show callback.
        AdWorker(activity, "10302", null).loadAd(PopupPreloadListener("10302", AdEventReporter("10302", "激励")))
        shadowOf(Looper.getMainLooper()).idle()

        val sdk = ThinkingAnalyticsSDK.sharedInstance(TDConfig.getInstance(app, "sdks-ad-test", url))
        var event: JSONObject? = null
        for (i in 0 until 100) {
            event = sdk.events.firstOrNull {
                it.getString("#event_name") == "talrevia_ad" && it.getJSONObject("properties").getString("posid") == "10302"
            }
            if (event != null) break
            Thread.sleep(100)
        }
        // If no matching event arrived during the polling loop, event!! fails the test with a
        // NullPointerException.
        val properties = event!!.getJSONObject("properties")
        // 2: the load's result.
        assertEquals(2, properties.getInt("action"))
        assertEquals("900002", properties.getString("raw_id"))
        // raw_id comes from the provider's ad id and optionname from the reporter's second
        // argument.
        assertEquals("激励", properties.getString("optionname"))
    }
}
