/*
 * Request body that asks about an existing order by order_id, with payapp defaulting to an empty
 * string.
 */
package com.cf.awevfx.model.network.request

import androidx.annotation.Keep
import com.ixlador.framework.network.BaseRequest
import com.google.gson.annotations.SerializedName

@Keep
data class QueryOrderRequest(
    @SerializedName("order_id")
    private val orderId: String,
    @SerializedName("payapp")
    private val payapp: String = "",
)  : BaseRequest() {
}
