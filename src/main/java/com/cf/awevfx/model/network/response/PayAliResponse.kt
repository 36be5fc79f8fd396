/*
 * Holds a reply parsed from JSON with order_id, an integer fee and its fee_type, an expires string
 * and pay_url, and extends BaseResponse.
 */
package com.cf.awevfx.model.network.response

import androidx.annotation.Keep
import com.ixlador.framework.network.BaseResponse
import com.google.gson.annotations.SerializedName

@Keep
data class PayAliResponse(

    @SerializedName("order_id")
    val orderId: String,

    @SerializedName("fee")
    val fee: Int,

    @SerializedName("fee_type")
    val feeType: String,

    @SerializedName("expires")
    val expires: String,

    @SerializedName("pay_url")
    val payUrl: String

) : BaseResponse()
