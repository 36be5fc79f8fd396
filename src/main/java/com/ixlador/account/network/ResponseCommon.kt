/*
 * Status block of each reply: ret code, message and request_id, with ret defaulting to 0.
 */
package com.ixlador.account.network

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ResponseCommon(
    @SerializedName("ret") val ret: Int = 0,
    @SerializedName("msg") val msg: String = "",
    @SerializedName("request_id") val requestId: String? = null
)
