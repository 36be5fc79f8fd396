/*
 * Empty PayInfo marker; WxPayProvider.openBusinessView accepts only this type.
 */
package wxpay;

import payment.PayInfo;

public class OpenRequest implements PayInfo {
}
