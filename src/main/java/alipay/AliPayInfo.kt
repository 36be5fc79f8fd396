/*
 * AliPayHandler reads this holder. The default empty url fails there with ERR_PARAM.
 */
package alipay

import payment.PayInfo

/**
 * An Alipay payment: the page URL the backend gave for the order (pay_url, or sign_url for a
 * deduction contract).
 */
class AliPayInfo : PayInfo {
    var url: String = ""
}
