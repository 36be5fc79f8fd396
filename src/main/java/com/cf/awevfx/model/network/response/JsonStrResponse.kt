/*
 * Reads a response's data key as a plain string and extends the shared BaseResponse type.
 */
package com.cf.awevfx.model.network.response

import androidx.annotation.Keep
import com.ixlador.framework.network.BaseResponse
import com.google.gson.annotations.SerializedName

@Keep
data class JsonStrResponse(

    @SerializedName("data")
    val data: String

) : BaseResponse()
