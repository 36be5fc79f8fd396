/*
 * Login request body that Gson serializes with login_type defaulting to 1 and uuid defaulting to
 * the Android ID from AccountManager's context, alongside BaseRequest's fields.
 */
package com.ixlador.account.network.request

import androidx.annotation.Keep
import com.ixlador.account.AccountManager
import com.ixlador.account.network.BaseRequest
import appinfo.AppInfo
import com.google.gson.annotations.SerializedName

@Keep
data class LoginRequest(
    @SerializedName("login_type")
    private val loginType: Int = 1,
    @SerializedName("uuid")
    private val uuid: String = AppInfo.getAndroidId(AccountManager.getInstance().context),
) : BaseRequest()
