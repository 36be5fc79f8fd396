/*
 * Gson-mapped reply that adds one OrderData, read from the JSON key "order", to whatever
 * BaseResponse carries.
 */
package com.cf.awevfx.model.network.response

import androidx.annotation.Keep
import com.ixlador.framework.network.BaseResponse
import com.google.gson.annotations.SerializedName

@Keep
data class QueryOrderResponse(
  @SerializedName("order") val order: OrderData
) : BaseResponse()
