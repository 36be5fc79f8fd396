/*
 * Gives subclasses a Retrofit service for the interface named by their type argument, plus a
 * wrapper that turns each suspend call into a Result. The service is built on first getService
 * call from baseUrl, a Gson converter and either the subclass's client or a shared default.
 * requestServer returns the body on success and maps null bodies, error statuses and thrown
 * exceptions to NetworkException failures with codes.
 */
package com.ixlador.network.base

import app.network.interceptor.LoggingInterceptor
import app.network.interceptor.TimingInterceptor
import com.ixlador.network.exception.NetworkException
import com.google.gson.Gson
import java.io.InterruptedIOException
import java.lang.reflect.ParameterizedType
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseNetworkApi<I>(val baseUrl: String) {

    /**
     * Returning null selects the shared default client from the companion object.
     */
    open fun createOkHttpClient(): OkHttpClient? = null

    fun getService() = service.value

    /**
     * Built once on first getService call, so createOkHttpClient overrides are read only once. Subclasses
     * must extend this class directly with a concrete interface type, or the cast below fails.
     */
    private val service: Lazy<I> = lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(createOkHttpClient() ?: defaultOkHttpClient.value)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
            // The service interface is the type argument given by the concrete subclass
            .create((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<I>)
    }

    suspend fun <T> requestServer(
        func: suspend () -> Response<T>
    ): Result<T> {
        return try {
            val response = func()

            // isSuccessful means a 2xx status; a 2xx with no body, such as 204, takes the 600
            // branch below.
            if (response.isSuccessful) {
                response.body().let {
                    if (it != null) {
                        Result.success((it))
                    } else {
                        Result.failure(
                            NetworkException.create(
                                600,
                                "response body is null"
                            )
                        )
                    }
                }
            } else {
                // The HTTP status becomes the error code, so a 404 response fails with code 404.
                Result.failure(
                    NetworkException.create(
                        response.code(),
                        "response is fail"
                    )
                )
            }
        } catch (e: Throwable) {
            val errorMessage = e.message ?: "unknown error"
            // A NetworkException thrown inside func passes through unchanged; interrupted I/O,
            // which includes socket timeouts, maps to 605, and everything else maps to 600.
            return when(e) {
                is NetworkException -> Result.failure(e)
                is InterruptedIOException -> Result.failure(NetworkException.create(605, errorMessage))
                else -> Result.failure(NetworkException.create(600, errorMessage))
            }
        }
    }

    companion object {
        /**
         * Shared by every subclass that returns null from createOkHttpClient.
         */
        private val defaultOkHttpClient = lazy {
            // callTimeout caps the whole call at 10 seconds, so a slow server surfaces in
            // requestServer as code 605.
            OkHttpClient.Builder()
                .callTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true) // 是否重试
                .addInterceptor(LoggingInterceptor())       // 增加日志输出拦截器
                .addInterceptor(TimingInterceptor())
                .build()
        }
    }

}
