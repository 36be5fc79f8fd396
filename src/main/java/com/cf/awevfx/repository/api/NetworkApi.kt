/*
 * Exposes a singleton entry point for the app's HTTP calls: it configures the OkHttp client used
 * by its base class and routes each request method through getResult. The config fetchers pass a
 * string key to getConfig, while the payment, order-query and SMS methods post a typed request.
 * getResult runs the Retrofit call, checks the body as a BaseResponse, and turns a nonzero ret
 * into a NetworkException failure. It also gives a limited set of failures one more attempt.
 */
package com.cf.awevfx.repository.api

import app.ads.AdEventDispatcher
import signing.RequestSigner
import app.network.interceptor.LoggingInterceptor
import app.network.interceptor.SignatureInterceptor
import app.network.interceptor.TimingInterceptor
import com.ixlador.account.network.interceptor.ExceptionLogChecker
import com.ixlador.framework.network.BaseResponse
import com.ixlador.framework.network.RefreshTokenResponseInterceptor
import com.ixlador.network.base.BaseNetworkApi
import com.ixlador.network.exception.NetworkException
import com.cf.awevfx.model.auth.SendVerifyCodeReq
import com.cf.awevfx.model.network.request.PayAliRequest
import com.cf.awevfx.model.network.request.PayDeductAliRequest
import com.cf.awevfx.model.network.request.PayWechatRequest
import com.cf.awevfx.model.network.request.QueryOrderRequest
import com.cf.awevfx.model.network.response.JsonStrResponse
import com.cf.awevfx.model.network.response.PayAliResponse
import com.cf.awevfx.model.network.response.PayDeductAliResponse
import com.cf.awevfx.model.network.response.PayWechatResponse
import com.cf.awevfx.model.network.response.QueryOrderResponse
import okhttp3.OkHttpClient
import retrofit2.Response
import java.util.concurrent.TimeUnit

object NetworkApi : BaseNetworkApi<ApiService>(AdEventDispatcher.BASE_URL) {
    /**
     * Returns the same singleton object, so NetworkApi.instance and NetworkApi are
     * interchangeable.
     */
    val instance get() = this


    /**
     * Every timeout is 10 seconds, and callTimeout bounds the whole call from start to body read.
     * OkHttp runs application interceptors in the order they are added, so LoggingInterceptor
     * handles each request before SignatureInterceptor does, and ExceptionLogChecker runs last,
     * nearest the network call; responses pass back through them in reverse order.
     */
    override fun createOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .callTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .addInterceptor(LoggingInterceptor())
            .addInterceptor(SignatureInterceptor(RequestSigner()))
            .addInterceptor(TimingInterceptor())
            .addInterceptor(RefreshTokenResponseInterceptor())
            .addInterceptor(ExceptionLogChecker(1))
            .build()

    }

    /**
     * 请求执行函数，失败时重试
     */
    suspend fun <T> getResult(block: suspend () -> Response<T>): Result<T> {
        // This counts attempts, not retries, so the block runs at most twice.
        val maxRetries = 2 // 最大尝试次数
        var lastMessage = "unknown error" // 保存最后一次异常信息

        // Only two cases reach a second attempt: a null body, or a thrown exception that is not a
        // NetworkException.
        repeat(maxRetries) {
            try {
                val result = requestServer(block)
                val body = result.getOrNull()
                // A failed Result from requestServer is returned at once, with no second attempt.
                if (result.isFailure) {
                    return result
                }
                // 响应体为空时重试
                if (body == null) {
                    // Skips to the next attempt; if both attempts yield null bodies, nothing sets
                    // lastMessage and the final failure carries unknown error.
                    return@repeat
                }

                // 解析Response响应值
                val resp_common = (body as BaseResponse).responseCommon ?: return Result.failure(
                    NetworkException.create(600, "response common is null")
                )

                //接口响应 异常判断
                val ret = resp_common.ret
                // Any ret other than 0 is a server-side error; for example, ret 1001 with msg X
                // becomes a NetworkException with code 1001 and message X, returned without
                // another attempt.
                if (ret != 0) {
                    return Result.failure(NetworkException.create(ret, resp_common.msg))
                }

                // 成功
                return result
            } catch (e: Throwable) {
                // If the body is not a BaseResponse, the cast throws ClassCastException, which
                // lands here and gets a second attempt like any other non-network exception.
                e.message?.let { lastMessage = it }

                //解析 Retrofit 请求异常
                if (e is NetworkException) {
                    // A NetworkException is treated as final and ends the loop.
                    return Result.failure(e)
                }
                // 其他异常重试
            }
        }
        // 达到最大尝试次数，返回失败
        return Result.failure(NetworkException.create(600, lastMessage))
    }

    /**
     * 模版视频分类列表
     */
    suspend fun getTemplateTransformItemCategoryList(): Result<JsonStrResponse> {
        // The config fetchers differ only in the key given to getConfig, and each returns a
        // JsonStrResponse.
        return getResult<JsonStrResponse> { getService().getConfig("template_v2_video_category_list") }
    }

    /**
     * 模版视频分类下的视频列表
     */
    suspend fun getTemplateTransformItemListByCategory(cid: Int): Result<JsonStrResponse> {
        // The key is built by concatenation, so cid 3 gives video_list_3;
        // getTransformItemListByCategory builds the same key.
        return getResult<JsonStrResponse> { getService().getConfig("video_list_" + cid) }
    }

    /**
     * 视频变身分类列表
     */
    suspend fun getTransformItemCategoryList(): Result<JsonStrResponse> {
        return getResult<JsonStrResponse> { getService().getConfig("v2_video_category_list") }
    }

    /**
     * 抠图分类列表
     */
    suspend fun getCutoutItemCategoryList(): Result<JsonStrResponse> {
        return getResult<JsonStrResponse> { getService().getConfig("cutout_category_list") }
    }

    suspend fun getCutoutItemListByCategory(cid: Int): Result<JsonStrResponse> {
        // For example, cid 7 requests cutout_list_7.
        return getResult<JsonStrResponse> { getService().getConfig("cutout_list_" + cid) }
    }

    suspend fun getTransformItemListByCategory(cid: Int): Result<JsonStrResponse> {
        return getResult<JsonStrResponse> { getService().getConfig("video_list_" + cid) }
    }

    suspend fun payWechat(request: PayWechatRequest): Result<PayWechatResponse> {
        // Payment calls follow getResult's rules: a nonzero ret fails without another attempt, so
        // a request is sent twice only after a null body or a non-network exception.
        return getResult<PayWechatResponse> { getService().postWechatPay(request) }
    }

    suspend fun payAli(request: PayAliRequest): Result<PayAliResponse> {
        return getResult<PayAliResponse> { getService().postAliPay(request) }
    }

    suspend fun payDeductAli(request: PayDeductAliRequest): Result<PayDeductAliResponse> {
        return getResult<PayDeductAliResponse> { getService().postAliContractPay(request) }
    }

    /**
     * 查询合同订单状态
     */
    suspend fun queryContractOrder(request: QueryOrderRequest): Result<QueryOrderResponse> {
        // This takes the same request type as queryOrder but calls queryContractOrder on the
        // service.
        return getResult<QueryOrderResponse> { getService().queryContractOrder(request) }
    }

    /**
     * 查询订单状态
     */
    suspend fun queryOrder(request: QueryOrderRequest): Result<QueryOrderResponse> {
        return getResult<QueryOrderResponse> { getService().queryOrder(request) }
    }

    /**
     * 发送验证码
     * @param req 请求参数
     * @return 请求结果
     */
    suspend fun sendVerifyCodeReq(req: SendVerifyCodeReq): Result<BaseResponse> {
        // The result is typed as BaseResponse itself, which getResult's cast accepts for any
        // non-null body.
        return getResult<BaseResponse> { getService().sendSmsCode(req) }
    }
}
