/*
 * Long-press handler that finds the enclosing FrameworkRecyclerView and reads the holder's
 * position and id. It returns false in every case, so the long click is never consumed.
 */
package ui.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import item.ItemType

class ItemLongClickListener(
        val adapter: BaseItemAdapter<*, *>,
        val item: ListItem<*>,
        val holder: RecyclerView.ViewHolder
    ) : View.OnLongClickListener {

        override fun onLongClick(view: View): Boolean {
        val recyclerView = adapter.findRecyclerView(view)
        if (recyclerView != null) {
            val position = holder.absoluteAdapterPosition
            val id = holder.itemId

            if (item !is ItemType) {
                val config = recyclerView.config
            }
        }

        return false
    }
}
