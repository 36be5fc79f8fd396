package com.cf.awevfx.model.network.request

import androidx.annotation.Keep
import com.ixlador.framework.network.BaseRequest
import x5.c

/**
 * WeChat order request; unlike the Alipay form it has no returnUrl field.
 */
@Keep
data class PayWechatRequest(
    @c("payapp")
    private val payapp: String= "",
    @c("product_id")
    private val productId: String,
    @c("client_extra")
    private val clientExtra: ClientExtra,
)  : BaseRequest() {
}
