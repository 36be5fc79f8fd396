/*
 * When a request has a secret header, the signer builds an Authorization header from the first
 * secret value and the body read as UTF-8 text. The secret header is then dropped before the
 * request proceeds.
 */
package app.network.interceptor

import signing.RequestSigner
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

class SignatureInterceptor(private val signer: RequestSigner) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newBuilder = request.newBuilder()

        val secret = request.headers("secret")
        val newSignRequest = request.newBuilder().build()
        val buffer = Buffer()
        newSignRequest.body?.writeTo(buffer)
        val bodyString = buffer.readUtf8()

        if (secret.isNotEmpty()) {
            newBuilder.addHeader("Authorization", signer.sign(secret[0], bodyString))
            // removeHeader drops every secret header, not only the first.
            newBuilder.removeHeader("secret")
        }
        return chain.proceed(newBuilder.build())
    }


}
