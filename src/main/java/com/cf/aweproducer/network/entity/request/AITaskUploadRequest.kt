/*
 * Builds a multipart form body for uploading one local file together with the caller's identity.
 * Token, uid and device id default to values read from AccountManager and AppInfo when the object
 * is built, not when getRequestBody runs.
 */
package com.cf.aweproducer.network.entity.request

import androidx.annotation.Keep
import com.ixlador.account.AccountManager
import com.ixlador.framework.base.BaseApplication
import appinfo.AppInfo
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import com.google.gson.annotations.SerializedName
import java.io.File

@Keep
data class AITaskUploadRequest(
    @SerializedName("token")
    val token: String? = AccountManager.instance.getToken(),
    @SerializedName("device_id")
    val deviceId: String = AppInfo.getAndroidId(BaseApplication.context),
    @SerializedName("uid")
    val uid: String? = AccountManager.instance.getUid(),
    @SerializedName("file")
    private val file: String = "",
    @SerializedName("file_type")
    private val fileType: String = "img",
) {
    fun getRequestBody(): RequestBody {
        val f = File(file)
        // The file contents are not read here; OkHttp streams them from disk when the request is
        // written, so a missing path only fails at send time.
        val fileBody = f.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        // Both token and uid must be non-null: the !! assertions throw a NullPointerException
        // while the body is being built.
        val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("token", token!!)
            .addFormDataPart("device_id", deviceId)
            .addFormDataPart("uid", uid!!)
            .addFormDataPart("file", f.name, fileBody)
            .addFormDataPart("file_type", fileType)
            .build()
        return requestBody
    }
}
