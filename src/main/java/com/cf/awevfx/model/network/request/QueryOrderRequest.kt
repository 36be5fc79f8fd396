package com.cf.awevfx.model.network.request

import androidx.annotation.Keep
import com.ixlador.framework.network.BaseRequest
import x5.c

/**
 * Looks up an existing order by orderId; payapp defaults to an empty string.
 */
@Keep
data class QueryOrderRequest(
    @c("order_id")
    private val orderId: String,
    @c("payapp")
    private val payapp: String = "",
)  : BaseRequest() {
}
