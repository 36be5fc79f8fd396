/*
 * Gson-mapped auth settings holding the supported channel names and the phone verification-code
 * login switch; @Keep preserves it through code shrinking.
 */
package com.cf.awevfx.model.auth

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 认证相关配置
 */
@Keep
data class AuthConfig(
    /**
     * 支持的渠道列表
     */
    @SerializedName("channelList") val channelList: List<String>,
    /**
     * 是否启用手机验证码登录
     */
    @SerializedName("isEnableAuthPhone") val isEnableAuthPhone: Boolean) {
    companion object {
        /**
         * Being a const val, each use is inlined as the literal at compile time.
         */
        const val CHANNEL_DEFAULT = "default"
    }
}
