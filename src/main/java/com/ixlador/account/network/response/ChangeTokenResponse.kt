/*
 * Gson maps the JSON keys refresh_token and token onto this reply, which also extends
 * BaseResponse.
 */
package com.ixlador.account.network.response

import androidx.annotation.Keep
import com.ixlador.account.network.BaseResponse
import com.google.gson.annotations.SerializedName

@Keep
data class ChangeTokenResponse(
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("token") val token: String
) : BaseResponse()
