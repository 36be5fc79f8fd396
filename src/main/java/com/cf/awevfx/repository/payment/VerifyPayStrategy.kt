/*
 * Confirms a payment by asking the server for the order's status. verify uses the regular order
 * query and verifyDeductOrder uses the contract order query. Both run the network call on a
 * GlobalScope coroutine and post the outcome through runOnMainThread, so callbacks arrive on the
 * main thread. The payType argument is not read.
 */
package com.cf.awevfx.repository.payment

import com.ixlador.framework.base.BaseApplication
import com.ixlador.framework.utils.ThreadUtils
import com.cf.awevfx.R
import com.cf.awevfx.model.network.request.QueryOrderRequest
import com.cf.awevfx.repository.api.NetworkApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import paystrategy.PayCallbackHolder
import paycallback.PayResultCallback

class VerifyPayStrategy : PayCallbackHolder {

    /**
     * Sent with every status query and read only when the coroutine builds the request, so a
     * non-empty value set through setPayApp before that point is used.
     */
    private var payAppName: String = BaseApplication.context.getString(R.string.PAY_APP_NAME)

    /**
     * 验证服务端支付结果是否成功，成功则执行下一步操作
     */
    override fun verify(payType: String?, orderInfo: String?, callback: PayResultCallback) {
        //处理服务端的
        GlobalScope.launch {
            orderInfo?.run {
                // A null or empty orderInfo ends the coroutine without invoking the callback at
                // all.
                if (isEmpty()) {
                    return@launch
                }
                val request = QueryOrderRequest(this, payAppName)
                // getOrNull turns a failed request into null, which leads to the "server error"
                // branch below.
                val result = NetworkApi.instance.queryOrder(request).getOrNull()
                result?.run {
                    ThreadUtils.runOnMainThread {
                        // Only the exact status "paid" counts as success; any other value yields
                        // fail with code -102.
                        if (order.status == "paid") {
                            callback.success()
                        } else {
                            callback.fail(-102, "支付失败")
                        }
                    }
                } ?: ThreadUtils.runOnMainThread {
                    callback.fail(-102, "服务器异常")
                }
            }

        }
    }

    override fun verifyDeductOrder(payType: String?, orderInfo: String?, callback: PayResultCallback) {
        GlobalScope.launch {
            orderInfo?.run {
                if (isEmpty()) {
                    return@launch
                }
                val request = QueryOrderRequest(this, payAppName)
                // Same flow as verify, but the status comes from the contract (deduction) order
                // query.
                val result = NetworkApi.instance.queryContractOrder(request).getOrNull()
                result?.run {
                    ThreadUtils.runOnMainThread {
                        if (order.status == "paid") {
                            callback.success()
                        } else {
                            callback.fail(-102, "支付失败")
                        }
                    }
                } ?: ThreadUtils.runOnMainThread {
                    callback.fail(-102, "服务器异常")
                }
            }

        }
    }

    fun setPayApp(payapp: String) {
        if (payapp.isNotEmpty()) {
            payAppName = payapp
        }
    }
}
