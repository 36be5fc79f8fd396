package com.cf.awevfx.model.network.response

import androidx.annotation.Keep
import x5.c

@Keep
data class DeductAliResp(

    @c("sign_url")
    val signUrl: String
)
