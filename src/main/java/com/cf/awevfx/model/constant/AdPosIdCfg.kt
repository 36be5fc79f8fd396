/*
 * Holds ad position id strings that AppAdScene.getPosId returns for several scenes.
 */
package com.cf.awevfx.model.constant

object AdPosIdCfg {

    //激励广告位
    const val VIDEO_TRANSFORM_REWARD_AD = "10209"

    //开屏广告位
    const val SPLASH_AD = "10301"

    //首页插屏广告位
    const val TAB_INTERSTITIAL_AD = "10602"

}
