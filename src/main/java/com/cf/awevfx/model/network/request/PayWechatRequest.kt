/*
 * Request body for the Wechat route, carrying product_id and client_extra; unlike the Ali request
 * it has no return_url field.
 */
package com.cf.awevfx.model.network.request

import androidx.annotation.Keep
import com.ixlador.framework.network.BaseRequest
import com.google.gson.annotations.SerializedName

@Keep
data class PayWechatRequest(
    @SerializedName("payapp")
    private val payapp: String= "",
    @SerializedName("product_id")
    private val productId: String,
    @SerializedName("client_extra")
    private val clientExtra: ClientExtra,
)  : BaseRequest() {
}
