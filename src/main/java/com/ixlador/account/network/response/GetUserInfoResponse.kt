/*
 * Gson fills this reply with a nested UserInfo object and an untyped platforms list.
 */
package com.ixlador.account.network.response

import androidx.annotation.Keep
import com.ixlador.account.network.BaseResponse
import com.google.gson.annotations.SerializedName

@Keep
data class GetUserInfoResponse(
    @SerializedName("user_info") val userInfo: UserInfo,
    @SerializedName("platforms") val platforms: List<Any?>
) : BaseResponse()
