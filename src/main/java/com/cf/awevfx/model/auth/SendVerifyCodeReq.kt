package com.cf.awevfx.model.auth

import androidx.annotation.Keep
import com.ixlador.account.network.BaseRequest

/**
 * 发送登录验证码的请求
 */
@Keep
data class SendVerifyCodeReq(
    /**
     * 手机号
     */
    val phone: String,
    /**
     * 场景
     */
    val scene: String = "sms_phone_auth"
) : BaseRequest()
