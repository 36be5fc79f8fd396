/*
 * Static forwarders that give two SDK helpers the names DeviceInfoStore calls; each passes its
 * arguments unchanged to the SDK method and returns that method's result.
 */
package com.alipay.apmobilesecuritysdk.storage;

import android.content.Context;

import java.util.Map;

/**
 * The Alipay SDK helpers that DeviceInfoStore calls, under the names it uses. Each one is the
 * alipaysdk-android class (shrunk names) that the SDK's own copy of DeviceInfoStore calls.
 */
public final class ChannelInfo {

    /**
     * isEmpty and isNotEmpty each return exactly what their SDK method returns, null input
     * included.
     */
    public static final class CommonUtils {
        public static boolean isEmpty(String value) {
            return com.alipay.sdk.m.d0.a.a(value);
        }

        public static boolean isNotEmpty(String value) {
            return com.alipay.sdk.m.d0.a.b(value);
        }
    }

    public static final class SharedPrefsWriter {
        /** Writes each entry of data into the SharedPreferences called name. */
        public static void write(Context context, String name, Map<String, String> data) {
            com.alipay.sdk.m.g0.e.a(context, name, data);
        }
    }
}
