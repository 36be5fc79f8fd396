package com.cf.awevfx.repository.api

import androidx.annotation.Keep
import x5.c

@Keep
data class CallbackDeductWxPayMessage(
    @field:c("plan_id")
    val planId: String,
    @field:c("type")
    val type: String,
    @field:c("tab")
    val tab: String,
    @field:c("price")
    val price: Float,
    @field:c("pay_type")
    val payType: String,
    @field:c("payapp")
    val payapp: String = ""
) {

    companion object {
        private const val MESSAGE_WXPAY_STR = "wxpay"
        private const val MESSAGE_ALIPAY_STR = "alipay"
    }

    /**
     * Any pay_type other than "alipay", including empty or unknown values, falls back to "WxPay".
     * Note the Alipay label is "AiPay".
     */
    fun businessPayType(): String {
        return when (payType) {
            MESSAGE_WXPAY_STR -> "WxPay"
            MESSAGE_ALIPAY_STR -> "AiPay"
            else -> "WxPay"
        }
    }

    /**
     * Report code: 1 for WeChat Pay, 2 for Alipay; unknown values report as 1.
     */
    fun getReportPayWay(): Int {
        return when (payType) {
            MESSAGE_WXPAY_STR -> 1
            MESSAGE_ALIPAY_STR -> 2
            else -> 1
        }
    }
}
