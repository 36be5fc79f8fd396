/*
 * Decides for ResponseCheckInterceptor whether a response body counts as business success, and
 * logs the errors it reports. The constructor's mode picks the class the body is parsed into: 0
 * uses the account module's BaseResponse, and any other value uses the framework's BaseResponse.
 * Success means responseCommon.ret equals 0. A null responseCommon, any other code or a parse
 * exception counts as failure.
 */
package com.ixlador.account.network.interceptor

import app.network.interceptor.ResponseCheckInterceptor
import com.ixlador.account.fromJson
import com.ixlador.account.network.BaseResponse
import com.ixlador.log.EasyLog

class ExceptionLogChecker(val mode: Int) : ResponseCheckInterceptor() {
    override fun isBusinessSuccess(body: String?): Boolean {
        return when (mode) {
            0 -> {
                try {
                    val response = fromJson(body, BaseResponse::class.java)
                    response.responseCommon?.ret == 0
                } catch (e: Exception) {
                    // A body that cannot be parsed is logged under the ExceptionLogInterceptor tag
                    // and reported as failure rather than rethrown.
                    EasyLog.error("ExceptionLogInterceptor", "", e)
                    false
                }
            }
            else -> {
                try {
                    val response = fromJson(body, com.ixlador.framework.network.BaseResponse::class.java)
                    response.responseCommon?.ret == 0
                } catch (e: Exception) {
                    EasyLog.error("ExceptionLogInterceptor", "", e)
                    false
                }
            }
        }
    }
    /**
     * Both mode branches log the message the same way, under the same tag as parse failures.
     */
    override fun onError(message: String) {
        when (mode) {
            0 -> {
                EasyLog.error("ExceptionLogInterceptor", message)
            }
            else -> {
                EasyLog.error("ExceptionLogInterceptor", message)
            }
        }
    }
}
