package com.cf.awevfx.model.network.response

import androidx.annotation.Keep
import com.ixlador.framework.network.BaseResponse
import x5.c

/**
 * Payload arrives as a raw string in data, left for the caller to parse.
 */
@Keep
data class JsonStrResponse(

    @c("data")
    val data: String

) : BaseResponse()
