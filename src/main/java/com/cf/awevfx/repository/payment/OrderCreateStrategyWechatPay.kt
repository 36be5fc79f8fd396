package com.cf.awevfx.repository.payment

import com.ixlador.framework.utils.ThreadUtils
import com.cf.awevfx.model.network.request.ClientExtra
import com.cf.awevfx.model.network.request.PayWechatRequest
import com.cf.awevfx.repository.api.NetworkApi
import paycallback.PayCallback
import wxpay.WxPayInfo

 /**
  * Creates a WeChat Pay order for a product id. It copies the server's prepay parameters into a
  * WxPayInfo and delivers it with the order id to the callback on the main thread. A request with
  * no result reports code -100 on the main thread. Null or empty input returns with no request or
  * callback.
  */
 suspend fun OrderCreateStrategy.wechatPay(productInfo: String?, callback: PayCallback?) {
    if (productInfo.isNullOrEmpty()) return

    val request = PayWechatRequest(
        payapp = this.payAppName,
        productId = productInfo,
        clientExtra = ClientExtra()
    )
    val response = NetworkApi.payWechat(request).getOrNull()
    if (response != null) {
        ThreadUtils.runOnMainThread {
            WxPayInfo().apply {
                // Each of the seven fields is copied unchanged from wxResp.
                prepayId = response.wxResp.prepayid
                appId = response.wxResp.appid
                partnerId = response.wxResp.partnerid
                nonceStr = response.wxResp.noncestr
                timeStamp = response.wxResp.timestamp
                sign = response.wxResp.sign
                packageValue = response.wxResp.packageValue
            }.also { wxPayInfo ->
                callback!!.onSuccess(wxPayInfo, response.orderId)
            }
        }
    } else {
        ThreadUtils.runOnMainThread {
            callback?.onFailure(-100, "支付失败")
        }
    }
}
