/*
 * Base for data sources that feed transform items. Subclasses supply an initial list and may
 * override load-more and refresh. Both report their results through an IDataLoadResult callback.
 */
package com.cf.awevfx.model.dataload

import com.cf.awevfx.model.transform.BaseTransformData
import com.cf.awevfx.model.transform.TransformItem
import com.cf.awevfx.model.transform.TransformItemCategory

abstract class DataLoadAdapter(val transformItemCategory: TransformItemCategory? = TransformItemCategory()) {
    fun getDetailData(transformItemData: TransformItem, onFinish: (BaseTransformData?) -> Unit) {

    }

    abstract val initList: ArrayList<BaseTransformData>

    val wpCate: TransformItemCategory
        get() {
            // Falls back to a fresh category when the constructor received null, so callers always
            // get a non-null value.
            return transformItemCategory ?: TransformItemCategory()
        }

    open fun onLoadMore(onFinish: IDataLoadResult<BaseTransformData>) {

    }

    open fun onRefresh(isLoadMoreData: Boolean, onFinish: IDataLoadResult<BaseTransformData>) {
        // By default, refresh reports failure with code -1 and never calls onSuccess. Subclasses
        // that support refreshing must override it.
        onFinish.onError(-1, "不需要刷新")
    }
}
