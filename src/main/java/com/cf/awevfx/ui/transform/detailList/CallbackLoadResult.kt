/*
 * Forwards a load result to the view model: on success the loaded list replaces transformList. The
 * optional callback runs after both success and error.
 */
package com.cf.awevfx.ui.transform.detailList

import com.cf.awevfx.model.dataload.IDataLoadResult
import com.cf.awevfx.model.transform.BaseTransformData

class CallbackLoadResult(
    private val viewModel:TransformDetailListViewModel,
    private val callback: (()->Unit)?
):IDataLoadResult<BaseTransformData> {
    override fun onSuccess(list: ArrayList<BaseTransformData>, hasMore: Boolean) {
        viewModel.transformList.value = list
        callback?.invoke()
    }

    override fun onError(errorCode: Int, errMsg: String?) {
        callback?.invoke()
    }
}
