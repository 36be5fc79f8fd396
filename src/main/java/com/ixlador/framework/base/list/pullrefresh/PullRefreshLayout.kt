/*
 * A pull-to-refresh frame that installs its own header, a layout with one text label, and
 * registers itself as the frame's UI handler so the library's callbacks drive that label. Setup
 * runs once in init: build the header binding, set the drag options, install the header, then
 * register the UI handler and set a RefreshHandler built around this layout as the frame's
 * handler. The callbacks only swap the label's string resource, and crossing the threshold while
 * dragging also gives haptic feedback.
 */
package com.ixlador.framework.base.list.pullrefresh

import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.ixlador.framework.R
import com.ixlador.log.EasyLog
import app.binding2.PullRefreshLayoutBinding
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrUIHandler
import `in`.srain.cube.views.ptr.indicator.PtrIndicator
import refresh.RefreshHandler

class PullRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : PtrFrameLayout(context, attrs, 0),
    PtrUIHandler {
    val binding: PullRefreshLayoutBinding

    init {
        val view = LayoutInflater.from(context).inflate(2131427732, this, false)
        // Fails fast with the resource name if the inflated header lacks the label, instead of
        // building a binding with a missing view.
        var binding2 = ViewBindings.findChildViewById<View>(view, R.id.textView) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.textView)}")
        binding = PullRefreshLayoutBinding(view as ConstraintLayout, binding2 as TextView)

        disableWhenHorizontalMove(true)
        setKeepHeaderWhenRefresh(true)
        // A ratio of 1 makes the refresh threshold equal to the header's full height.
        setRatioOfHeaderHeightToRefresh(1f)

        headerView = view
        // append this layout to the UI handler chain unless it is already registered
        addPtrUIHandler(this)
        setPtrHandler(RefreshHandler(this))
    }

    @JvmField
    var onPullRefreshListener: OnPullRefreshListener? = null

    override fun onUIRefreshComplete(layout: PtrFrameLayout) {
        EasyLog.debug("PullRefreshLayout", "onUIRefreshComplete")
        binding.textView.setText(2131689867)
    }

    override fun onUIPositionChange(layout: PtrFrameLayout, isUnderTouch: Boolean, status: Byte, ptrIndicator: PtrIndicator) {
        val mOffsetToRefresh: Int = layout.offsetToRefresh
        val currentPos: Int = ptrIndicator.currentPosY
        val lastPos: Int = ptrIndicator.lastPosY
        // Each branch matches only on the frame where the pull crosses the threshold: with
        // offsetToRefresh 200, moving from 210 to 190 takes the first branch and 190 to 210 takes
        // the second, while moves that stay on one side change nothing.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            // The label changes only while the finger is still down and the status byte is 2, so
            // animated moves across the line after release leave it as it is.
            if (isUnderTouch && status.toInt() == 2) {
                binding.textView.setText(2131689866)
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status.toInt() == 2) {
                binding.textView.setText(2131689869)
                performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            }
        }
    }

    override fun onUIRefreshPrepare(layout: PtrFrameLayout) {
        EasyLog.debug("PullRefreshLayout", "onUIRefreshPrepare")
        binding.textView.setText(2131689866)
    }

    override fun onUIRefreshBegin(layout: PtrFrameLayout) {
        EasyLog.debug("PullRefreshLayout", "onUIRefreshBegin")
        binding.textView.setText(2131689868)
    }

    override fun onUIReset(layout: PtrFrameLayout) {
        EasyLog.debug("PullRefreshLayout", "onUIReset")
    }

    fun setOnPullRefreshListener(listener: OnPullRefreshListener) {
        onPullRefreshListener = listener;
    }

    interface OnPullRefreshListener {
        fun onPullRefresh()
    }
}
