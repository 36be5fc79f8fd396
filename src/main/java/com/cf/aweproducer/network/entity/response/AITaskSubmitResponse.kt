/*
 * Gson-mapped reply to a task submission, carrying the returned task info, which is nullable when
 * absent.
 */
package com.cf.aweproducer.network.entity.response

import androidx.annotation.Keep
import com.ixlador.framework.network.BaseResponse
import com.cf.aweproducer.entity.TaskInfo
import com.google.gson.annotations.SerializedName

@Keep
data class AITaskSubmitResponse(

    @SerializedName("task_info")
    val taskInfo: TaskInfo?

) : BaseResponse()
