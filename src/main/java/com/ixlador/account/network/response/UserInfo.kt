package com.ixlador.account.network.response

import androidx.annotation.Keep
import x5.c

/**
 * Status flags arrive as Int codes rather than booleans; currentTime is a Long while other
 * timestamps elsewhere are strings.
 */
@Keep
data class UserInfo(
    @c("avatar") val avatar: String,
    @c("nickname") val nickname: String,
    @c("user_type") val userType: Int,
    @c("is_real_name_auth") val isRealNameAuth: Int,
    @c("is_phone_auth") val phoneAuthStatusCode: Int,
    @c("user_desc") val userDesc: String,
    @c("current_time") val currentTime: Long,
    @c("permission_vip_info") val permissionVipInfo: List<Any?>
) {
    /**
     * Only code 1 counts as phone-authenticated; zero or any other value returns false.
     */
    fun isPhoneAuth(): Boolean {
        return phoneAuthStatusCode == 1
    }
}
