package com.cf.aweproducer.network.entity.request

import androidx.annotation.Keep
import com.ixlador.framework.network.BaseRequest
import com.cf.aweproducer.entity.ScaleInfo
import json.JsonName

/**
 * Defaults fill resource_id, task_type and ts, with ts read at construction, so a reused instance
 * keeps its first time.
 */
@Keep
data class AITaskSubmitRequest(
    @JsonName("resource_id")
    private val resourceId: Int = 0,
    @JsonName("ts")
    private val ts: Long = System.currentTimeMillis(),
    @JsonName("task_type")
    private val taskType: String = "unknown",
    @JsonName("scale_info")
    private val scaleInfo: ScaleInfo,
    @JsonName("extra_param")
    private val extraParam: ExtraParam
) : BaseRequest()
