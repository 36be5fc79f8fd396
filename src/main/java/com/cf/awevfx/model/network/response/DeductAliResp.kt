/*
 * Gson-mapped nested object holding sign_url, read from the ali_resp key of PayDeductAliResponse.
 */
package com.cf.awevfx.model.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeductAliResp(

    @SerializedName("sign_url")
    val signUrl: String
)
