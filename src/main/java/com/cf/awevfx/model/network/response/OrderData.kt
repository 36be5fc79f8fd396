package com.cf.awevfx.model.network.response

import androidx.annotation.Keep
import x5.c

/**
 * Every field, including fee and all timestamps, is declared as String; callers must convert
 * amounts and times themselves, and refundTime and contractId are typed non-null too.
 */
@Keep
data class OrderData(

    @c("platform")
    val platform: String,

    @c("pay_type")
    val payType: String,

    @c("order_id")
    val orderId: String,

    @c("fee")
    val fee: String,

    @c("fee_type")
    val feeType: String,

    @c("create_time")
    val createTime: String,

    @c("pay_time")
    val payTime: String,

    @c("refund_time")
    val refundTime: String,

    @c("status")
    val status: String,

    @c("product_id")
    val productId: String,

    @c("contract_id")
    val contractId: String
)
