/*
 * onSuccess gets both the payment data for the pay handler and the server order id.
 */
package paycallback

import payment.PayInfo

/**
 * Answer of an order request (OrderCreateStrategy): the order to pay with its id, or the failure.
 */
interface PayCallback {

    fun onSuccess(payInfo: PayInfo, orderId: String)

    fun onFailure(code: Int, message: String)
}
