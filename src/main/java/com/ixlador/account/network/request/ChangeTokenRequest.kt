package com.ixlador.account.network.request

import androidx.annotation.Keep
import com.ixlador.account.network.BaseRequest
import com.tencent.mmkv.MMKV
import com.google.gson.annotations.SerializedName

/**
 * 刷新accessToken
 */
@Keep
data class ChangeTokenRequest(
    @SerializedName("refresh_token")
    private val refreshToken: String? = MMKV.mmkvWithID("com.cf.awevfx.multi_process_core", MMKV.MULTI_PROCESS_MODE).decodeString("key_refresh_token", "")
) : BaseRequest()
