/*
 * Keeps one ListDataAdapter per category id in two separate maps, picked by whether the category
 * is a template fetch. Repeated requests for the same category reuse the same adapter.
 */
package com.cf.awevfx.ui.transform.homeList

import com.cf.awevfx.model.dataload.IDataLoadResult
import com.cf.awevfx.model.transform.BaseTransformData
import com.cf.awevfx.model.transform.TransformItemCategory

object TransformListCache {
    val templateAdapters = HashMap<Int, ListDataAdapter>()
    val categoryAdapters = HashMap<Int, ListDataAdapter>()

    // Reuses the cached adapter of the category, or creates and caches a new one
    fun updateAdapter(
        wpCate: TransformItemCategory,
        loadMore: Boolean,
        loadResult: IDataLoadResult<BaseTransformData>,
    ) {
        val maps = if (wpCate.isTemplateFetch()) {
            templateAdapters
        } else {
            categoryAdapters
        }
        // The lookup uses cid alone within the chosen map, so two categories with the same cid and
        // fetch kind share one adapter.
        val findAdapter = maps[wpCate.cid]
        if (findAdapter != null) {
            findAdapter.refreshData(wpCate, loadMore, loadResult)
        } else {
            val newListAdapter = ListDataAdapter()
            newListAdapter.refreshData(wpCate, loadMore, loadResult)
            maps[wpCate.cid] = newListAdapter
        }
    }
}
