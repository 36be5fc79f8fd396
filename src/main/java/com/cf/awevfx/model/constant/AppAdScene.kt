/*
 * Names the app places where ads show, as a source-only @StringDef, and turns a scene name into
 * its ad kind, ad position id, preload flag and force-show flag. The four lookups are separate
 * whens over the same six names, so a new scene must be added to each one. An unlisted string
 * falls to the else branch of all four.
 */
package com.cf.awevfx.model.constant

import androidx.annotation.StringDef

@StringDef(AppAdScene.WARM_LAUNCH, AppAdScene.TAB, AppAdScene.SPLASH, AppAdScene.VFX_EDIT, AppAdScene.VIDEO_TRANSFORM, AppAdScene.CREATION)
@Retention(AnnotationRetention.SOURCE)
annotation class AppAdScene {

    companion object {

        const val WARM_LAUNCH = "warm_launch"

        const val TAB = "tab"

        const val SPLASH = "splash"

        const val VFX_EDIT = "vfx_edit"

        const val VIDEO_TRANSFORM = "video_transform"

        const val CREATION = "creation"

        /**
         * For example, TAB yields AdType.INTERSTITIAL, both WARM_LAUNCH and SPLASH yield
         * AdType.SPLASH, and the other three scenes yield REWARD_VIDEO; an unknown string gives
         * AdType.UNKNOWN 0.
         */
        fun getAdType(scene: String): Int {
            return when (scene) {
                VFX_EDIT -> {
                    AdType.REWARD_VIDEO
                }
                VIDEO_TRANSFORM -> {
                    AdType.REWARD_VIDEO
                }
                WARM_LAUNCH -> {
                    AdType.SPLASH
                }
                SPLASH -> {
                    AdType.SPLASH
                }
                TAB -> {
                    AdType.INTERSTITIAL
                }
                CREATION -> {
                    AdType.REWARD_VIDEO
                }
                else -> AdType.UNKNOWN
            }
        }

        /**
         * VFX_EDIT and CREATION return inline id literals that are not in AdPosIdCfg, and an
         * unknown scene returns an empty string.
         */
        fun getPosId(scene: String): String {
            return when (scene) {
                VFX_EDIT -> {
                    "10201"
                }
                VIDEO_TRANSFORM -> {
                    AdPosIdCfg.VIDEO_TRANSFORM_REWARD_AD
                }
                WARM_LAUNCH -> {
                    AdPosIdCfg.SPLASH_AD
                }
                SPLASH -> {
                    AdPosIdCfg.SPLASH_AD
                }
                TAB -> {
                    AdPosIdCfg.TAB_INTERSTITIAL_AD
                }
                CREATION -> {
                    "10210"
                }
                else->""
            }
        }

        /**
         * Only WARM_LAUNCH and TAB return true.
         */
        fun needPreload(scene: String): Boolean {
            return when (scene) {
                WARM_LAUNCH -> {
                    true
                }
                TAB -> {
                    true
                }
                else -> {
                    false
                }
            }
        }

        /**
         * Returns true for five of the six scenes. TAB returns false here while needPreload
         * returns true for it, so TAB is the one scene that preloads without forcing.
         */
        fun isForceShow(scene: String):Boolean{
            return when (scene) {
                VFX_EDIT -> {
                    true
                }
                VIDEO_TRANSFORM -> {
                    true
                }
                WARM_LAUNCH -> {
                    true
                }
                SPLASH -> {
                    true
                }
                CREATION -> {
                    true
                }
                else -> false
            }
        }
    }
}
