/*
 * Declares the Retrofit endpoints for AI tasks: submitting a task, fetching one and uploading a
 * raw request body. Each is a suspend POST that returns the full Retrofit Response, so callers can
 * inspect both the status and the body.
 */
package com.cf.aweproducer.network

import com.cf.aweproducer.network.entity.request.AITaskGetRequest
import com.cf.aweproducer.network.entity.request.AITaskSubmitRequest
import com.cf.aweproducer.network.entity.response.AITaskGetResponse
import com.cf.aweproducer.network.entity.response.AITaskSubmitResponse
import com.cf.aweproducer.network.entity.response.AITaskUploadResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface AiTaskService {

    /**
     * Only this endpoint carries a static secret header.
     */
    @Headers("secret: YOUR_SECRET_HERE")
    @POST("ai/task/submit")
    suspend fun submitTask(
        @Body request: AITaskSubmitRequest,
    ): Response<AITaskSubmitResponse>


    @POST("ai/task/get")
    suspend fun getTask(
        @Body request: AITaskGetRequest,
    ): Response<AITaskGetResponse>

    @POST("ai/task/upload")
    suspend fun uploadTask(
        @Body request: RequestBody,
    ): Response<AITaskUploadResponse>

}
