/*
 * Handles a tap on a list row through the enclosing FrameworkRecyclerView. ItemType items act on
 * the adapter's load state; other items go to the config's onItemClickListener. Outside a
 * FrameworkRecyclerView the tap does nothing.
 */
package ui.list

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import item.ItemType

class ItemClickListener (
    val adapter: BaseItemAdapter<*, *>,
    val item: ListItem<*>,
    val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        val recyclerView = adapter.findRecyclerView(view)
        if (recyclerView != null) {
            // Read at tap time, so it reflects where the holder sits now; an unbound holder gives
            // RecyclerView.NO_POSITION (-1).
            val position = holder.absoluteAdapterPosition
            val id = holder.itemId
            if (item is ItemType) {
                // Any state other than 2 or 3 does nothing.
                when (recyclerView.config.adapter.getLoadState()) {
                    // state 2: reset to state 1 and request data again
                    2 -> {
                        recyclerView.config.adapter.setLoadState(1)
                        recyclerView.requestData(true, true, false)
                    }
                    // state 3: open the Wi-Fi settings
                    3 -> {
                        val context = recyclerView.context
                        val intent = Intent("android.settings.WIFI_SETTINGS")
                        context.startActivity(intent)
                    }
                }
            } else {
                // With no listener set, the tap is ignored.
                val listener = recyclerView.config.onItemClickListener
                if (listener != null) {
                    // Passes the inner RecyclerView from the binding, not the
                    // FrameworkRecyclerView.
                    listener.onItemClick(
                        recyclerView.binding.recyclerView,
                        view,
                        item,
                        position,
                        id
                    )
                }
            }
        }
    }

}
