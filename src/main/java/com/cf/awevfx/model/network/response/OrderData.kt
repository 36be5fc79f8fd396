/*
 * Describes one order record as Gson reads it from JSON. Every value is kept as a string,
 * including fee and the create, pay and refund times, so any numeric or time handling needs
 * parsing elsewhere.
 */
package com.cf.awevfx.model.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OrderData(

    @SerializedName("platform")
    val platform: String,

    @SerializedName("pay_type")
    val payType: String,

    @SerializedName("order_id")
    val orderId: String,

    @SerializedName("fee")
    val fee: String,

    @SerializedName("fee_type")
    val feeType: String,

    @SerializedName("create_time")
    val createTime: String,

    @SerializedName("pay_time")
    val payTime: String,

    @SerializedName("refund_time")
    val refundTime: String,

    @SerializedName("status")
    val status: String,

    @SerializedName("product_id")
    val productId: String,

    @SerializedName("contract_id")
    val contractId: String
)
