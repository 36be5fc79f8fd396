package com.cf.aweproducer.network.entity.response

import androidx.annotation.Keep
import com.ixlador.framework.network.BaseResponse
import x5.c

/**
 * data is declared non-null and carries the uploaded resource details.
 */
@Keep
data class AITaskUploadResponse(
    @c("data")
    val data: AITaskUploadData,
) : BaseResponse()
