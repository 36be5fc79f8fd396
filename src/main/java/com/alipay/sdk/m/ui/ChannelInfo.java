/*
 * Passes an error unchanged to the SDK's own error-logging method and returns nothing.
 */
package com.alipay.sdk.m.ui;

/**
 * The Alipay SDK helper that DialogShower calls, under the name it uses: the SDK's own error log
 * (com.alipay.sdk.m.y.g in alipaysdk-android).
 */
public final class ChannelInfo {

    public static final class CommonUtils {
        public static void logError(Throwable error) {
            com.alipay.sdk.m.y.g.a(error);
        }
    }
}
