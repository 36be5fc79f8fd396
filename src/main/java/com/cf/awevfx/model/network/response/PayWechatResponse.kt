package com.cf.awevfx.model.network.response

import androidx.annotation.Keep
import com.ixlador.framework.network.BaseResponse
import x5.c

/**
 * Same shape as PayAliResponse, except wx_resp replaces pay_url with a WXResp object.
 */
@Keep
data class PayWechatResponse(

    @c("order_id")
    val orderId: String,

    @c("fee")
    val fee: Int,

    @c("fee_type")
    val feeType: String,

    @c("expires")
    val expires: String,

    @c("wx_resp")
    val wxResp: WXResp

) : BaseResponse()
