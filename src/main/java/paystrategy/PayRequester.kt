/*
 * Both methods take non-null order text and a pay type and answer through the same callback.
 */
package paystrategy

import paycallback.PayCallback

/**
 * Creates the server order for a product and a pay type ("WxPay", "AiPay").
 */
interface PayRequester {

    fun pay(orderInfo: String, payType: String, callback: PayCallback)

    fun deductPay(orderInfo: String, payType: String, callback: PayCallback)
}
