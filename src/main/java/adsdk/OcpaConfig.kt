/*
 * Value object for OCPA settings: two instances are equal when server URL, channel id and client
 * name all match, and the hash mixes them in that same order.
 */
package adsdk

class OcpaConfig(
    val ocpaServerUrl: String = "",
    val appChannelId: String = "",
    val ocpaClientName: String = "",
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OcpaConfig) return false
        if (ocpaServerUrl != other.ocpaServerUrl) return false
        if (appChannelId != other.appChannelId) return false
        if (ocpaClientName != other.ocpaClientName) return false
        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 before adding the next field's hash, so swapping two field
        // values changes the result.
        var result = ocpaServerUrl.hashCode()
        result = 31 * result + appChannelId.hashCode()
        result = 31 * result + ocpaClientName.hashCode()
        return result
    }

    override fun toString(): String {
        return "CFOCPAConfig(ocpaServerUrl=$ocpaServerUrl, appChannelId=$appChannelId, ocpaClientName=$ocpaClientName)"
    }
}
