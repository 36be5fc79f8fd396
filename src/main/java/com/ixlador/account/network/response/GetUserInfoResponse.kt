package com.ixlador.account.network.response

import androidx.annotation.Keep
import com.ixlador.account.network.BaseResponse
import x5.c

/**
 * Holds the user profile plus a platforms list whose element type is left as Any?, so entries
 * arrive untyped.
 */
@Keep
data class GetUserInfoResponse(
    @c("user_info") val userInfo: UserInfo,
    @c("platforms") val platforms: List<Any?>
) : BaseResponse()
