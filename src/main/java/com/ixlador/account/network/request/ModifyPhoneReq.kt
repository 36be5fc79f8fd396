package com.ixlador.account.network.request

import androidx.annotation.Keep
import com.ixlador.account.network.BaseRequest
import x5.c

/**
 * Both fields are required and are sent under the snake_case JSON names.
 */
@Keep
data class ModifyPhoneReq(
    @c("phone")
    private val phone: String,
    @c("sms_verify_code")
    private val smsVerifyCode: String,
) : BaseRequest()
