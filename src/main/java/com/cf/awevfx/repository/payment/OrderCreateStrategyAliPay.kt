/*
 * Creates an Alipay order for a product id through the network API and passes the pay URL and
 * order id to the callback on the main thread. A null or empty product id returns without any
 * request or callback.
 */
package com.cf.awevfx.repository.payment

import alipay.AliPayInfo
import com.ixlador.framework.utils.ThreadUtils
import com.cf.awevfx.model.network.request.ClientExtra
import com.cf.awevfx.model.network.request.PayAliRequest
import com.cf.awevfx.repository.api.NetworkApi
import paycallback.PayCallback

 suspend fun OrderCreateStrategy.aliPay(productInfo: String?, callback: PayCallback?) {
    if (productInfo.isNullOrEmpty()) return

    val request = PayAliRequest(
        payapp = this.payAppName,
        productId = productInfo,
        clientExtra = ClientExtra()
    )
    // getOrNull turns any failed result into null, which selects the failure branch with code
    // -100.
    val response = NetworkApi.payAli(request).getOrNull()

    if (response != null) {
        ThreadUtils.runOnMainThread {
            AliPayInfo().apply {
                url = response.payUrl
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
