package app.network.interceptor

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs each request and its response (line, headers and body) through OkHttp's logging interceptor.
 */
class LoggingInterceptor : Interceptor by (HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
