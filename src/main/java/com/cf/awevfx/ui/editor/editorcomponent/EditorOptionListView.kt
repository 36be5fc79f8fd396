/*
 * Horizontal option picker for the editor: bindData shows the component's label and gives the list
 * a centering layout manager, and setAdapter attaches an OptionAdapter. Loading and progress calls
 * act on the adapter's selected row, whose loading view spins while work runs, and the adapter's
 * selection stays locked until hideLoading. setAdapter must run before refreshVisibleItems,
 * setProgress, showLoading or hideLoading, since each reads the lateinit adapter.
 */
package com.cf.awevfx.ui.editor.editorcomponent

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintRootBinding
import com.cf.awevfx.R
import com.cf.awevfx.model.editor.EditorBaseComponentData
import com.cf.awevfx.model.editor.EditorOptionListComponentData
import com.cf.awevfx.ui.vfx.editor.RotationUpdateListener
import com.cf.awevfx.widget.layoutManager.OptionListCenterLayoutManager

class EditorOptionListView constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : EditorBaseComponent(context, null, defStyleAttr) {
    /**
     * Created on first use and then reused, so bindData, refreshVisibleItems and scrollToPosition
     * all query the same layout manager the list holds.
     */
    private val centerLayoutManagerHolder by lazy {
        OptionListCenterLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    /**
     * Inflated and attached to this view, so the ids looked up below are found among its children.
     */
    val viewBinding = ConstraintRootBinding.inflate(LayoutInflater.from(context), this, true)
    private val viewCache = mutableMapOf<Int, View>()


    private fun getCenterLayoutManager() = centerLayoutManagerHolder


    // Looks a view up once and keeps it for later calls
    fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        // A missing view is not cached, so a later call looks it up again.
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }


    fun bindData(editorComponent: EditorBaseComponentData) {
        // Any other data type throws ClassCastException here.
        editorComponent as EditorOptionListComponentData
        (findCachedViewById(R.id.componentName) as TextView).text = editorComponent.componentBean.label
        val rcyDiy = findCachedViewById(R.id.rcyDiy) as RecyclerView
        rcyDiy.layoutManager = getCenterLayoutManager()

    }

    private lateinit var adapter: OptionAdapter

    fun setAdapter(adapter: OptionAdapter) {
        this.adapter = adapter
        (findCachedViewById(R.id.rcyDiy) as RecyclerView).adapter = adapter
    }


    fun refreshVisibleItems() {
        val firstVisible = getCenterLayoutManager().findFirstVisibleItemPosition()
        val lastVisible = getCenterLayoutManager().findLastVisibleItemPosition()
        // With rows 2 to 5 visible, this rebinds 4 items starting at position 2.
        adapter.notifyItemRangeChanged(firstVisible, lastVisible - firstVisible + 1)
    }


    override fun scrollToPosition(index: Int) {
        getCenterLayoutManager().smoothScrollToPosition(
            findCachedViewById(R.id.rcyDiy) as RecyclerView, RecyclerView.State(), index
        )
    }

    override fun setProgress(progress: Int) {
        // Does nothing when no row is selected.
        adapter.selectedHolder?.loadingView?.also {
            it.setProgress(progress)
        }
    }

    override fun showLoading() {
        val loadingView = adapter.selectedHolder?.loadingView

        if (loadingView != null) {
            loadingView.currentProgress = 0

            // One full turn per second, repeated until hideLoading stops it.
            val animator = ObjectAnimator.ofFloat(0f, 360f).apply {
                addUpdateListener(RotationUpdateListener(loadingView))
                repeatCount = ValueAnimator.INFINITE
                duration = 1000
                interpolator = AccelerateDecelerateInterpolator()
            }
            animator.start()
            loadingView.pulseAnimator = animator
            loadingView.visibility = View.VISIBLE
        }
        // Locked even when no loading view exists, so taps are ignored until hideLoading runs.
        adapter.selectionLocked = true
    }

    override fun hideLoading() {
        adapter.selectedHolder?.loadingView?.stopAnimationsAndHide()
        adapter.selectionLocked = false
    }
}
