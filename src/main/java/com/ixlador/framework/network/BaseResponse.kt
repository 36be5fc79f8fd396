/*
 * Gson base response model; the resp_common JSON field maps to responseCommon, which stays null
 * when that field is absent.
 */
package com.ixlador.framework.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 响应通用模型
 */
@Keep
open class BaseResponse(
    @SerializedName("resp_common")
    var responseCommon: ResponseCommon? = null
) {
    override fun toString(): String {
        return "BaseResponse(responseCommon=$responseCommon)"
    }
}
