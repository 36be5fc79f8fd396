/*
 * Integer card layouts: a single banner is 1 and a small card, such as an ad, is 2, checked by a
 * source-only @IntDef.
 */
package com.cf.awevfx.model.constant

import androidx.annotation.IntDef

@IntDef(CardType.Banner, CardType.SmallCard)
@Retention(AnnotationRetention.SOURCE)
annotation class CardType {

    companion object {

        //单独一个banner
        const val Banner = 1

        // 小卡片样式，比如广告等
        const val SmallCard = 2

    }
}
