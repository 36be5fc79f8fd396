/*
 * Plain public fields with no checks; keeping every value as text lets signed values pass through
 * unchanged.
 */
package wxpay;

import payment.PayInfo;

/**
 * The signed WeChat Pay order fields, copied unchanged from the server's answer into the PayReq.
 */
public class WxPayInfo implements PayInfo {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
