/*
 * Gives the five pay types used as ptype in the creation models their int codes. IntDef lets lint
 * flag other ints, but SOURCE retention leaves a plain Int at runtime.
 */
package com.cf.awevfx.model.constant

import androidx.annotation.IntDef

/**
 * 付费类型
 * 0（免费）、1（VIP）、2（广告权益）、3（分享）、4（后付费）
 */
@IntDef(PayType.FREE, PayType.VIP, PayType.AD, PayType.SHARE, PayType.AFTER_PAY)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION, AnnotationTarget.LOCAL_VARIABLE)
@Retention(AnnotationRetention.SOURCE)
annotation class PayType {

    companion object {

        const val FREE = 0

        const val VIP = 1

        const val AD = 2

        const val SHARE = 3

        const val AFTER_PAY = 4
    }
}
