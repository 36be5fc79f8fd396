package com.cf.easypay

/**
 * The value is sent as ad_source in report requests.
 */
enum class OCPAdPlatform(val value: String) {
    AD_PLATFORM_UNKNOWN("unknown"),
    AD_PLATFORM_CSJ("csj"),
    AD_PLATFORM_GDT("gdt"),
    AD_PLATFORM_KS("ks"),
    AD_PLATFORM_BAIDU("baidu"),
    AD_PLATFORM_TOPONADX("toponadx"),
}
