/*
 * Retrofit endpoints for the user account service, each a suspend POST with a JSON body; callers
 * get the raw Response, so they must check both the HTTP status and the body.
 */
package com.ixlador.account.network

import com.ixlador.account.network.request.ChangeTokenRequest
import com.ixlador.account.network.request.LoginRequest
import com.ixlador.account.network.request.ModifyPhoneReq
import com.ixlador.account.network.response.ChangeTokenResponse
import com.ixlador.account.network.response.GetUserInfoResponse
import com.ixlador.account.network.response.LoginResponse

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface UserApi {
    /**
     * Only token exchange and login carry the secret header; the other calls send none.
     */
    @Headers("secret: YOUR_SECRET_HERE")
    @POST("mobile/user/change_token")
    suspend fun changeToken(@Body request: ChangeTokenRequest): Response<ChangeTokenResponse>


    /**
     * Both user-info calls take a bare BaseRequest and return the same response type.
     */
    @POST("mobile/user/info")
    suspend fun getUserInfo(@Body request: BaseRequest): Response<GetUserInfoResponse>

    @POST("mobile/user/info/refresh")
    suspend fun refreshUserInfo(@Body request: BaseRequest): Response<GetUserInfoResponse>


    @Headers("secret: YOUR_SECRET_HERE")
    @POST("mobile/user/login")
    suspend fun login(@Body request: LoginRequest): Response<LoginResponse>

    /**
     * Token checking sends only the common block and returns only the status.
     */
    @POST("mobile/user/check_token")
    suspend fun checkToken(@Body request: BaseRequest): Response<BaseResponse>

    @POST("mobile/user/modify/phone")
    suspend fun modifyPhone(@Body req: ModifyPhoneReq): Response<BaseResponse>




}
