/*
 * Edit data for one creation, with its foreground and background resources and its pay type
 * exposed as flags.
 */
package com.cf.awevfx.model.creation

import com.cf.awevfx.model.constant.PayType

data class CreationEditBean(
        val id: Int = -1,
        val title: String = "",
        val foregroundResourceUrl: String = "",
        val foregroundResourceType: Int = 0,
        val backgroundResourceUrl: String = "",
        val backgroundResourceType: Int = 0,
        @PayType
        val ptype: Int = PayType.FREE,
        val cid: Int = -10000
) {

    /**
     * Each flag tests one ptype value. SHARE (3) or any unlisted int leaves all four false, while
     * the default FREE makes only isPayWithFree true.
     */
    val isPayAD: Boolean
        get() = ptype == PayType.AD

    val isPayVIP: Boolean
        get() = ptype == PayType.VIP

    val isPayWithAfterPay: Boolean
        get() = ptype == PayType.AFTER_PAY

    val isPayWithFree: Boolean
        get() = ptype == PayType.FREE
}
