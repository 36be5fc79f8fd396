/*
 * Matches PayAliResponse in order_id, integer fee, fee_type and expires, but carries a nested
 * wx_resp object decoded into WXResp in place of a pay_url.
 */
package com.cf.awevfx.model.network.response

import androidx.annotation.Keep
import com.ixlador.framework.network.BaseResponse
import com.google.gson.annotations.SerializedName

@Keep
data class PayWechatResponse(

    @SerializedName("order_id")
    val orderId: String,

    @SerializedName("fee")
    val fee: Int,

    @SerializedName("fee_type")
    val feeType: String,

    @SerializedName("expires")
    val expires: String,

    @SerializedName("wx_resp")
    val wxResp: WXResp

) : BaseResponse()
