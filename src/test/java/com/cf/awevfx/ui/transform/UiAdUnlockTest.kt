/*
 * Covers an item unlocked by a reward ad, from a first launch against BackendStub, with a saved
 * face path seeded into MmkvStore before launch. showTheUnlockAd walks through the splash, the 换脸
 * tab and the category with cid 102 into TransformDetailListActivity, then taps the ad-unlock
 * button. It returns the detail page and the ad's close label. The tests check three things: only
 * closing the ad opens TransformProduceActivity for the item; the shown ad is reported to the
 * analytics SDK and to the backend's OCPA endpoint with its price and source; and a failed show
 * clears the controller's producing flag.
 */
package com.cf.awevfx.ui.transform

import android.provider.Settings
import android.view.View
import app.store.MmkvStore
import backendstub.BackendStub
import cn.thinkingdata.android.TDConfig
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import com.cf.awevfx.AppApplication
import com.cf.awevfx.AppStartScreens
import com.cf.awevfx.AppStartTest.Companion.click
import com.cf.awevfx.AppStartTest.Companion.textView
import com.cf.awevfx.AppStartTest.Companion.waitFor
import com.cf.awevfx.ui.main.MainActivity
import com.cf.awevfx.ui.splash.SplashActivity
import com.cf.awevfx.ui.transform.detailList.TransformDetailListActivity
import com.cf.awevfx.ui.transform.detailList.viewHolder.AdCallback
import com.cf.awevfx.ui.transform.detailList.viewHolder.TransformItemViewHolder
import com.cf.awevfx.ui.transform.homeList.TransformHomeListFragment
import com.cf.awevfx.ui.transform.produceresult.TransformProduceActivity
import com.cf.easypay.OCPAKeyBehaviour
import com.tencent.mmkv.MMKV
import data.report.DataReportConfig
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.nio.file.Paths

/** An item unlocked by a reward ad (ptype 2), from the start: the ad's tip, the produce after its close, its reports. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class, shadows = [AppStartScreens.RealTabHost::class, AppStartScreens.RealTabSpec::class])
class UiAdUnlockTest {
    private lateinit var backend: BackendStub

    @Before
    fun start() {
        backend = BackendStub.start(18123, Paths.get("stubs/backend/data"))
        val app = RuntimeEnvironment.getApplication()
        // A fixed ANDROID_ID keeps this class's device identity the same on every run.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "3e8a61c0b2f94d75")
        MMKV.mmkvWithID("id_default", MMKV.MULTI_PROCESS_MODE).apply {
            encode("key_is_showed_privacy_dlg", false)
            encode("key_user_guide_page", true)
        }
        // A face picked on an earlier visit, which the detail page offers again.
        val face = File(app.filesDir, "face.png").apply { writeBytes(ByteArray(64)) }
        // This is stored before SplashActivity starts, so the list is already there when the
        // detail page reads it.
        MmkvStore.putList("key_transform_detail_face_list", listOf(face.path))
    }

    @After
    fun stop() {
        backend.stop()
    }

    /** Launcher -> 换脸 -> 萌宠 -> its ad item -> 看广告免费制作: the detail page and the reward ad over it. */
    private fun showTheUnlockAd(): Pair<TransformDetailListActivity, View> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        click(ShadowDialog.getLatestDialog(), "同意")
        // MainActivity is built from the intent the splash started after 同意 was tapped.
        val main = Robolectric.buildActivity(MainActivity::class.java, waitFor { shadowOf(splash).nextStartedActivity }).setup().get()
        val tabs = main.viewBinding.fragmentTabHost.tabWidget
        (0 until tabs.tabCount).map { tabs.getChildTabViewAt(it) }.first { textView(it, "换脸") != null }.performClick()
        waitFor { textView(main.window.decorView, "萌宠") }.performClick()
        // Waits until the fragment for category 102 under the transform tab has at least one child
        // view in its grid, because the fragments and their items appear only after loading.
        val grid = waitFor {
            main.supportFragmentManager.findFragmentByTag("transform")!!.childFragmentManager.fragments
                .filterIsInstance<TransformHomeListFragment>().firstOrNull { it.getCategory().cid == 102 }
                ?.let { it.viewBinding.recyclerView.binding.recyclerView }?.takeIf { it.childCount > 0 }
        }
        // Tapping the first cell starts the detail activity, which is then built by hand from the
        // started intent.
        grid.getChildAt(0).performClick()
        val detail = Robolectric.buildActivity(TransformDetailListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        (waitFor { textView(detail.window.decorView, "看广告免费制作") }.parent as View).performClick()
        // The returned view is the ad's close label; clicking it closes the ad in these tests.
        return detail to waitFor { textView(detail.window.decorView, "激励视频广告（点击关闭）") }
    }

    @Test
    fun closingTheRewardAdOpensTheProducePage() {
        val (detail, ad) = showTheUnlockAd()
        // The reward tip shows over the ad; nothing opens before the ad is closed.
        assertEquals("看完视频即可免费使用", waitFor { detail.adShowStrategy.tipDialog?.takeIf { it.popupWindow.isShowing } }.binding.tipText.text)
        // peekNextStartedActivity does not consume the queue, so the nextStartedActivity call
        // after the close still sees the first start.
        assertEquals(null, shadowOf(detail).peekNextStartedActivity())
        ad.performClick()
        val produce = waitFor { shadowOf(detail).nextStartedActivity }
        assertEquals(TransformProduceActivity::class.java.name, produce.component!!.className)
        // The produce page must receive this item's id, 10201.
        assertEquals(10201, produce.getIntExtra("ws_item_id", 0))
    }

    @Test
    fun theShownRewardAdReportsItsShowAndRevenueWithItsPriceAndSource() {
        showTheUnlockAd()
        val app = RuntimeEnvironment.getApplication()
        // The SDK instance is looked up with the app's own report id and server URL, so it is the
        // shared instance the app tracks through.
        val sdk = ThinkingAnalyticsSDK.sharedInstance(TDConfig.getInstance(app, DataReportConfig.dataReportAppId, DataReportConfig.dataReportServerUrl))
        // 1: the item's ad shown (TransformDetailController); 3: its revenue, at the price GroMore gives for the shown ad.
        val events = waitFor {
            // Only events for position 10209 are kept, and the wait lasts until at least two of
            // them have been tracked.
            sdk.events.filter { it.getString("#event_name") == "talrevia_ad" }.map { it.getJSONObject("properties") }
                .filter { it.getString("posid") == "10209" }.takeIf { it.size >= 2 }
        }
        // The show action 1 must come before the revenue action 3, in tracking order.
        assertEquals(listOf(1, 3), events.map { it.getInt("action") })
        // Both values are read as strings, so the price must appear in the text form 1500.0.
        assertEquals("1500.0", events[1].getString("ecpm"))
        assertEquals("900003", events[1].getString("raw_id"))
        // The same show must also reach the backend's OCPA endpoint; its body is found by
        // ad_pos_id.
        val show = waitFor { backend.ocpaBodies().map { JSONObject(it) }.firstOrNull { it.optString("ad_pos_id") == "10209" } }
        assertEquals("csj", show.getString("ad_source"))
        assertEquals("1500.0", show.getString("ad_price"))
        // The event type must be the reward-video show key.
        assertEquals(OCPAKeyBehaviour.KEY_REWARD_VIDEO_SHOW.value, show.getInt("event_type"))
    }

    @Test
    fun aRewardAdThatFailsToShowNoLongerBlocksTheNextProduceTap() {
        val (detail, _) = showTheUnlockAd()
        // The detail list is a RecyclerView of item pages.
        val list = detail.transformPlayer.binding.recyclerView
        val button = textView(detail.window.decorView, "看广告免费制作")!!.parent as View
        // Walks up from the button to the view directly under the list, which is the page that
        // holds this item.
        val page = generateSequence(button) { it.parent as? View }.first { it.parent === list }
        // The controller is taken from that page's view holder, so the flag checked belongs to
        // this item.
        val controller = (list.getChildViewHolder(page) as TransformItemViewHolder).controller!!
        // The ad's show fails: the produce in flight ends, so the next tap is not ignored.
        AdCallback(controller).onAdShowFailed(null, 10001)
        assertEquals(false, controller.producing)
    }
}
