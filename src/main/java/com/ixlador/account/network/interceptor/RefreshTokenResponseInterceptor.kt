/*
 * When a response's responseCommon.ret is 4001002, this interceptor refreshes the account token
 * and resends the request with the new credentials. intercept proceeds once and reads the whole
 * body as a string. It then builds the returned response from that string, because reading
 * consumes the original body. bodyToString gets the request body by writing it into an okio Buffer
 * and decoding it as UTF-8. The refresh and the resend run inside runBlocking, so the calling
 * network thread waits until both finish.
 */
package com.ixlador.account.network.interceptor

import com.ixlador.account.AccountManager
import com.ixlador.account.fromJson
import com.ixlador.account.network.BaseRequest
import com.ixlador.account.network.BaseResponse
import com.ixlador.log.EasyLog
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer

class RefreshTokenResponseInterceptor : Interceptor {
    fun bodyToString(request: Request): String {
        val copy = request.newBuilder().build()
        val buffer = Buffer()
        copy.body?.writeTo(buffer)
        return buffer.readUtf8()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()
        val oldResponse = chain.proceed(oldRequest)
        val jsonStr = oldResponse.body?.string()
        val mediaType = oldResponse.body!!.contentType()
        // An empty or missing body is logged together with the request body and URL. It is then
        // rewrapped with an empty string, so callers further down still get a readable body.
        if (jsonStr.isNullOrEmpty()) {
            EasyLog.warn(
                "RefreshTokenResponseInterceptor",
                "response.body is isNullOrEmpty, requestBody: " + bodyToString(oldRequest) + ", requestUrl: " + oldRequest.url,
            )
            return oldResponse.newBuilder()
                .body(ResponseBody.create(mediaType, jsonStr ?: ""))
                .build()
        }

        val response = fromJson(jsonStr, BaseResponse::class.java)
        return runBlocking {
            // Only this code triggers a refresh. Any other result gets the buffered body back in a
            // new response.
            if (response.responseCommon?.ret == 4001002) {
                AccountManager.getInstance().refreshToken()
                // Resend the original request with the refreshed credentials
                val content = bodyToString(oldRequest)
                val baseReq = fromJson(content, BaseRequest::class.java).apply {
                    // The token and uid are read from the multi-process MMKV store after
                    // refreshToken returns. A missing key yields the empty-string default.
                    common.token = MMKV.mmkvWithID("com.cf.awevfx.multi_process_core", MMKV.MULTI_PROCESS_MODE).decodeString("key_token", "")
                    common.uid = MMKV.mmkvWithID("com.cf.awevfx.multi_process_core", MMKV.MULTI_PROCESS_MODE).decodeString("key_uid", "")
                }
                val builder = GsonBuilder()
                builder.setDateFormat("yyyy-MM-dd HH:mm:ss")
                // Only the "common" member of the original JSON is replaced, and every other field
                // keeps its value. For example, {"common":{old},"phone":"1"} becomes
                // {"common":{new},"phone":"1"}.
                val json = builder.create().toJson(JsonParser.parseString(content).asJsonObject.apply { add("common", builder.create().toJsonTree(baseReq.common)) })

                val body = oldRequest.body!!
                val requestBody: RequestBody = RequestBody.create(body.contentType(), json ?: content)
                // The retry always goes out as a POST with the original body's content type. Its
                // response is returned without being checked again.
                val request = oldRequest.newBuilder()
                    .post(requestBody)
                    .build()
                chain.proceed(request)
            } else {
                oldResponse.newBuilder()
                    .body(ResponseBody.create(mediaType, jsonStr))
                    .build()
            }
        }
    }
}
