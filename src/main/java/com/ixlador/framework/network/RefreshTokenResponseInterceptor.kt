/*
 * OkHttp interceptor that parses each response's resp_common. When ret is 4001002 it refreshes the
 * token through AccountManager and retries the call, with the JSON "common" object carrying the
 * new token and uid. Other responses go back unchanged, rebuilt from the body string already read.
 */
package com.ixlador.framework.network

import com.ixlador.account.AccountManager
import com.ixlador.log.EasyLog
import com.google.gson.JsonParser
import jsonutil.fromJsonString
import jsonutil.toJsonString
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer

/**
 * 拦截处理token过期
 */
class RefreshTokenResponseInterceptor : Interceptor {

    /**
     * Writes the body into an okio Buffer and reads it back as UTF-8, which gives an empty string
     * when the request has no body.
     */
    fun requestBodyAsString(request: Request): String {
        val copy = request.newBuilder().build()
        val buffer = Buffer()
        copy.body?.writeTo(buffer)
        return buffer.readUtf8()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        // string() consumes the body, so each path that returns this response must rebuild it with
        // a new ResponseBody.
        val responseBody = response.body?.string()
        //获取mediaType目的是为了下面重新生成修改后的body
        val mediaType = response.body!!.contentType()
        // An empty body is logged together with the request body and URL, then passed through.
        if (responseBody.isNullOrEmpty()) {
            val requestBody: String = requestBodyAsString(request)
            EasyLog.instance.warn(
                "RefreshTokenResponseInterceptor",
                "response.body is isNullOrEmpty, requestBody: $requestBody, requestUrl: ${request.url}",
                null
            )
            return response.newBuilder()
                .body(ResponseBody.create(mediaType, responseBody ?: ""))
                .build()
        }

        val baseResponse: BaseResponse = responseBody.fromJsonString(BaseResponse::class.java)

        // runBlocking lets refreshToken run on this OkHttp thread; any ret other than 4001002,
        // including a missing resp_common, passes through.
        return runBlocking {
            // token 过期
            if (baseResponse.responseCommon?.ret != 4001002) {
                return@runBlocking response.newBuilder()
                    .body(ResponseBody.create(mediaType, responseBody ?: ""))
                    .build()
            }

            AccountManager.instance.refreshToken()

            val requestBody: String = requestBodyAsString(request)
            if (requestBody.isEmpty()) {
                return@runBlocking chain.proceed(request)
            }
            val baseRequest: BaseRequest = requestBody.fromJsonString(BaseRequest::class.java)
            baseRequest.common.token = AccountManager.instance.getToken()
            baseRequest.common.uid = AccountManager.instance.getUid()
            // Only "common" is replaced in the original JSON tree, so the other request fields
            // stay as they were sent.
            val json = JsonParser.parseString(requestBody).asJsonObject.apply { add("common", JsonParser.parseString(baseRequest.common.toJsonString())) }.toJsonString()

            val mediaType: MediaType? = request.body!!.contentType()
            val newRequestBody: RequestBody = RequestBody.create(mediaType, json ?: requestBody)
            // The retry is always sent as POST with the rewritten body.
            val newRequest: Request = request.newBuilder()
                .post(newRequestBody)
                .build()
            chain.proceed(newRequest)
        }

    }
}
