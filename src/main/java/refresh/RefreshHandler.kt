/*
 * Connects the pull-to-refresh frame to the app's layout: the frame asks whether a pull may start,
 * and once a refresh begins, the layout's listener is told.
 */
package refresh

import android.view.View
import com.ixlador.framework.base.list.pullrefresh.PullRefreshLayout
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler

/**
 * Lets the layout be pulled when its content is scrolled to the top, and hands a started refresh
 * to the layout's onPullRefreshListener.
 */
class RefreshHandler(private val layout: PullRefreshLayout) : PtrHandler {
    /**
     * Uses the library's default test, which allows a pull only when the content cannot scroll
     * further up.
     */
    override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean =
        PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)

    override fun onRefreshBegin(frame: PtrFrameLayout) {
        // With no listener set, the refresh that has begun is passed to no one.
        layout.onPullRefreshListener?.onPullRefresh()
    }
}
