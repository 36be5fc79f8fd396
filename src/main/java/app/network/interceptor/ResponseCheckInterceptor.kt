package app.network.interceptor

import android.util.Log
import kotlin.text.trimIndent
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/******************************************************************************************************************
 * Reports failed requests and responses through onError (template method); the response is passed on unchanged
 * and request exceptions are rethrown.
 */
abstract class ResponseCheckInterceptor : Interceptor {
    @Throws(Exception::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        try {
            val response = chain.proceed(request)
            // string() consumes the body, so it is rebuilt below; each failed check calls onError
            // separately, so one response can cause up to three calls.
            val body = response.body?.string()
            if (!response.isSuccessful) {
                onError(
                    """
                        Http Code Exception:
                            response=$response,
                            body=$body
                    """.trimIndent()
                )
            }
            if (body.isNullOrEmpty()) {
                onError(
                    """
                        Body Empty Exception:
                            response=$response,
                            body=$body
                    """.trimIndent()
                )
            }
            // This check also runs when the body is null or empty, so the subclass must accept
            // null.
            if (!isBusinessSuccess(body)) {
                onError(
                    """
                        Business Code Exception: 
                            response=$response,
                            body=$body
                    """.trimIndent()
                )
            }
            // The consumed body is replaced with the saved string and its original content type; a
            // null body stays null.
            return response.newBuilder()
                .body(body?.toResponseBody(response.body?.contentType()))
                .build()
        } catch (e: Exception) {
            // The exception is rethrown after being reported, so the caller still sees it.
            onError("Request Exception: StackTrace=${Log.getStackTraceString(e)}")
            throw e
        }
    }

    /**
     * Custom implementation, if the description is not successful, it will directly print the exception information
     */
    abstract fun isBusinessSuccess(content: String?): Boolean

    /**
     * Receives a description of a failed request or response.
     *
     * @param message exception message
     */
    abstract fun onError(message: String)
}
