/*
 * A mutable result holder: success starts false and every text field starts null, so a result
 * nobody filled in reads as a failure.
 */
package token

/** The security tokens the device data report returns. */
class TokenResult {
    var success: Boolean = false
    var resultCode: String? = null
    var apdid: String? = null
    var apdidToken: String? = null
    var dynamicKey: String? = null
    var timeInterval: String? = null
    var webrtcUrl: String? = null
    var reserved: String? = null
    var drmSwitchFirst: String? = null
    var drmSwitchThird: String? = null
    var apseDegrade: String? = null
}
