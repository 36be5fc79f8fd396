package com.cf.awevfx.model.network.request

import androidx.annotation.Keep
import com.ixlador.framework.network.BaseRequest
import x5.c

/**
 * Alipay deduction request keyed by planId; isUpgrade is sent as a string, empty by default,
 * alongside the shared clientExtra.
 */
@Keep
data class PayDeductAliRequest(
    @c("plan_id")
    private val planId: String,
    @c("payapp")
    private val payapp: String= "",
    @c("is_upgrade")
    private val isUpgrade: String= "",
    @c("return_url")
    private val returnUrl: String= "",
    @c("client_extra")
    private val clientExtra: ClientExtra,
)  : BaseRequest() {
}
