/*
 * Gson request body that lists the ids of the tasks to fetch, under the key task_ids.
 */
package com.cf.aweproducer.network.entity.request

import androidx.annotation.Keep
import com.ixlador.framework.network.BaseRequest
import com.google.gson.annotations.SerializedName

@Keep
data class AITaskGetRequest(
    @SerializedName("task_ids")
    private val taskIds: List<String>
) : BaseRequest()
