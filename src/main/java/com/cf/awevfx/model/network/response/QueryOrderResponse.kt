package com.cf.awevfx.model.network.response

import androidx.annotation.Keep
import com.ixlador.framework.network.BaseResponse
import x5.c

/**
 * Kept so field names survive shrinking; "order" maps onto OrderData.
 */
@Keep
data class QueryOrderResponse(
  @c("order") val order: OrderData
) : BaseResponse()
