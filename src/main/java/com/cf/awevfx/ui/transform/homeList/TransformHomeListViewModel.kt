/*
 * Loads the rows of the home list for one category by asking TransformListCache for that
 * category's data. Each returned TransformItem is wrapped in a TransformListItem before being
 * posted to the list.
 */
package com.cf.awevfx.ui.transform.homeList

import com.cf.awevfx.model.dataload.IDataLoadResult
import com.cf.awevfx.model.transform.BaseTransformData
import com.cf.awevfx.model.transform.TransformItem
import com.cf.awevfx.model.transform.TransformItemCategory
import ui.list.ListItem
import ui.list.ListViewModel
import app.home.adapter.TransformListItem

class TransformHomeListViewModel : ListViewModel() {

    var category: TransformItemCategory? = null

    override fun requestPage(loadMore: Boolean, isRetry: Boolean, page: Int) {
        // Nothing is requested until the fragment has assigned category.
        val wpCate = category ?: return
        // The adapter always gets false for loadMore, so every request refreshes instead of
        // appending, whatever the caller passes.
        TransformListCache.updateAdapter(wpCate, false, object : IDataLoadResult<BaseTransformData> {
            override fun onSuccess(data: ArrayList<BaseTransformData>, hasNext: Boolean) {
                val list = ArrayList<ListItem<*>>()
                for (temp in data) {
                    // Every element is cast to TransformItem, so any other BaseTransformData
                    // subtype throws here.
                    val item = temp as TransformItem
                    list.add(TransformListItem(item))
                }
                // The caller's loadMore flag decides how these rows are posted, even though the
                // cache request above used false.
                postViewData(loadMore, list)
            }

            override fun onError(errorCode: Int, errorMessage: String?) {
            }

        })
    }
}
