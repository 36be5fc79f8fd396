/*
 * Opens the detail list when a transform item on the home list is tapped. It hands the detail list
 * the tapped position and a data adapter built for the fragment's current category. The fragment
 * passed in supplies both the host activity and that category.
 */
package com.cf.awevfx.ui.transform.homeList

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixlador.framework.base.list.FrameworkRecyclerView
import com.cf.awevfx.model.transform.TransformItemCategory
import com.cf.awevfx.ui.transform.detailList.DataLoadState
import com.cf.awevfx.ui.transform.detailList.DetailDataLoadAdapter
import com.cf.awevfx.ui.transform.detailList.DetailListLauncher
import ui.list.ListItem
import app.home.adapter.TransformListItem

class HomeListItemClickListener(
    private val fragment: TransformHomeListFragment,
) : FrameworkRecyclerView.OnItemClickListener {


    override fun onItemClick(parent: RecyclerView, view: View, viewData: ListItem<*>, position: Int, id: Long) {
        // Taps on rows of any other item type are ignored.
        if (viewData !is TransformListItem) {
            return
        }
        val activity = fragment.requireActivity()
        // The cast throws if the fragment's category is not a TransformItemCategory.
        val category = fragment.getCategory() as TransformItemCategory
        val loadState = DataLoadState()
        loadState.position = position
        loadState.dataLoadAdapter = DetailDataLoadAdapter(category)
        DetailListLauncher.startActivity(activity, loadState)
    }
}
