package com.cf.awevfx.model.network.response

import androidx.annotation.Keep
import x5.c

/**
 * Field names follow the payment response keys; package is renamed since it is a Kotlin keyword.
 */
@Keep
data class WXResp(
  @c("prepayid") val prepayid: String,
  @c("appid") val appid: String,
  @c("partnerid") val partnerid: String,
  @c("noncestr") val noncestr: String,
  @c("timestamp") val timestamp: String,
  @c("sign") val sign: String,
  @c("sign_type") val signType: String,
  @c("package") val packageValue: String
)
