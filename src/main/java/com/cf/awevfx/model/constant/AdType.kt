/*
 * Defines integer ad kinds as a source-only @IntDef and maps three string type names onto them;
 * the values skip 5, so INTERSTITIAL is 6.
 */
package com.cf.awevfx.model.constant

import androidx.annotation.IntDef

@IntDef(AdType.UNKNOWN, AdType.REWARD_VIDEO, AdType.NATIVE, AdType.SPLASH, AdType.DRAW_FEED, AdType.INTERSTITIAL)
@Retention(AnnotationRetention.SOURCE)
annotation class AdType {

    companion object {

        const val UNKNOWN = 0
        //激励视频
        const val REWARD_VIDEO = 1

        //信息流
        const val NATIVE = 2

        //开屏
        const val SPLASH = 3

        //沉浸式
        const val DRAW_FEED = 4

        //插屏广告
        const val INTERSTITIAL = 6

        val REWARD_VIDEO_STR = "reward_video"

        val SPLASH_STR = "splash"

        val INTERSTITIAL_STR = "interaction"

        /**
         * Matches the whole string exactly and case-sensitively, so "interaction" gives
         * INTERSTITIAL 6; any other string gives UNKNOWN 0, which means NATIVE and DRAW_FEED are
         * never returned from here.
         */
        fun getAdTypeByStr(adTypeStr: String): Int {
            return when (adTypeStr) {
                REWARD_VIDEO_STR -> {
                    REWARD_VIDEO
                }
                SPLASH_STR -> {
                    SPLASH
                }
                INTERSTITIAL_STR -> {
                    INTERSTITIAL
                }
                else -> {
                    UNKNOWN
                }
            }
        }
    }

}
