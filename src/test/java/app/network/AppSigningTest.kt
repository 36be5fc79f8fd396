/*
 * Sends one POST through an OkHttp client whose SignatureInterceptor runs before a last
 * interceptor that records the request and answers 200 itself, so nothing leaves the process. The
 * assertions check what signing did to the outgoing request: Authorization holds a lowercase hex
 * HMAC-MD5 of the body keyed by the "secret" header's value, and that header is gone.
 */
package app.network

import app.network.interceptor.SignatureInterceptor
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import signing.RequestSigner

@RunWith(RobolectricTestRunner::class)
class AppSigningTest {

    @Test
    fun theSecretHeaderBecomesAnHmacMd5AuthorizationOfTheBody() {
        // Set by the last interceptor, which only ever sees the request after
        // SignatureInterceptor, added first, has rewritten it.
        var sent: Request? = null
        val client = OkHttpClient.Builder()
            .addInterceptor(SignatureInterceptor(RequestSigner()))
            .addInterceptor(Interceptor { chain ->
                sent = chain.request()
                // Answering here ends the chain, so no listener is needed on the loopback port.
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(200).message("OK").body("{}".toResponseBody()).build()
            })
            .build()
        val request = Request.Builder().url("http://127.0.0.1:18123/config/get")
            .header("secret", "key")
            .post("The quick brown fox jumps over the lazy dog".toRequestBody("text/plain".toMediaType()))
            .build()

        // execute is synchronous, so sent is already set when it returns; close releases the
        // response body.
        client.newCall(request).execute().close()

        // HMAC-MD5("key", "The quick brown fox jumps over the lazy dog"), the published example.
        assertEquals("80070713463e7749b90c2dc24911e275", sent!!.header("Authorization"))
        assertNull(sent!!.header("secret"))
    }
}
