/*
 * Computes an HMAC over the body with the given secret and returns it as lower-case hex: 32
 * characters for the 16-byte MD5 digest.
 */
package signing

import java.nio.charset.Charset
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Signs a request body with the secret named by the request's "secret" header (see
 * app.network.interceptor.SignatureInterceptor): HmacMD5 of the body, as lower-case hex.
 */
open class RequestSigner {

    open fun sign(secret: String, body: String): String {
        return try {
            val mac = Mac.getInstance("HmacMD5")
            mac.init(SecretKeySpec(secret.toByteArray(Charset.forName("UTF-8")), "HmacMD5"))
            // %02x pads each byte to two digits, and Java formatting treats a negative Byte as
            // unsigned, so -1 prints as ff. Any exception gives an empty signature instead.
            mac.doFinal(body.toByteArray(Charset.forName("UTF-8"))).joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            ""
        }
    }
}
