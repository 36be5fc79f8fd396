/*
 * Base request body that sends shared client fields under the "common" key.
 */
package com.ixlador.account.network

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
open class BaseRequest(
    @SerializedName("common")
    val common: RequestCommon = RequestCommon()
)
