/*
 * Drives a vertically paged, snapping video list. initRecyclerView wires the adapter, a
 * PagerSnapHelper and a PagingScrollListener, and observes the view model's list. Each page change
 * stores the position in the view model and calls updateSnapItem. That call releases the previous
 * page's holder, binds the new item, hands its video URL and texture to the one shared
 * PlayerEngine, asks for more data on the last page and preloads previews of the next two items.
 * pagerSnapHelper and linearLayoutManager are lateinit, so initRecyclerView must run before any
 * method that looks up the snapped page. pausePlayback registers this object as an account
 * callback and resumePlayback removes it.
 */
package com.cf.awevfx.ui.transform.detailList

import app.util4.isActivityAlive
import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixlador.account.AccountCallback
import com.ixlador.account.AccountManager
import com.ixlador.framework.base.BaseApplication
import com.bumptech.glide.Glide
import com.cf.awevfx.model.transform.TransformItem
import com.cf.awevfx.ui.transform.detailList.viewHolder.BaseTransformViewHolder
import com.cf.awevfx.ui.transform.detailList.viewHolder.TransformItemViewHolder
import com.cf.awevfx.widget.PagingScrollListener
import app.binding.RefreshListBinding
import app.image.GlideUtils
import player.PlayerEngine

class TransformPlayer(val context: AppCompatActivity, val binding: RefreshListBinding) : AccountCallback {
    /**
     * Set in initRecyclerView; every snapped-page lookup reads it, so calling those methods
     * earlier throws.
     */
    lateinit var pagerSnapHelper: PagerSnapHelper

    /**
     * Obtained from the activity's ViewModelProvider, so it is the same instance for everything
     * asking that activity.
     */
    val detailListVM: TransformDetailListViewModel by lazy {
        ViewModelProvider(context).get(TransformDetailListViewModel::class.java)
    }
    /**
     * One engine for the whole list; each page change gives it a new data source instead of
     * building a new player.
     */
    val playerEngineProxy: PlayerEngine by lazy {
        PlayerEngine(context)
    }
    /**
     * Page most recently bound by updateSnapItem; compared by identity to skip repeat binds and
     * used to release the previous holder.
     */
    var lastSnapView: View? = null

    val detailListAdapter: com.cf.awevfx.ui.transform.detailList.DetailListAdapter by lazy {
        com.cf.awevfx.ui.transform.detailList.DetailListAdapter(context).apply {
            itemClickListener = { _, item, view, _ ->
                run {

                }
            }
        }
    }

    lateinit var linearLayoutManager: TransformLinearLayoutManager


    /**
     * Turns snap-page changes into the view model's currentPosition and a rebind of the snapped
     * page.
     */
    private val listPageChangeListener = object : PagingScrollListener.PageChangeListener {
        override fun scrolled(view: RecyclerView, dx: Int, dy: Int) {

        }

        override fun pageChanged(oldPosition: Int, newPosition: Int) {
            detailListVM.currentPosition.value = newPosition
            updateSnapItem()

            detailListVM.transformList.value?.takeIf { it.isNotEmpty() }?.get(detailListVM.currentPosition.value!!)?.let { data ->
                if (data is TransformItem) {

                }
            }
        }

        override fun scrollStateChanged(view: RecyclerView, newState: Int) {

        }
    }

    /**
     * 下拉刷新
     */
    fun onSwipeRefresh(player: TransformPlayer, swipeRefreshLayout: SwipeRefreshLayout) {
        // The refresh indicator is cleared only from the CallbackLoadResult callback, so it stays
        // visible until the load reports back.
        player.detailListVM.dataLoadAdapter?.onRefresh(true, CallbackLoadResult(player.detailListVM) {
            swipeRefreshLayout.isRefreshing = false
        })
    }


    /**
     * Set by pausePlayback and read by resumePlayback, so resuming without a prior pause neither
     * prepares the engine nor resumes a holder.
     */
    private var paused = false

    /**
     * Sets up the paged list: one page per item, snapping to whole pages, swipe to refresh, and
     * the item list of the view model shown as it changes.
     */
    fun initRecyclerView() {
        linearLayoutManager = TransformLinearLayoutManager(context)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = detailListAdapter
        pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(binding.recyclerView)
        // Starts from the view model's saved position, or 0 if unset, so the first page change is
        // measured from there.
        val pageScrollListener =
            PagingScrollListener(pagerSnapHelper, detailListVM.currentPosition.value ?: 0, listPageChangeListener)
        binding.recyclerView.addOnScrollListener(pageScrollListener)
        binding.refreshLayout.setOnRefreshListener { onSwipeRefresh(this, binding.refreshLayout) }
        // Observed with the activity as lifecycle owner; the same scroll listener is passed so the
        // callback can act on it after each diff.
        detailListVM.transformList.observe(context, Observer(TransformListUpdateCallback(this, pageScrollListener)))
    }

    /**
     * Hides what the current page shows besides its video.
     */
    fun nonVideoHidden() {
        // Returns without doing anything when no view is snapped, e.g. an empty list.
        val snapView = pagerSnapHelper.findSnapView(linearLayoutManager) ?: return
        (binding.recyclerView.getChildViewHolder(snapView) as? BaseTransformViewHolder)?.onHide()
    }

    fun onPause() {
        pausePlayback()
    }

    fun onResume() {
        resumePlayback()
    }

    fun onDestroy() {
        // Removed here too, since a pause registers it and the activity may be destroyed before a
        // resume.
        AccountManager.getInstance().removeCallback(this)
        playerEngineProxy.release()
    }

    override fun onResult(result: Any?) {
        // Registered only by pausePlayback. A recorded produce click is cleared before
        // produceWithFace runs, so a later result does not replay it.
        val snapView = pagerSnapHelper.findSnapView(linearLayoutManager) ?: return
        val holder = binding.recyclerView.getChildViewHolder(snapView) as? BaseTransformViewHolder
        val controller = (holder as TransformItemViewHolder).controller
        if (controller != null && controller.clickedProduce) {
            controller.clickedProduce = false
            controller.produceWithFace(controller.selectedFace)
        }
    }

    override fun onFinished() {

    }

    fun pausePlayback() {
        // The flag and engine pause take effect even when no page is snapped; in that case the
        // account callback is not registered.
        paused = true
        playerEngineProxy.pause()

        val snapView = pagerSnapHelper.findSnapView(linearLayoutManager) ?: return
        val holder = binding.recyclerView.getChildViewHolder(snapView) as? BaseTransformViewHolder
        holder?.onPause()
        AccountManager.getInstance().addCallback(this)
    }

    fun resumePlayback() {
        if (paused) {
            playerEngineProxy.prepare()

            // This return leaves the whole method, so with no snapped view paused stays true and
            // the callback stays registered.
            val snapView = pagerSnapHelper.findSnapView(linearLayoutManager) ?: return
            val holder = binding.recyclerView.getChildViewHolder(snapView) as? BaseTransformViewHolder
            holder?.onResume()

        }
        paused = false
        AccountManager.getInstance().removeCallback(this)
    }


    fun updateSnapItem() {

        val snapView = pagerSnapHelper.findSnapView(linearLayoutManager) ?: return

        // Skips rebinding when the snapped page is the one already bound.
        if (snapView == lastSnapView) return

        val newAdapterPosition = linearLayoutManager.getPosition(snapView)

        // getPosition is negative for a view without an adapter position; nothing is bound then.
        if (newAdapterPosition < 0) return
        // The last page asks for the next batch: with 10 items, snapping to index 9 calls
        // onLoadMore.
        if (newAdapterPosition >= detailListAdapter.itemCount - 1) {
            // 加载更多
            detailListVM.dataLoadAdapter?.onLoadMore(ViewModelLoadResult(detailListVM, null))
        }
        // Uses the view model's currentPosition, which pageChanged sets just before calling here,
        // rather than newAdapterPosition.
        val uiData = detailListAdapter.getItem(detailListVM.currentPosition.value!!)
        (uiData as? TransformItem)?.let { user ->
            // 停止上一个视频播放
            if (lastSnapView != null) {
                val oldAdapterPosition = linearLayoutManager.getPosition(lastSnapView!!)
                val lastData = detailListAdapter.getItem(oldAdapterPosition)
                if (lastData is TransformItem){
                    // For a video page the engine is paused and the old holder gets onDestroy;
                    // every old holder then gets onRelease before the new page is bound.
                    playerEngineProxy.pause()

                    (binding.recyclerView.getChildViewHolder(lastSnapView!!) as? BaseTransformViewHolder)?.onDestroy()
                    playerEngineProxy.pause()
                }
                (binding.recyclerView.getChildViewHolder(lastSnapView!!) as? BaseTransformViewHolder)?.onRelease()

            }
            (binding.recyclerView.getChildViewHolder(snapView) as? BaseTransformViewHolder)?.onItemChanged(user)
            // 播放新的视频
            val videoUrl = user.videoUrl
            // Items without a video URL are bound to their holder but never given to the engine.
            if (!videoUrl.isNullOrEmpty()) {

                (binding.recyclerView.getChildViewHolder(snapView) as? BaseTransformViewHolder)?.let {vh ->
                    vh.getPlayTextureView()?.let { playerTextureView ->
                        val surfaceTexture = playerTextureView.surfaceTexture
                        // The shared engine gets the new page's URL and surface, then a listener
                        // tied to this holder; the texture view gets its own listener.
                        playerEngineProxy.setDataSource(videoUrl, surfaceTexture)
                        playerEngineProxy.setAdapter(
                            TransformPlayerListener(
                                playerTextureView,
                                this@TransformPlayer,
                                vh
                            )
                        )
                        playerTextureView.setSurfaceTextureListener(
                            PlayerTextureListener(
                                this@TransformPlayer,
                                playerTextureView
                            )
                        )
                    }
                }

            }
            // Recorded before the activity check, so the next call still skips or releases this
            // page.
            lastSnapView = snapView
            if (context.isDestroyed || context.isFinishing) { // 未销毁的状态下预加载
                return
            }
            // 预加载图片: the next two TransformItem entries after the current one
            var preloadPosition = newAdapterPosition
            // Walks forward, skipping entries that are not TransformItem, until two previews are
            // loaded or the list ends; from index 0 over [item, other, item, item], indices 2 and
            // 3 are preloaded.
            var preloadCount = 0
            while (preloadCount < 2) {
                preloadPosition++
                if (preloadPosition > detailListAdapter.itemCount - 1) {
                    break
                }
                val itemData = detailListAdapter.getItem(preloadPosition)
                if (itemData !is TransformItem) {
                    continue
                }
                // Uses the application context, so the Activity liveness check applies only if
                // that context is an Activity.
                val context = BaseApplication.context
                itemData.previewImgUrl?.let { imgUrl ->
                    if (context !is Activity || context.isActivityAlive()) {
                        Glide.with(context!!).load(imgUrl).apply(GlideUtils.defaultOptions()).preload()
                    }
                }
                preloadCount++
            }
        }
    }

}
