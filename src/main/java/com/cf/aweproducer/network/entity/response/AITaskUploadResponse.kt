/*
 * Wraps the upload result under the JSON key data, alongside the BaseResponse fields.
 */
package com.cf.aweproducer.network.entity.response

import androidx.annotation.Keep
import com.ixlador.framework.network.BaseResponse
import com.google.gson.annotations.SerializedName

@Keep
data class AITaskUploadResponse(
    @SerializedName("data")
    val data: AITaskUploadData,
) : BaseResponse()
