package com.ixlador.framework

import android.content.Context
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixlador.framework.base.list.FrameworkRecyclerView
import com.ixlador.framework.base.list.multitype.PlayerCallback
import item.ItemType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.list.ListItem
import ui.list.ListViewModel

@RunWith(RobolectricTestRunner::class)
class FrameworkListTest {

    /** Serves pages of two rows named after the page number. */
    class PagesViewModel : ListViewModel() {
        val requested = mutableListOf<Int>()
        override fun requestPage(loadMore: Boolean, retry: Boolean, page: Int) {
            requested.add(page)
            postViewData(loadMore, listOf(ListItem("p$page-a"), ListItem("p$page-b")))
        }
    }

    class TextDelegate : PlayerCallback() {
        override fun createViewHolder(inflater: LayoutInflater, context: Context, parent: ViewGroup): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(context)) {}

        override fun bindViewHolder(holder: RecyclerView.ViewHolder, data: Any?) {
            (holder.itemView as TextView).text = (data as ListItem<*>).data.toString()
        }
    }

    @Test
    fun firstPageThenLoadMoreAppendsAndPullRefreshStartsOver() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val list = FrameworkRecyclerView(activity)
        activity.setContentView(list)
        val viewModel = PagesViewModel()
        list.setup(FrameworkRecyclerView.ListConfig().setViewModel(viewModel))
        list.config.adapter.register(ListItem::class.java, TextDelegate())
        shadowOf(Looper.getMainLooper()).idle()

        val adapter = list.config.adapter
        // two rows and the load-state row, which asks for more
        assertEquals(3, adapter.itemCount)
        assertEquals(1, adapter.getLoadState())

        list.requestData(true, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(5, adapter.itemCount)
        assertEquals("p2-a", adapter.getItem(2)!!.data)
        assertEquals(ItemType::class.java, adapter.getItem(4)!!.javaClass)

        list.requestData(false, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, adapter.itemCount)
        assertEquals("p1-a", adapter.getItem(0)!!.data)
        assertEquals(listOf(1, 2, 1), viewModel.requested)
    }
}
