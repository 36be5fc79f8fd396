package com.cf.awevfx.model.network.request

import androidx.annotation.Keep
import com.ixlador.framework.network.BaseRequest
import x5.c

@Keep
data class PayAliRequest(
    @c("payapp")
    private val payapp: String = "",
    @c("product_id")
    private val productId: String,
    @c("return_url")
    private val returnUrl: String = "",
    @c("client_extra")
    private val clientExtra: ClientExtra,
)  : BaseRequest() {
}
