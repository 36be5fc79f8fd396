/*
 * Parses a reply giving order_id, contract_id and expires, plus a nested ali_resp object that Gson
 * decodes into DeductAliResp to expose its sign_url.
 */
package com.cf.awevfx.model.network.response

import androidx.annotation.Keep
import com.ixlador.framework.network.BaseResponse
import com.google.gson.annotations.SerializedName

@Keep
data class PayDeductAliResponse(

    @SerializedName("order_id")
    val orderId: String,

    @SerializedName("contract_id")
    val contractId: String,

    @SerializedName("expires")
    val expires: String,

    @SerializedName("ali_resp")
    val aliResp: DeductAliResp

) : BaseResponse()
