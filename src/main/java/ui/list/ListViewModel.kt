package ui.list

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.ixlador.framework.base.DisposableViewModel
import java.util.concurrent.atomic.AtomicInteger

abstract class ListViewModel : DisposableViewModel() {
    val refreshData = MutableLiveData<List<ListItem<*>>>()
    val loadMoreData = MutableLiveData<List<ListItem<*>>>()
    var page = AtomicInteger(0)

    /** Whether the list reloads by itself when the network comes back. */
    var autoRefreshWhenNetworkChanged = true

    /**
     * 请求分页数据
     *
     * @param loadMore 是加载更多操作
     * @param isRetry 是重试操作
     * @param nextPage 下一的页码
     */
    abstract fun requestPage(loadMore: Boolean, isRetry: Boolean, nextPage: Int)

    /**
     * Asks for the next page when [loadMore], else for the first page again (a refresh or retry).
     */
    fun requestApi(loadMore: Boolean, isRetry: Boolean, context: Context) {
        val nextPage = if (loadMore) page.incrementAndGet() else 1.also { page.set(it) }
        requestPage(loadMore, isRetry, nextPage)
    }

    /**
     * Uses postValue, so this is callable off the main thread; separate LiveData lets observers
     * tell replacing data from appending a page.
     */
    fun postViewData(loadMore: Boolean, viewData: List<ListItem<*>>) {
        if (loadMore) {
            loadMoreData.postValue(viewData)
        } else {
            refreshData.postValue(viewData)
        }
    }

}
