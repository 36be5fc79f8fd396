/*
 * Routes row taps in the home list to HomeFragment.onCardClicked, acting only for TypeCardItem
 * rows and ignoring every other item type.
 */
package com.cf.awevfx.ui.home

import app.home.adapter.TypeCardItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixlador.framework.base.list.FrameworkRecyclerView
import ui.list.ListItem

class HomeItemClickListener(
    private val fragment: HomeFragment,
) : FrameworkRecyclerView.OnItemClickListener {
    override fun onItemClick(
        parent: RecyclerView,
        view: View,
        viewData: ListItem<*>,
        position: Int,
        id: Long,
    ) {
        when (viewData) {
            is TypeCardItem -> {
                fragment.onCardClicked(viewData.data.cardData)
            }
        }
    }
}
