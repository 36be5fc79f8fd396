/*
 * Holds a plan payment callback read from JSON by Gson field names, and maps its pay_type string
 * to a business label and a numeric report code.
 */
package com.cf.awevfx.repository.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CallbackDeductWxPayMessage(
    @field:SerializedName("plan_id")
    val planId: String,
    @field:SerializedName("type")
    val type: String,
    @field:SerializedName("tab")
    val tab: String,
    @field:SerializedName("price")
    val price: Float,
    @field:SerializedName("pay_type")
    val payType: String,
    @field:SerializedName("payapp")
    val payapp: String = ""
) {

    companion object {
        private const val MESSAGE_WXPAY_STR = "wxpay"
        private const val MESSAGE_ALIPAY_STR = "alipay"
    }

    /**
     * An unknown or empty pay_type falls back to the WeChat label, so the result is never empty.
     */
    fun businessPayType(): String {
        return when (payType) {
            MESSAGE_WXPAY_STR -> "WxPay"
            MESSAGE_ALIPAY_STR -> "AiPay"
            else -> "WxPay"
        }
    }

    /**
     * A pay_type of "alipay" gives 2, while "wxpay" or any other value gives 1.
     */
    fun getReportPayWay(): Int {
        return when (payType) {
            MESSAGE_WXPAY_STR -> 1
            MESSAGE_ALIPAY_STR -> 2
            else -> 1
        }
    }
}
