/*
 * Carries a phone number and an SMS verification code, which Gson serializes as phone and
 * sms_verify_code alongside BaseRequest's fields.
 */
package com.ixlador.account.network.request

import androidx.annotation.Keep
import com.ixlador.account.network.BaseRequest
import com.google.gson.annotations.SerializedName

@Keep
data class ModifyPhoneReq(
    @SerializedName("phone")
    private val phone: String,
    @SerializedName("sms_verify_code")
    private val smsVerifyCode: String,
) : BaseRequest()
