package com.ixlador.account.network.response

import androidx.annotation.Keep
import com.ixlador.account.network.BaseResponse
import x5.c

/**
 * Expiry seconds and new_user are declared as String, not numbers; callers must parse them before
 * doing arithmetic or boolean checks.
 */
@Keep
data class LoginResponse(
    @c("uid") val uid: String,
    @c("avatar") val avatar: String,
    @c("nickname") val nickname: String,
    @c("create_time") val createTime: String,
    @c("refresh_token") val refreshToken: String,
    @c("refresh_token_expired_seconds") val refreshTokenExpiredSeconds: String,
    @c("token") val token: String,
    @c("token_expired_seconds") val tokenExpiredSeconds: String,
    @c("new_user") val newUser: String
) : BaseResponse()
