/*
 * Guide resource kinds; the Int valueOf sends any unmatched code to UNKNOWN instead of throwing.
 */
package com.cf.awevfx.model.userguide

enum class UserGuideResType(val value: Int) {
    UNKNOWN(0),
    IMAGE(1),
    VIDEO(2);

    companion object {
        fun valueOf(value: Int): UserGuideResType {
            return when (value) {
                1 -> IMAGE
                2 -> VIDEO
                else -> UNKNOWN
            }
        }
    }

}
