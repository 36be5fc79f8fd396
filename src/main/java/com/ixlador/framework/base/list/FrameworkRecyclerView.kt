/*
 * Shows a paged list that a ListViewModel feeds, with a full-page prompt for the loading, empty
 * and error cases. setup fills in the config's defaults, wires the RecyclerView and
 * pull-to-refresh, observes the view model's refresh and load-more LiveData, listens for network
 * changes, and then starts the first request. Results arrive only through those observers, which
 * set the adapter's items and load state and pick a page state. The state decides whether the list
 * or the prompt view is visible. A main-thread handler delays the loading prompt and briefly
 * blocks touches after each refresh, and it is cleared on detach.
 */
package com.ixlador.framework.base.list

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixlador.framework.R
import com.ixlador.network.NetworkHelper
import com.ixlador.network.exception.GlobalException
import adapter.ListAdapter
import app.binding2.FrameworkRecyclerViewBinding
import item.ItemType
import app.editor.adapter.ItemViewHolderFactory
import ui.list.ListItem
import ui.list.ListViewModel

class FrameworkRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    val binding: FrameworkRecyclerViewBinding

    /**
     * The cast throws ClassCastException unless the context is an AppCompatActivity. The activity
     * is the lifecycle owner for every observer registered in setup.
     */
    private var activity = context as AppCompatActivity

    /**
     * Delayed runnables for the loading prompt and touch unblocking are posted here, so they run
     * on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 状态
     */
    private var state: Int = STATE_CONTENT

    /**
     * 是否拦截事件
     */
    private var touchIntercepted = false

    /**
     * Assigned only in setup, so calling requestData, or setState with STATE_EMPTY, before setup
     * throws UninitializedPropertyAccessException.
     */
    lateinit var config: ListConfig

    init {
        binding = FrameworkRecyclerViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setup(config: ListConfig) {

        val context = context

        // Runs before the config is stored, so it throws if no view model was set and fills in the
        // adapter, layout manager and empty-page defaults used below.
        config.build(context)

        this.config = config

        binding.recyclerView.apply {
            isVerticalScrollBarEnabled = this@FrameworkRecyclerView.config.scrollbarEnabled
            layoutManager = this@FrameworkRecyclerView.config.layoutManager
            config.itemDecoration?.also { addItemDecoration(it) }
            adapter = this@FrameworkRecyclerView.config.adapter
        }

        // Called for each first page or full reload. It resets scrolling and the pull-refresh
        // indicator, then chooses between error, empty and content.
        config.viewModel.refreshData.observe(activity, Observer {
            blockTouch()
            binding.recyclerView.scrollToPosition(0)
            if (binding.pullRefreshLayout.isRefreshing) {
                binding.pullRefreshLayout.refreshComplete()
            }
            // Restarts scroll tracking from zero to match the jump to position 0.
            binding.recyclerView.scrollChangeListener.apply {
                scrollOffset = 0
                scrollDistance = 0
                scrollEnabled = true
            }
            // Load failures are compared by reference to LoadError rather than by content.
            if (it === LoadError) {
                binding.recyclerView.setCanLoadMore(false)
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // A null activeNetworkInfo counts as offline. Offline leads to STATE_ERROR, which
                // shows the no-network message without a retry button. Otherwise
                // STATE_NETWORK_ERROR shows a retry button.
                if (connectivityManager.activeNetworkInfo?.isAvailable != true) {
                    setState(STATE_ERROR)
                } else {
                    setState(STATE_NETWORK_ERROR)
                }
            } else {
                if (it.isEmpty()) {
                    binding.recyclerView.setCanLoadMore(false)
                    setState(STATE_EMPTY)
                } else {
                    // Items are replaced only for a non-empty result. An empty result leaves the
                    // old items in the adapter but hides the list behind the empty prompt.
                    config.adapter.setItems(it)
                    if (config.loadMoreEnabled) {
                        binding.recyclerView.setCanLoadMore(true)
                        config.adapter.setLoadState(1)
                    } else {
                        binding.recyclerView.setCanLoadMore(false)
                        config.adapter.setLoadState(0)
                    }
                    setState(STATE_CONTENT)
                }
            }
        })

        binding.pullRefreshLayout.apply {
            isEnabled = this@FrameworkRecyclerView.config.pullRefreshEnabled
            if (this@FrameworkRecyclerView.config.pullRefreshEnabled) {
                setOnPullRefreshListener(RecyclerRefreshListener(this@FrameworkRecyclerView))
            }
        }

        if (this.config.loadMoreEnabled) {
            // Also blocks touches for 500 ms right after setup when load more is on.
            blockTouch()
            // Appended pages are delivered here. This observer is registered only when load more
            // is enabled, so with it disabled loadMoreData is never observed.
            config.viewModel.loadMoreData.observe(activity, Observer {
                // A failed page turns off further load-more triggers and only changes the
                // adapter's footer load state (3 when offline, 2 otherwise). The page state stays
                // unchanged.
                if (it === LoadError) {
                    binding.recyclerView.setCanLoadMore(false)
                    val connectivityManager =
                        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    if (connectivityManager.activeNetworkInfo?.isAvailable != true) {
                        config.adapter.setLoadState(3)
                    } else {
                        config.adapter.setLoadState(2)
                    }
                } else {
                    if (it.isEmpty()) {
                        binding.recyclerView.setCanLoadMore(false)
                        // An empty page sets load state 0 when the view model's page counter reads
                        // 1, and 4 otherwise.
                        if (config.viewModel.page.get() == 1) {
                            config.adapter.setLoadState(0)
                        } else {
                            config.adapter.setLoadState(4)
                        }
                    } else {
                        // The load state is set to 0 while the new items are appended, then back
                        // to 1.
                        binding.recyclerView.setCanLoadMore(true)
                        config.adapter.setLoadState(0)
                        config.adapter.addItems(it)
                        config.adapter.setLoadState(1)
                    }
                }
            })

            binding.recyclerView.setOnLoadMoreListener(RecyclerLoadMoreListener(this))
        }

        // Ignored while detached. With autoRefreshWhenNetworkChanged set, regaining the network
        // reloads a full-page error with the loading prompt. It also retries a failed footer (load
        // state 2 or 3) as a pull refresh. Losing the network turns loading or network error into
        // STATE_ERROR, and footer state 2 into 3.
        NetworkHelper.observerNetworkState(activity) { network ->
            if (!isAttachedToWindow) {
                return@observerNetworkState
            }
            if (config.viewModel.autoRefreshWhenNetworkChanged) {
                if (network) {
                    if (state == STATE_ERROR || state == STATE_NETWORK_ERROR) {
                        requestData(false, true, true)
                    } else if (state == STATE_CONTENT && (config.adapter.getLoadState() == 2
                                || config.adapter.getLoadState() == 3)
                    ) {
                        config.adapter.setLoadState(1)
                        requestData(true, true)
                    }
                } else {
                    if (state == STATE_NETWORK_ERROR || state == STATE_LOADING) {
                        setState(STATE_ERROR)
                    } else if (state == STATE_CONTENT && config.adapter.getLoadState() == 2) {
                        config.adapter.setLoadState(3)
                    }
                }
            }
        }

        // The first load shows the delayed loading prompt.
        requestData(false, false, true)
    }

    /**
     * Only starts the request. The outcome comes back through the LiveData observers registered in
     * setup.
     */
    fun requestData(isPullRefresh: Boolean, isRetryClick: Boolean, showLoading: Boolean = false) {
        if (showLoading) {
            setState(STATE_LOADING)
        }
        config.viewModel.requestApi(isPullRefresh, isRetryClick, context)
    }

    /**
     * Rebinds the current items without requesting new data.
     */
    fun refresh() {
        val adapter = binding.recyclerView.adapter
        adapter?.notifyDataSetChanged()
    }

    /**
     * 设置状态
     */
    fun setState(state: Int) {
        // For example, STATE_LOADING followed by STATE_CONTENT 300 ms later cancels the pending
        // prompt, so the list never flickers away. After 600 ms the prompt has already shown and
        // is replaced.
        this.state = state
        // Cancels any pending loading prompt first, so a slow runnable cannot cover a newer state.
        handler.removeCallbacks(showLoadingRunnable)
        when (state) {
            // The list stays visible at first, and the loading prompt appears only if no other
            // state arrives within 500 ms.
            STATE_LOADING -> handler.postDelayed(
                showLoadingRunnable,
                500
            )
            STATE_EMPTY -> {
                binding.pullRefreshLayout.visibility = View.GONE
                binding.promptView.apply {
                    // Both values are non-default after build, so the image is R.drawable.empty
                    // and the message is page_state_empty unless set.
                    setEmptyStateMessage(config.emptyImageRes, config.emptyMessage)
                    visibility = View.VISIBLE
                }
            }
            STATE_NETWORK_ERROR -> {
                binding.pullRefreshLayout.visibility = View.GONE
                binding.promptView.apply {
                    setNetworkErrorStateMessage(
                        retryOnClickListener,
                        resources.getString(R.string.page_state_network_error)
                    )
                    visibility = View.VISIBLE
                }
            }
            STATE_ERROR -> {
                binding.pullRefreshLayout.visibility = View.GONE
                binding.promptView.apply {
                    setNoNetworkStateMessage(
                        resources.getString(R.string.page_state_no_network)
                    )
                    visibility = View.VISIBLE
                }
            }
            STATE_CONTENT -> {
                binding.pullRefreshLayout.visibility = View.VISIBLE
                binding.promptView.visibility = View.GONE
            }
            else -> {
            }
        }
    }

    /**
     * 重试事件
     */
    private val retryOnClickListener by lazy {
        // Retrying reloads the first page with the loading prompt, the same as the initial request
        // but marked as a retry click.
        OnClickListener { requestData(false, true, true) }
    }

    /**
     * 显示加载数据
     */
    private val showLoadingRunnable by lazy {
        // Lazy gives one shared instance, and Handler.removeCallbacks matches by instance, so
        // setState can cancel exactly what it posted.
        Runnable {
            binding.pullRefreshLayout.visibility = View.GONE
            binding.promptView.apply {
                setLoadingState()
                visibility = View.VISIBLE
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Drops every pending runnable, both the loading prompt and the touch unblocking.
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    /**
     * 刷新数据后短暂拦截触摸事件
     */
    private fun blockTouch() {
        touchIntercepted = true
        // Touches resume after 500 ms via resumeTouchRunnable, which is also one lazy instance.
        handler.postDelayed(resumeTouchRunnable, 500)
    }

    private val resumeTouchRunnable by lazy {
        Runnable {
            touchIntercepted = false
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true keeps touch events from reaching the RecyclerView and pull-refresh layout
        // while blocked.
        return if (touchIntercepted) true else super.onInterceptTouchEvent(ev)
    }

    /**
     * Holds what setup needs. The setters return the same instance for chaining, and build fills
     * in what was left unset.
     */
    class ListConfig {

        lateinit var viewModel: ListViewModel

        lateinit var adapter: ListAdapter

        lateinit var layoutManager: androidx.recyclerview.widget.RecyclerView.LayoutManager

        var itemDecoration: androidx.recyclerview.widget.RecyclerView.ItemDecoration? = null

        var onItemClickListener: OnItemClickListener? = null

        var onItemSubViewClickListener: OnItemSubViewClickListener? = null

        var pullRefreshEnabled: Boolean = true

        var loadMoreEnabled: Boolean = true

        var scrollbarEnabled: Boolean = true

        @DrawableRes
        var emptyImageRes: Int = -1

        var emptyMessage: String = ""

        /**
         * 补全未设置的默认配置
         */
        fun build(context: Context) {
            // The view model is the only required setting, and no default is created for it.
            if (!::viewModel.isInitialized) {
                throw GlobalException("you should set a ViewModel", null)
            }

            if (!::adapter.isInitialized) {
                // The default adapter binds ItemType entries with ItemViewHolderFactory.
                adapter = ListAdapter().apply {
                    register(ItemType::class.java, ItemViewHolderFactory())
                }
            }

            if (!::layoutManager.isInitialized) {
                layoutManager = LinearLayoutManager(context)
            }

            // TextUtils.isEmpty treats an empty string as unset, so a blank message is replaced by
            // page_state_empty.
            if (TextUtils.isEmpty(emptyMessage)) {
                emptyMessage = context.resources.getString(R.string.page_state_empty)
            }

            // -1 marks the image as unset.
            if (emptyImageRes == -1) {
                emptyImageRes = R.drawable.empty
            }
        }

        fun setViewModel(viewModel: ListViewModel): ListConfig {
            this.viewModel = viewModel
            return this
        }

        fun setLayoutManager(layoutManager: androidx.recyclerview.widget.RecyclerView.LayoutManager): ListConfig {
            this.layoutManager = layoutManager
            return this
        }

        fun setOnItemClickListener(onItemClickListener: OnItemClickListener): ListConfig {
            this.onItemClickListener = onItemClickListener
            return this
        }

        fun setOnItemSubViewClickListener(onItemSubViewClickListener: OnItemSubViewClickListener): ListConfig {
            this.onItemSubViewClickListener = onItemSubViewClickListener
            return this
        }
    }

    /**
     * Declares no methods.
     */
    interface OnItemSubViewClickListener

    /**
     * Gets the RecyclerView, the clicked view, its ListItem, the adapter position and the item id.
     */
    interface OnItemClickListener {
        fun onItemClick(
            recyclerView: androidx.recyclerview.widget.RecyclerView,
            clickedView: View,
            item: ListItem<*>,
            position: Int,
            id: Long
        )
    }

    /**
     * Only STATE_CONTENT is public. The other states are set only from inside this view.
     */
    companion object {
        /**
         * 常规状态，正常显示列表数据或加载下拉刷新状态
         */
        const val STATE_CONTENT = 0

        /**
         * 加载数据状态
         */
        private const val STATE_LOADING = 1

        /**
         * 网络错误状态
         */
        private const val STATE_NETWORK_ERROR = 2

        /**
         * 无网络状态
         */
        private const val STATE_ERROR = 3

        /**
         * 数据为空状态
         */
        private const val STATE_EMPTY = 4
    }
}
