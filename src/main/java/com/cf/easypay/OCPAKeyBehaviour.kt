/*
 * Lists the behaviour types that can be reported, each with the fixed Int code held in value.
 */
package com.cf.easypay

/**
 * 行为类型
 */
enum class OCPAKeyBehaviour(val value: Int) {
    /**
     * 激活
     */
    KEY_ACTIVE(1),

    /**
     * 注册
     */
    KEY_REGISTER(2),

    /**
     * 次日留存
     */
    KEY_RETENTION(3),

    /**
     * 充值支付
     */
    KEY_PAY(4),

    /**
     * 通用行为
     */
    KEY_Behavior(5),

    /**
     * The ad show and click types continue the sequence from 6 to 14. The pay page codes further
     * down jump to 181 and 182, so the codes are not contiguous.
     */
    KEY_REWARD_VIDEO_SHOW(6),

    KEY_SPLASH_AD_SHOW(7),

    KEY_SPLASH_AD_CLICK(8),

    KEY_FEED_AD_CLICK(9),

    KEY_INTERSTITIAL_AD_CLICK(10),

    KEY_AD_NEED_PRICE_SHOW(11),

    /**
     * 插屏广告展示
     */
    KEY_INTERSTITIAL_AD_SHOW(12),

    /**
     * 信息流广告展示
     */
    KEY_FEED_AD_SHOW(13),

    /**
     * 激励视频广告点击
     */
    KEY_REWARD_VIDEO_CLICK(14),

    /**
     * 支付页面显示
     */
    KEY_PAY_SHOW(181),

    /**
     * 支付点击
     */
    KEY_PAY_CLICK(182),
}
