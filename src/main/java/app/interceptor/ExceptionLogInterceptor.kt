package app.interceptor

import app.network.interceptor.ResponseCheckInterceptor
import app.json.JsonUtils
import com.ixlador.framework.network.BaseResponse
import com.ixlador.log.EasyLog

/**
 * Extends ResponseCheckInterceptor to log errors through EasyLog and to count a body as a success
 * only when it parses to BaseResponse with responseCommon.ret equal to 0.
 */
class ExceptionLogInterceptor : ResponseCheckInterceptor() {

    override fun onError(msg: String) {
        EasyLog.instance.error("ExceptionLogInterceptor", msg, null)
    }

    override fun isBusinessSuccess(body: String?): Boolean {
        return try {
            val response = JsonUtils.fromJson(body, BaseResponse::class.java)
            return response.responseCommon?.ret == 0
        } catch (e: Exception) {
            // Unparseable bodies are logged with an empty message and treated as failures.
            EasyLog.instance.error("ExceptionLogInterceptor", "", e)
            false
        }
    }

}
