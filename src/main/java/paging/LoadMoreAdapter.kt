/*
 * setLoadState only stores the code. An override must call super, or getLoadState keeps returning
 * the old value.
 */
package paging

import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter that ends with a load-state row; [setLoadState] changes what that row shows.
 */
abstract class LoadMoreAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    private var loadState = 0

    fun getLoadState(): Int = loadState

    open fun setLoadState(state: Int) {
        loadState = state
    }
}
