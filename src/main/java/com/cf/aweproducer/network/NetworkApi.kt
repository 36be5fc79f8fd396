/*
 * Singleton network client for the AI task endpoints: it picks its base URL by environment, builds
 * an OkHttp client with timeouts and interceptors, and exposes suspend wrappers that each pass a
 * service call through getResult. getResult runs the call through the inherited requestServer,
 * makes at most two attempts, and turns the shared responseCommon block into a Result success or a
 * NetworkException failure.
 */
package com.cf.aweproducer.network

import com.ixlador.framework.base.BaseApplication
import com.ixlador.framework.network.BaseResponse
import com.ixlador.framework.network.RefreshTokenResponseInterceptor
import com.ixlador.network.base.BaseNetworkApi
import com.ixlador.network.exception.NetworkException
import com.cf.aweproducer.network.entity.request.AITaskGetRequest
import com.cf.aweproducer.network.entity.request.AITaskSubmitRequest
import com.cf.aweproducer.network.entity.response.AITaskGetResponse
import com.cf.aweproducer.network.entity.response.AITaskSubmitResponse
import com.cf.aweproducer.network.entity.response.AITaskUploadResponse
import signing.RequestSigner
import env.AppEnv
import app.network.interceptor.LoggingInterceptor
import app.network.interceptor.SignatureInterceptor
import app.network.interceptor.TimingInterceptor
import app.interceptor.ExceptionLogInterceptor
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Response
import java.util.concurrent.TimeUnit

object NetworkApi : BaseNetworkApi<AiTaskService>(
    // 测试环境 / 正式环境的 base url
    if (AppEnv.isTest) {
        /**
         * The URL is read from resources when the object is first initialised, so
         * BaseApplication.context must already be available at that point.
         */
        BaseApplication.context.getString(2131689480)
    } else {
        BaseApplication.context.getString(2131689479)
    }
) {

    suspend fun aiGetTask(
        getRequest: AITaskGetRequest,
    ): Result<AITaskGetResponse> {
        return getResult {
            getService().getTask(getRequest)
        }
    }

    suspend fun aiTaskSubmit(
        submitRequest: AITaskSubmitRequest,
    ): Result<AITaskSubmitResponse> {
        return getResult {
            getService().submitTask(submitRequest)
        }
    }

    suspend fun aiTaskUpload(
        uploadRequest: RequestBody,
    ): Result<AITaskUploadResponse> {
        return getResult {
            getService().uploadTask(uploadRequest)
        }
    }

    // OkHttp runs these interceptors on the request in the order they are added and sees the
    // response in reverse order, so logging is outermost; every timeout, including the whole-call
    // limit, is 10 seconds.
    override fun createOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .callTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)

        builder.addInterceptor(LoggingInterceptor())
        builder.addInterceptor(SignatureInterceptor(RequestSigner()))
        builder.addInterceptor(TimingInterceptor())
        builder.addInterceptor(RefreshTokenResponseInterceptor())
        builder.addInterceptor(ExceptionLogInterceptor())
        return builder.build()
    }

    // T is expected to be a BaseResponse subtype, because the body is cast so its responseCommon
    // can be read.
    suspend fun <T> getResult(
        block: suspend () -> Response<T>
    ): Result<T> {
        var errorMessage = "unknown error"
        repeat(2) {
            try {
                val result = requestServer(block)
                if (result.isFailure) {
                    // A failure from requestServer is returned at once, without a second attempt.
                    return result
                }
                val response = result.getOrNull()
                // 响应为空时进入下一次重试
                if (response != null) {
                    val common = (response as BaseResponse).responseCommon
                    return if (common != null) {
                        // A ret of 0 means success; any other code becomes a NetworkException
                        // carrying the server's ret and msg.
                        if (common.ret == 0) {
                            Result.success(response)
                        } else {
                            val e = NetworkException.create(common.ret, common.msg)
                            Result.failure(e)
                        }
                    } else {
                        val networkException =
                            NetworkException.create(600, "response common is null")
                        Result.failure(networkException)
                    }
                }
            } catch (error: Throwable) {
                // Only throwables that have a message overwrite the default, so the last non-null
                // message wins: a non-NetworkException with message "timeout" followed by a null
                // response ends as failure 600 "timeout".
                error.message?.let { errorMessage = it }
                if (error is NetworkException) {
                    // 不可重试的错误类型，直接返回
                    return Result.failure(error)
                }
            }
        }
        // 重试耗尽，返回最后一次的错误信息
        return Result.failure(
            NetworkException.create(
                600,
                errorMessage
            )
        )
    }
}
