/*
 * Base response body whose server status block arrives under "resp_common", and is null when the
 * reply omits it.
 */
package com.ixlador.account.network

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
open class BaseResponse(
    @SerializedName("resp_common")
    var responseCommon: ResponseCommon? = null
) {

    override fun toString(): String {
        return "BaseResponse(responseCommon=$responseCommon)"
    }

}
