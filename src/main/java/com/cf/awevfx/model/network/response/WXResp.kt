/*
 * Gson-mapped set of payment parameters, each kept as a string under its own JSON key; "package"
 * is a hard keyword in Kotlin, so that key is read into packageValue, and "sign_type" is renamed
 * to signType.
 */
package com.cf.awevfx.model.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WXResp(
  @SerializedName("prepayid") val prepayid: String,
  @SerializedName("appid") val appid: String,
  @SerializedName("partnerid") val partnerid: String,
  @SerializedName("noncestr") val noncestr: String,
  @SerializedName("timestamp") val timestamp: String,
  @SerializedName("sign") val sign: String,
  @SerializedName("sign_type") val signType: String,
  @SerializedName("package") val packageValue: String
)
