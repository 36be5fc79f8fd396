/*
 * Reads one named config value by passing the name straight to the Alipay SDK reader and returning
 * its answer unchanged.
 */
package config;

/**
 * The Alipay SDK's system-config reader that DeviceInfoStore calls, under the name it uses
 * (com.alipay.sdk.m.g0.b in alipaysdk-android).
 */
public final class AppUtils {
    /** The content of the config called name (system property, else the .SystemConfig file). */
    public static String readConfig(String name) {
        return com.alipay.sdk.m.g0.b.a(name);
    }
}
