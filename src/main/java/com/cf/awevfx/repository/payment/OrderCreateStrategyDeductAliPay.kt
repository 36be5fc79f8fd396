/*
 * Requests an Alipay deduction-signing order and passes the returned sign URL and order id to the
 * callback on the main thread. If the request yields no result, the callback gets code -100 on the
 * main thread instead. Null or empty input returns before any request or callback.
 */
package com.cf.awevfx.repository.payment

import alipay.AliPayInfo
import com.ixlador.framework.utils.ThreadUtils
import com.cf.awevfx.model.network.request.ClientExtra
import com.cf.awevfx.model.network.request.PayDeductAliRequest
import com.cf.awevfx.repository.api.NetworkApi
import paycallback.PayCallback

 /**
  * Deduction signing flow. The product id is sent as the plan id, not productId.
  */
 suspend fun OrderCreateStrategy.deductAliPay(productInfo: String?, callback: PayCallback?) {
    if (productInfo.isNullOrEmpty()) return

    val request = PayDeductAliRequest(
        planId = productInfo,
        payapp = this.payAppName,
        clientExtra = ClientExtra()
    )
    val response = NetworkApi.payDeductAli(request).getOrNull()

    if (response != null) {
        ThreadUtils.runOnMainThread {
            AliPayInfo().apply {
                // Unlike the plain Alipay flow, the URL comes from the nested aliResp object's
                // signUrl.
                url = response.aliResp.signUrl
            }.also { aliPayInfo ->
                callback!!.onSuccess(aliPayInfo, response.orderId)
            }
        }
    } else {
        ThreadUtils.runOnMainThread {
            callback?.onFailure(-100, "支付失败")
        }
    }
}
