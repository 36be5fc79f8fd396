/*
 * Callback for data loads: it receives either a list of results with a more-available flag, or an
 * error code and message.
 */
package com.cf.awevfx.model.dataload

interface IDataLoadResult<T> {
    fun onSuccess(list: ArrayList<T>, hasMore: Boolean)
    fun onError(errCode: Int, errMsg: String?)
}
