/*
 * Request body for paying one product through the Ali route; only productId and clientExtra must
 * be passed, while payapp and return_url default to empty strings.
 */
package com.cf.awevfx.model.network.request

import androidx.annotation.Keep
import com.ixlador.framework.network.BaseRequest
import com.google.gson.annotations.SerializedName

@Keep
data class PayAliRequest(
    @SerializedName("payapp")
    private val payapp: String = "",
    @SerializedName("product_id")
    private val productId: String,
    @SerializedName("return_url")
    private val returnUrl: String = "",
    @SerializedName("client_extra")
    private val clientExtra: ClientExtra,
)  : BaseRequest() {
}
