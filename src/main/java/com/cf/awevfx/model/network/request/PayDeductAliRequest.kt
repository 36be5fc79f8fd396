/*
 * Request body tied to a plan_id rather than a product; is_upgrade is sent as a string, and
 * payapp, is_upgrade and return_url default to empty strings when omitted.
 */
package com.cf.awevfx.model.network.request

import androidx.annotation.Keep
import com.ixlador.framework.network.BaseRequest
import com.google.gson.annotations.SerializedName

@Keep
data class PayDeductAliRequest(
    @SerializedName("plan_id")
    private val planId: String,
    @SerializedName("payapp")
    private val payapp: String= "",
    @SerializedName("is_upgrade")
    private val isUpgrade: String= "",
    @SerializedName("return_url")
    private val returnUrl: String= "",
    @SerializedName("client_extra")
    private val clientExtra: ClientExtra,
)  : BaseRequest() {
}
