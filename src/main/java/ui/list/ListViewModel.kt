package ui.list

import androidx.lifecycle.MutableLiveData
import com.ixlador.framework.base.DisposableViewModel
import java.util.concurrent.atomic.AtomicInteger

abstract class ListViewModel : DisposableViewModel() {
    val refreshData = MutableLiveData<List<ListItem<*>>>()
    val loadMoreData = MutableLiveData<List<ListItem<*>>>()
    var pageIndex = AtomicInteger(0)

    /**
     * 请求分页数据
     *
     * @param refresh 是刷新操作
     * @param loadMore 是加载更多操作
     * @param nextPage 下一的页码
     */
    abstract fun requestPage(refresh: Boolean, loadMore: Boolean, nextPage: Int)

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
