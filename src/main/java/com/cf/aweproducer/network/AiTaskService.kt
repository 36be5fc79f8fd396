package com.cf.aweproducer.network

import com.cf.aweproducer.network.entity.request.AITaskGetRequest
import com.cf.aweproducer.network.entity.request.AITaskSubmitRequest
import com.cf.aweproducer.network.entity.response.AITaskGetResponse
import com.cf.aweproducer.network.entity.response.AITaskSubmitResponse
import com.cf.aweproducer.network.entity.response.AITaskUploadResponse
import okhttp3.RequestBody
import retrofit2.Response
import w6.a_2
import w6.k_2
import w6.o_2

/**
 * Each call returns a raw Response so that getResult can check the body and its common block
 * itself.
 */
interface AiTaskService {

    /**
     * Of the three endpoints, only submitTask carries this annotation.
     */
    @k_2("secret: YOUR_SECRET_HERE")
    @o_2("ai/task/submit")
    suspend fun submitTask(
        @a_2 request: AITaskSubmitRequest,
    ): Response<AITaskSubmitResponse>


    @o_2("ai/task/get")
    suspend fun getTask(
        @a_2 request: AITaskGetRequest,
    ): Response<AITaskGetResponse>

    /**
     * The body is passed through as given, so the caller must build the RequestBody and its
     * content type.
     */
    @o_2("ai/task/upload")
    suspend fun uploadTask(
        @a_2 request: RequestBody,
    ): Response<AITaskUploadResponse>

}
