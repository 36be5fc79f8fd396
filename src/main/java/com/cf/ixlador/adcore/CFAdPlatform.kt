/*
 * Lists the ad platforms this package tells apart, plus an UNKNOWN value.
 */
package com.cf.ixlador.adcore

enum class CFAdPlatform {
    UNKNOWN,
    BAIDU,
    KS,
    CSJ,
    GDT
}
