package com.cf.aweproducer.network.entity.response

import androidx.annotation.Keep
import com.ixlador.framework.network.BaseResponse
import com.cf.aweproducer.entity.TaskInfo
import x5.c

/**
 * taskInfo is nullable, so callers must handle a response with no task.
 */
@Keep
data class AITaskSubmitResponse(

    @c("task_info")
    val taskInfo: TaskInfo?

) : BaseResponse()
