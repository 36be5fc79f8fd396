/*
 * Declares the Retrofit endpoints the app calls. The GET calls fetch remote JSON config files, and
 * the POST calls send SMS codes and create or query Alipay and WeChat payment orders. Each call is
 * a suspend function that returns a Retrofit Response, so callers check the HTTP status and body
 * themselves. Every path is relative, so it resolves against the base URL of the Retrofit instance
 * that builds this service.
 */
package com.cf.awevfx.repository.api

import com.ixlador.framework.network.BaseResponse
import com.cf.awevfx.model.ad.AdPosIdConfigBean
import com.cf.awevfx.model.auth.AuthConfig
import com.cf.awevfx.model.auth.SendVerifyCodeReq
import com.cf.awevfx.model.editor.VFXEditorConfig
import com.cf.awevfx.model.home.HomePageConfigBean
import com.cf.awevfx.model.network.request.PayAliRequest
import com.cf.awevfx.model.network.request.PayDeductAliRequest
import com.cf.awevfx.model.network.request.PayWechatRequest
import com.cf.awevfx.model.network.request.QueryOrderRequest
import com.cf.awevfx.model.network.response.JsonStrResponse
import com.cf.awevfx.model.network.response.PayAliResponse
import com.cf.awevfx.model.network.response.PayDeductAliResponse
import com.cf.awevfx.model.network.response.PayWechatResponse
import com.cf.awevfx.model.network.response.QueryOrderResponse
import com.cf.awevfx.model.network.response.RemoteFilterResponse
import com.cf.awevfx.model.response.RemoteAdConfigResp
import com.cf.awevfx.model.userguide.LaunchGuideConfigResp
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every method needs a coroutine, and none throws for non-2xx statuses because each returns
 * Response rather than the bare body.
 */
interface ApiService {
    
    /**
     * The auth config file is a JSON array, so it is decoded as a list rather than a single
     * object.
     */
    @GET("auth_config.json")
    suspend fun getAuthConfig(): Response<List<AuthConfig>>
    
    @GET("homepage_config_v2.json")
    suspend fun getHomePageConfig(): Response<HomePageConfigBean>

    @GET("vfx_editor_config.json")
    suspend fun getEditorConfig(): Response<VFXEditorConfig>

    @GET("ad_gromore_config.json")
    suspend fun getGromoreAdConfig(): Response<AdPosIdConfigBean>
    
    @GET("ad_config_v2.json")
    suspend fun getAdConfig(): Response<RemoteAdConfigResp>

    @GET("launch_guide_config.json")
    suspend fun getLaunchGuideConfig(): Response<LaunchGuideConfigResp>
    
    /**
     * The result is the shared BaseResponse type, so success is read from its common fields rather
     * than from a dedicated response class.
     */
    @POST("smscode/send")
    suspend fun sendSmsCode(@Body body: SendVerifyCodeReq): Response<BaseResponse>

    @POST("payv2/ali/app")
    suspend fun postAliPay(@Body request: PayAliRequest): Response<PayAliResponse>

    //使用支付宝签约的支付
    @POST("payv2/ali/contract/pay")
    suspend fun postAliContractPay(@Body request: PayDeductAliRequest): Response<PayDeductAliResponse>

    /**
     * This takes the same request and response types as queryContractOrder below, and the two
     * differ only in path, so the caller picks one by whether the order was a normal or a contract
     * payment.
     */
    @POST("payv2/order/query")
    suspend fun queryOrder(@Body request: QueryOrderRequest): Response<QueryOrderResponse>

    @POST("payv2/contract_order/query")
    suspend fun queryContractOrder(@Body request: QueryOrderRequest): Response<QueryOrderResponse>

    @POST("payv2/wx/app")
    suspend fun postWechatPay(@Body request: PayWechatRequest): Response<PayWechatResponse>

    /**
     * The ckey is sent as a query parameter, and the answer comes back as a JSON string wrapped in
     * JsonStrResponse for the caller to parse.
     */
    @GET("config/get")
    suspend fun getConfig(@Query("ckey") ckey: String): Response<JsonStrResponse>

    @GET("awevfx_filter_config_v2.json")
    suspend fun getFilterConfig(): Response<RemoteFilterResponse>
}
