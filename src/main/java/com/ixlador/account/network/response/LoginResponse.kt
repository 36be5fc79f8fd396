/*
 * Gson builds this login reply: user identity and profile, both tokens with their lifetimes, and a
 * new-user flag.
 */
package com.ixlador.account.network.response

import androidx.annotation.Keep
import com.ixlador.account.network.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * Lifetimes and new_user are Strings, so callers must convert them; Gson sets fields by
 * reflection, so a missing key can leave a field null.
 */
@Keep
data class LoginResponse(
    @SerializedName("uid") val uid: String,
    @SerializedName("avatar") val avatar: String,
    @SerializedName("nickname") val nickname: String,
    @SerializedName("create_time") val createTime: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("refresh_token_expired_seconds") val refreshTokenExpiredSeconds: String,
    @SerializedName("token") val token: String,
    @SerializedName("token_expired_seconds") val tokenExpiredSeconds: String,
    @SerializedName("new_user") val newUser: String
) : BaseResponse()
