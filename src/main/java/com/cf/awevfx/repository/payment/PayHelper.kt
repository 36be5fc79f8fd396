/*
 * init registers the Alipay and WeChat handlers with PayManager and gives it this object's
 * order-creation and verification strategies. Both strategies are created lazily on first access,
 * so each getter returns the same instance on every call.
 */
package com.cf.awevfx.repository.payment

import alipay.AliPayHandler
import app.pay.PayManager
import wxpay.WxPayProvider

object PayHelper {
    private val orderCreateStrategyLazy: Lazy<OrderCreateStrategy> = lazy { OrderCreateStrategy() }
    private val verifyPayStrategyLazy: Lazy<VerifyPayStrategy> = lazy { VerifyPayStrategy() }
    val orderCreateStrategy: OrderCreateStrategy
        get() = orderCreateStrategyLazy.value
    val verifyPayStrategy: VerifyPayStrategy
        get() = verifyPayStrategyLazy.value

    @Synchronized
    fun init() {

        with(PayManager.getInstance()) {
            // 注册支付宝支付
            registerStrategy(AliPayHandler())
            // 注册微信支付
            registerStrategy(WxPayProvider.getInstance())

            // this@PayHelper is needed because bare names inside with resolve to PayManager's own
            // properties.
            this.orderCreateStrategy = this@PayHelper.orderCreateStrategy
            this.verifyPayStrategy = this@PayHelper.verifyPayStrategy

        }
    }


}
