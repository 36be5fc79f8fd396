/*
 * Holds the profile nested in GetUserInfoResponse, where status flags arrive as integer codes and
 * VIP permissions stay untyped.
 */
package com.ixlador.account.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserInfo(
    @SerializedName("avatar") val avatar: String,
    @SerializedName("nickname") val nickname: String,
    @SerializedName("user_type") val userType: Int,
    @SerializedName("is_real_name_auth") val isRealNameAuth: Int,
    @SerializedName("is_phone_auth") val phoneAuthStatusCode: Int,
    @SerializedName("user_desc") val userDesc: String,
    @SerializedName("current_time") val currentTime: Long,
    @SerializedName("permission_vip_info") val permissionVipInfo: List<Any?>
) {
    /**
     * Only code 1 means phone-authenticated; 0 or any other value gives false.
     */
    fun isPhoneAuth(): Boolean {
        return phoneAuthStatusCode == 1
    }
}
