package com.cf.awevfx.model.network.response

import androidx.annotation.Keep
import com.ixlador.framework.network.BaseResponse
import x5.c

/**
 * Unlike OrderData, fee is an Int here, while expires stays a String.
 */
@Keep
data class PayAliResponse(

    @c("order_id")
    val orderId: String,

    @c("fee")
    val fee: Int,

    @c("fee_type")
    val feeType: String,

    @c("expires")
    val expires: String,

    @c("pay_url")
    val payUrl: String

) : BaseResponse()
