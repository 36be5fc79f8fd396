/*
 * Routes a payment request by its payType string to a channel-specific routine that runs on a
 * GlobalScope coroutine, so pay and deductPay return before the payment finishes. Unknown types,
 * and "WxPay" for deduction, report failure code -100 at once on the caller's thread.
 */
package com.cf.awevfx.repository.payment

import android.text.TextUtils
import com.ixlador.framework.base.BaseApplication
import com.cf.awevfx.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import paystrategy.PayRequester
import paycallback.PayCallback

class OrderCreateStrategy : PayRequester {

    /**
     * Defaults to the PAY_APP_NAME string resource; setPayApp replaces it only with a non-empty
     * value.
     */
    internal var payAppName: String = BaseApplication.context.getString(R.string.PAY_APP_NAME)

    /**
     * 支付
     */
    override fun pay(orderInfo: String, payType: String, callback: PayCallback) {
        if (TextUtils.equals("WxPay", payType)) {//微信支付
            GlobalScope.launch {
                wechatPay(orderInfo, callback)
            }

        } else if (TextUtils.equals("AiPay", payType)) {//支付宝支付
            GlobalScope.launch {
                aliPay(orderInfo, callback)
            }

        } else {
            // Matching is exact and case-sensitive, so a value such as "wxpay" lands here.
            callback.onFailure(-100, "测试错误")
        }
    }

    /**
     * 计费点
     */
    override fun deductPay(orderInfo: String, payType: String, callback: PayCallback) {
        // Deduction is offered only through "AiPay"; "WxPay" fails like an unknown type.
        if (TextUtils.equals("WxPay", payType)) {//微信支付
            callback.onFailure(-100, "测试错误")
        } else if (TextUtils.equals("AiPay", payType)) {//支付宝支付

            GlobalScope.launch {
                deductAliPay(orderInfo, callback)
            }

        } else {
            callback.onFailure(-100, "测试错误")
        }
    }

    fun setPayApp(payapp: String) {
        if (payapp.isNotEmpty()) {
            payAppName = payapp
        }
    }
}
