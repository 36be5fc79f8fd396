/*
 * Gson-mapped reply listing the user's AI tasks with today's submission count and cap; missing
 * fields default to zero or an empty list.
 */
package com.cf.aweproducer.network.entity.response

import androidx.annotation.Keep
import com.ixlador.framework.network.BaseResponse
import com.cf.aweproducer.entity.TaskInfo
import com.google.gson.annotations.SerializedName

@Keep
data class AITaskGetResponse(

    @SerializedName("today_submit_times")
    val todaySubmitTimes: Int = 0,

    @SerializedName("today_submit_limit")
    val todaySubmitLimit: Int = 0,

    @SerializedName("tasks")
    val tasks: List<TaskInfo> = ArrayList()

) : BaseResponse() {
    /**
     * 今日提交次数是否已达到上限（上限小于 1 时视为不限制）
     */
    fun isLimitMax(): Boolean {
        // Example: limit 3 with 3 submissions gives true, with 2 gives false, and limit 0 always
        // gives false.
        return todaySubmitLimit >= 1 && todaySubmitLimit <= todaySubmitTimes
    }
}
