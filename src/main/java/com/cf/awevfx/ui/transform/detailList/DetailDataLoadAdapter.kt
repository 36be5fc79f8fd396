/*
 * Supplies the detail screen's list data from TransformListCache, sharing the per-category
 * ListDataAdapter held there. Refresh is delegated to the cache. Load-more and the initial list
 * look up the adapter keyed by wpCate.cid, in the template map or the category map as chosen by
 * isTemplateFetch().
 */
package com.cf.awevfx.ui.transform.detailList

import com.cf.awevfx.model.dataload.DataLoadAdapter
import com.cf.awevfx.model.dataload.IDataLoadResult
import com.cf.awevfx.model.transform.BaseTransformData
import com.cf.awevfx.model.transform.TransformItemCategory
import com.cf.awevfx.ui.transform.homeList.ListDataAdapter
import com.cf.awevfx.ui.transform.homeList.TransformListCache

class DetailDataLoadAdapter(transformItemCategory: TransformItemCategory) :
    DataLoadAdapter(transformItemCategory) {

    override fun onRefresh(refreshData: Boolean, onFinish: IDataLoadResult<BaseTransformData>) {
        TransformListCache.updateAdapter(wpCate, refreshData, onFinish)
    }

    override fun onLoadMore(onFinish: IDataLoadResult<BaseTransformData>) {
        val adapterCache = if(wpCate.isTemplateFetch()) TransformListCache.templateAdapters else TransformListCache.categoryAdapters
        adapterCache.get(wpCate.cid)?.apply {
            loadMoreData(wpCate, onFinish)
        }?:ListDataAdapter().apply {
            loadMoreData(wpCate, onFinish)
            adapterCache.put(wpCate.cid, this)
        }
    }

    override val initList: ArrayList<BaseTransformData>
        get() {
            val adapterCache = if(wpCate.isTemplateFetch()) TransformListCache.templateAdapters else TransformListCache.categoryAdapters
            // Empty when no adapter is cached yet for this cid.
            return adapterCache.get(wpCate.cid)?.items ?: ArrayList<BaseTransformData>()
        }
}
