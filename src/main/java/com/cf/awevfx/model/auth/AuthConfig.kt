package com.cf.awevfx.model.auth

import androidx.annotation.Keep
import x5.c

/**
 * 认证相关配置
 */
@Keep
data class AuthConfig(
    /**
     * 支持的渠道列表
     */
    @c("channelList") val channelList: List<String>,
    /**
     * 是否启用手机验证码登录
     */
    @c("isEnableAuthPhone") val isEnableAuthPhone: Boolean) {
    /**
     * Plain constant, so callers can compare a channel against "default" without an AuthConfig
     * instance.
     */
    companion object {
        const val CHANNEL_DEFAULT = "default"
    }
}
