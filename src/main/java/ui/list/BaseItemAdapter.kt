/*
 * Base for list adapters that attach click and long-click listeners to each holder's item view.
 * Those listeners call findRecyclerView to reach the enclosing FrameworkRecyclerView and its
 * config.
 */
package ui.list

import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import com.ixlador.framework.base.list.FrameworkRecyclerView
import com.ixlador.framework.base.list.multitype.PlayerCallback

abstract class BaseItemAdapter<T : ListItem<*>, VH : RecyclerView.ViewHolder> : PlayerCallback() {
    // Walks up the view's parents to the enclosing FrameworkRecyclerView, if any.
    fun findRecyclerView(view: View): FrameworkRecyclerView? {
        var v = view
        // Checks the parent before stepping up, so the view itself is never matched; the walk ends
        // with null at a parent that isn't a ViewGroup.
        while (v.parent is ViewGroup) {
            if (v.parent is FrameworkRecyclerView) {
                return v.parent as FrameworkRecyclerView
            } else {
                v = v.parent as ViewGroup
            }
        }
        return null
    }

    /**
     * Overrides must call super so both listeners are still set.
     */
    @CallSuper
    open fun bindClickListeners(holder: VH, item: T) {
        // A fresh listener on each bind captures the current item, replacing the one left on a
        // recycled holder.
        holder.itemView.setOnClickListener(
            ItemClickListener(
                this, item,
                holder
            )
        )
        holder.itemView.setOnLongClickListener(
            ItemLongClickListener(
                this, item,
                holder
            )
        )
    }
}
