/*
 * Sets up the account service's HTTP client and routes every account endpoint call through
 * getResult, which returns a Result. The base URL comes from the account manager's debug flag when
 * the object first initializes. getResult unwraps the body, turns a non-zero common ret code into
 * a NetworkException, and tries other errors once more.
 */
package com.ixlador.account.network

import com.ixlador.account.AccountManager
import com.ixlador.account.R
import com.ixlador.account.network.interceptor.ExceptionLogChecker
import com.ixlador.account.network.interceptor.RefreshTokenResponseInterceptor
import com.ixlador.account.network.request.ChangeTokenRequest
import com.ixlador.account.network.request.LoginRequest
import com.ixlador.account.network.request.ModifyPhoneReq
import com.ixlador.account.network.response.ChangeTokenResponse
import com.ixlador.account.network.response.GetUserInfoResponse
import com.ixlador.account.network.response.LoginResponse
import com.ixlador.network.base.BaseNetworkApi
import com.ixlador.network.exception.NetworkException

import app.network.interceptor.LoggingInterceptor
import app.network.interceptor.SignatureInterceptor
import app.network.interceptor.TimingInterceptor
import signing.RequestSigner

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Response

private fun baseUrl(): String {
    // This runs once, when the object is first touched. With no context set yet the URL is empty,
    // so the account manager must hold a context before any call here.
    val ctx = AccountManager.getInstance().context ?: return ""
    return if(AccountManager.getInstance().debug)
        ctx.getString(R.string.ixlador_test_base_url)
    else
        ctx.getString(R.string.ixlador_base_url)
}

object NetworkApi: BaseNetworkApi<UserApi>(baseUrl()) {

    override fun createOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .callTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .apply {
                // Application interceptors run in the order added, so logging is outermost and
                // sees the request before later interceptors can change it.
                addInterceptor(LoggingInterceptor())
                addInterceptor(SignatureInterceptor(RequestSigner()))
                addInterceptor(TimingInterceptor())
                addInterceptor(RefreshTokenResponseInterceptor())
                addInterceptor(ExceptionLogChecker(0))
            }
        return builder.build()
    }

    // Up to two attempts; a NetworkException (including a non-zero ret) ends the retries at once.
    suspend fun <T> getResult(block: suspend () -> Response<T>): Result<T> {
        var message = "unknown error"
        repeat(2) {
            try {
                val result = requestServer(block)
                // A failure from requestServer is returned as is, without a second attempt.
                if (result.isFailure)
                    return result
                val res = result.getOrNull()
                // A null body throws nothing, so the loop tries again. Two null bodies end in code
                // 600 with "unknown error".
                if (res != null) {
                    // The cast assumes T extends BaseResponse. A ClassCastException is not a
                    // NetworkException, so it is retried.
                    val resCommon = (res as BaseResponse).responseCommon ?: throw NetworkException.create(600, "response common is null")
                    // For example, ret 1001 throws, is caught below, and returns a failure with
                    // code 1001 and the server's msg at once.
                    if (resCommon.ret != 0)
                        throw NetworkException.create(resCommon.ret, resCommon.msg)
                    return Result.success(res)
                }
            } catch (e: Throwable) {
                e.message?.let {
                    message = it
                }
                if (e is NetworkException) {
                    return Result.failure(e)
                }
            }
        }
        // This is reached only after two attempts that threw non-NetworkException errors or got
        // null bodies. It carries the last message seen.
        return Result.failure(NetworkException.create(600, message))
    }

    suspend fun getUserInfo(baseRequest: BaseRequest): Result<GetUserInfoResponse> {
        return getResult { getService().getUserInfo(baseRequest) }
    }

    suspend fun login(loginRequest: LoginRequest): Result<LoginResponse> {
        return getResult { getService().login(loginRequest) }
    }

    suspend fun refreshUserInfo(baseRequest: BaseRequest): Result<GetUserInfoResponse> {
        return getResult { getService().refreshUserInfo(baseRequest) }
    }

    suspend fun changeToken(request: ChangeTokenRequest): Result<ChangeTokenResponse> {
        return getResult { getService().changeToken(request) }
    }
    /**
     * Here T is BaseResponse itself, so success means only that ret was zero.
     */
    suspend fun checkToken(request: BaseRequest): Result<BaseResponse> {
        return getResult { getService().checkToken(request) }
    }

    suspend fun modifyUserPhone(req:ModifyPhoneReq): Result<BaseResponse> {
        return getResult { getService().modifyPhone(req) }
    }
}
