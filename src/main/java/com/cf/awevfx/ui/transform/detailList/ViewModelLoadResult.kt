/*
 * Writes a successful load's list into the view model's transformList and then runs the optional
 * callback. hasMore is not used. onError leaves the list unchanged and runs no callback.
 */
package com.cf.awevfx.ui.transform.detailList

import com.cf.awevfx.model.dataload.IDataLoadResult
import com.cf.awevfx.model.transform.BaseTransformData

class ViewModelLoadResult(
    private val viewModel:TransformDetailListViewModel,
    private val callback: (()->Unit)?
):IDataLoadResult<BaseTransformData> {
    override fun onSuccess(list: ArrayList<BaseTransformData>, hasMore: Boolean) {
        viewModel.transformList.value = list
        callback?.invoke()
    }

    override fun onError(errorCode: Int, errMsg: String?) {

    }
}
