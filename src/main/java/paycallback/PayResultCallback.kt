/*
 * success carries no data; fail carries a code and a message.
 */
package paycallback

/**
 * Answer of the server-side check of an order (VerifyPayStrategy).
 */
interface PayResultCallback {

    fun success()

    fun fail(code: Int, message: String)
}
