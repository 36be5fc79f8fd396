/*
 * Both checks take a nullable pay type and order text and answer through the same success-or-fail
 * callback.
 */
package paystrategy

import paycallback.PayResultCallback

/**
 * Asks the server whether an order (or a contract order) has been paid.
 */
interface PayCallbackHolder {

    fun verify(payType: String?, orderInfo: String?, callback: PayResultCallback)

    fun verifyDeductOrder(payType: String?, orderInfo: String?, callback: PayResultCallback)
}
