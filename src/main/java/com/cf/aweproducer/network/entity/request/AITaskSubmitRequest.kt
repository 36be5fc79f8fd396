/*
 * Request body for submitting one AI task, which Gson writes with snake_case keys. It carries a
 * resource id, a timestamp, a task type, scale information and a nested ExtraParam block.
 */
package com.cf.aweproducer.network.entity.request

import androidx.annotation.Keep
import com.ixlador.framework.network.BaseRequest
import com.cf.aweproducer.entity.ScaleInfo
import com.google.gson.annotations.SerializedName

/**
 * The ts default is read once, when the object is built, so it records the build time rather than
 * the send time.
 */
@Keep
data class AITaskSubmitRequest(
    @SerializedName("resource_id")
    private val resourceId: Int = 0,
    @SerializedName("ts")
    private val ts: Long = System.currentTimeMillis(),
    @SerializedName("task_type")
    private val taskType: String = "unknown",
    @SerializedName("scale_info")
    private val scaleInfo: ScaleInfo,
    @SerializedName("extra_param")
    private val extraParam: ExtraParam
) : BaseRequest()
