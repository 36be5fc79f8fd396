/*
 * A plain mutable holder whose fields are all null until a caller sets them; no validation is done
 * here.
 */
package token

/** The device data sent for security tokens. */
class TokenRequest {
    var os: String? = null
    var rpcVersion: String? = null
    var apdid: String? = null
    var apdidToken: String? = null
    var umidToken: String? = null
    var dynamicKey: String? = null
    var deviceData: Map<String?, String?>? = null
}
