package com.cf.awevfx.model.network.response

import androidx.annotation.Keep
import com.ixlador.framework.network.BaseResponse
import x5.c

/**
 * Nested aliResp is deserialized into DeductAliResp, whose sign_url key maps to signUrl.
 */
@Keep
data class PayDeductAliResponse(

    @c("order_id")
    val orderId: String,

    @c("contract_id")
    val contractId: String,

    @c("expires")
    val expires: String,

    @c("ali_resp")
    val aliResp: DeductAliResp

) : BaseResponse()
