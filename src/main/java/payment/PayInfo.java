package payment;

/**
 * What a pay handler needs to start a payment (WxPayInfo, AliPayInfo, OpenRequest).
 */
public interface PayInfo {
}
