package com.ixlador.account.network.response

import androidx.annotation.Keep
import com.ixlador.account.network.BaseResponse
import x5.c

@Keep
data class ChangeTokenResponse(
    @c("refresh_token") val refreshToken: String,
    @c("token") val token: String
) : BaseResponse()
