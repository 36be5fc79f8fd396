/*
 * Initializes the data reporter with a loopback URL and a public-properties callback, fires events
 * through AnalyticsUtils, and reads them back from the analytics SDK instance obtained with the
 * same app id and URL. The reporter posts from its own thread, so each check polls that instance's
 * events list with 100 ms sleeps. The second half swaps the public properties for a set of the
 * same size with a different key, and expects the next event to carry the new key.
 */
package app.talrevia

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.json2.DataReportParams
import app.talrevia.stats.AnalyticsUtils
import cn.thinkingdata.android.TDConfig
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import com.cf.ixlador.datareport.CFDataReporterSDK
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import report.PublicPropertiesCallback

@RunWith(RobolectricTestRunner::class)
class AppAnalyticsTest {

    @Test
    fun aPageEventIsReportedAsAMainPageClickThroughTheDataReporter() {
        val app: Application = RuntimeEnvironment.getApplication()
        val url = "http://127.0.0.1:18123/ta/"
        // The SDK inits once per sandbox, so the public properties' change is checked in this test.
        var publicProperties = DataReportParams().putInt("a", 1)
        CFDataReporterSDK.get().init(app, false, "app-analytics-test", "ch", url, false,
            object : PublicPropertiesCallback {
                override fun publicProperties(): DataReportParams? = publicProperties
            })

        AnalyticsUtils.trackEvent(211, "guide")

        // Built from the same app id and URL given to init, which is where the test expects the
        // reporter's events to land.
        val sdk = ThinkingAnalyticsSDK.sharedInstance(TDConfig.getInstance(app, "app-analytics-test", url))
        var event: JSONObject? = null
        // The reporter starts on its own thread after a one-second pause.
        for (i in 0 until 100) {
            event = sdk.events.firstOrNull { it.getString("#event_name") == "talrevia_mainpage_click" }
            if (event != null) break
            Thread.sleep(100)
        }
        val properties = event!!.getJSONObject("properties")
        // action and taskname are trackEvent's two arguments; pay_type is expected as -1 although
        // the call passes no pay type.
        assertEquals(211, properties.getInt("action"))
        assertEquals("guide", properties.getString("taskname"))
        assertEquals(-1, properties.getInt("pay_type"))

        // The public properties change to as many keys, one renamed: the next event is still tracked, with them.
        publicProperties = DataReportParams().putInt("b", 1)
        AnalyticsUtils.trackEvent(212, "renamed")
        var renamed: JSONObject? = null
        // Half the first wait, since the reporter's thread is already running by now.
        for (i in 0 until 50) {
            renamed = sdk.events.firstOrNull { it.getJSONObject("properties").optInt("action") == 212 }
            if (renamed != null) break
            Thread.sleep(100)
        }
        // Fails with this message, rather than a null pointer on the next line, if the event does
        // not arrive within about five seconds.
        assertNotNull("the event after the renamed key is tracked", renamed)
        assertEquals(1, renamed!!.getJSONObject("properties").getInt("b"))
    }
}
