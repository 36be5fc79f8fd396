/*
 * Exercises FrameworkRecyclerView under Robolectric with small ListViewModel subclasses that post
 * rows synchronously, and with a TextDelegate that renders each ListItem as a TextView. The tests
 * cover a first page followed by a load-more append, a pull-to-refresh that starts over at page 1,
 * and reassigning the adapter without doubling end-of-list requests. They also cover the offline
 * prompt, which opens Wi-Fi settings and reloads when a network callback reports availability.
 * Because the main looper is paused, each step is followed by idling it or running its tasks by
 * hand.
 */
package com.ixlador.framework

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixlador.framework.base.list.FrameworkRecyclerView
import com.ixlador.framework.base.list.LoadError
import com.ixlador.framework.base.list.multitype.PlayerCallback
import com.ixlador.log.EasyLog
import item.ItemType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import ui.list.ListItem
import ui.list.ListViewModel

@RunWith(RobolectricTestRunner::class)
class FrameworkListTest {

    /** Serves pages of [rows] rows named after the page number. */
    class PagesViewModel(val rows: Int = 2) : ListViewModel() {
        /**
         * Records every page asked for, in order, so tests can check both which pages were
         * requested and how often.
         */
        val requested = mutableListOf<Int>()
        override fun requestPage(loadMore: Boolean, retry: Boolean, page: Int) {
            requested.add(page)
            // Rows are named from the page and a letter: page 2 with two rows gives "p2-a" and
            // "p2-b".
            postViewData(loadMore, List(rows) { ListItem("p$page-${'a' + it}") })
        }
    }

    /** Fails while there is no network, then serves one row. */
    class OfflineViewModel : ListViewModel() {
        /**
         * Flipped by the test; while it is false, every request posts LoadError instead of rows.
         */
        var online = false
        override fun requestPage(loadMore: Boolean, retry: Boolean, page: Int) {
            postViewData(loadMore, if (online) listOf(ListItem("row")) else LoadError)
        }
    }

    class TextDelegate : PlayerCallback() {
        override fun createViewHolder(inflater: LayoutInflater, context: Context, parent: ViewGroup): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(context)) {}

        override fun bindViewHolder(holder: RecyclerView.ViewHolder, data: Any?) {
            (holder.itemView as TextView).text = (data as ListItem<*>).data.toString()
        }
    }

    /** A list on its own screen, set up with [viewModel] and its first page shown. */
    private fun pagesList(viewModel: PagesViewModel): FrameworkRecyclerView {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, because AppCompatActivity needs an AppCompat theme by the
        // time it is created.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        // as AppApplication does; the pull header logs its states
        EasyLog.init(activity.application, false)
        val list = FrameworkRecyclerView(activity)
        activity.setContentView(list)
        list.setup(FrameworkRecyclerView.ListConfig().setViewModel(viewModel))
        list.config.adapter.register(ListItem::class.java, TextDelegate())
        // Idling runs the first page load posted during setup, so callers start with page 1
        // already shown.
        shadowOf(Looper.getMainLooper()).idle()
        return list
    }

    @Test
    fun firstPageThenLoadMoreAppendsAndPullRefreshStartsOver() {
        val viewModel = PagesViewModel()
        val list = pagesList(viewModel)

        val adapter = list.config.adapter
        // two rows and the load-state row, which asks for more
        assertEquals(3, adapter.itemCount)
        assertEquals(1, adapter.getLoadState())

        // A load-more request asks for page 2 and appends it: 2 + 2 rows plus the load-state row
        // give 5 items. Page 2's first row lands at index 2, and the load-state row, an ItemType,
        // moves to index 4.
        list.requestData(true, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(5, adapter.itemCount)
        assertEquals("p2-a", adapter.getItem(2)!!.data)
        assertEquals(ItemType::class.java, adapter.getItem(4)!!.javaClass)

        // a pull past the header's height, then release: the header's texts and a fresh first page
        val pull = list.binding.pullRefreshLayout
        // The pointer moves from y=10 to y=400, a 390 px drag, and the header shows "release to
        // refresh" (松开刷新) before the finger is lifted.
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50f, 10f, 0))
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 50f, 400f, 0))
        assertEquals("松开刷新", pull.binding.textView.text.toString())
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 50f, 400f, 0))
        // the header's scroller re-posts itself at the same instant, so the clock is moved on by hand
        repeat(100) { SystemClock.sleep(20); shadowOf(Looper.getMainLooper()).runOneTask() }
        // After release the header reads "refresh complete" (刷新完成). Page 1 replaces everything,
        // leaving 3 items, and the request log becomes 1, 2, 1.
        assertEquals("刷新完成", pull.binding.textView.text.toString())
        assertEquals(3, adapter.itemCount)
        assertEquals("p1-a", adapter.getItem(0)!!.data)
        assertEquals(listOf(1, 2, 1), viewModel.requested)
    }

    @Test
    fun anAdapterSetAgainStillAsksForOnePageAtTheEnd() {
        // Forty rows overfill the screen, so the end of the list is reached only by the scroll
        // below.
        val viewModel = PagesViewModel(rows = 40)
        val list = pagesList(viewModel)
        val recyclerView = list.binding.recyclerView
        // Assigns the same adapter again; the single page-2 request after scrolling shows that no
        // second end-of-list trigger was added.
        recyclerView.adapter = recyclerView.adapter
        shadowOf(Looper.getMainLooper()).idle()
        // The large offset scrolls straight to the bottom.
        recyclerView.scrollBy(0, 100_000)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1, 2), viewModel.requested)
    }

    @Test
    fun withoutANetworkThePromptOpensWifiSettingsAndTheListReloadsWhenItReturns() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        EasyLog.init(activity.application, false)
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        // Without an active network before setup, the first load ends in LoadError and shows the
        // no-network prompt.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val list = FrameworkRecyclerView(activity)
        activity.setContentView(list)
        val viewModel = OfflineViewModel()
        list.setup(FrameworkRecyclerView.ListConfig().setViewModel(viewModel))
        list.config.adapter.register(ListItem::class.java, TextDelegate())
        shadowOf(Looper.getMainLooper()).idle()

        val prompt = list.binding.promptView
        assertEquals(View.VISIBLE, prompt.visibility)
        assertEquals(activity.getString(R.string.page_state_no_network), prompt.viewBinding.promptMessage.text.toString())
        // With no network, tapping retry launches the Wi-Fi settings screen rather than reloading.
        prompt.viewBinding.promptRetry.performClick()
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(activity).nextStartedActivity.action)

        // This is set before the callbacks fire, so the reload they trigger gets a row instead of
        // LoadError.
        viewModel.online = true
        // Calling onAvailable on each callback the list registered mimics the network coming back.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, prompt.visibility)
        // The row that was reloaded is now first, and the prompt above has been hidden.
        assertEquals("row", list.config.adapter.getItem(0)!!.data)
    }
}
