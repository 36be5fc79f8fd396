/*
 * Logs each request's URL and the time chain.proceed took, in milliseconds, under the
 * CommonResponse tag. The response is returned unchanged, and a call that throws is never logged.
 */
package app.network.interceptor

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

class TimingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val startTime = System.currentTimeMillis()
        val response = chain.proceed(request)
        val time = System.currentTimeMillis() - startTime
        Log.d("CommonResponse", "url=${request.url}, requestTime=${time}ms")
        return response
    }
}
