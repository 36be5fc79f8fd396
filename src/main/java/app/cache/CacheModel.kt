/*
 * Holds one cached resource and compares by value over all four fields, including the creation
 * timestamp.
 */
package app.cache

class CacheModel constructor(val key: Int = 0, val resourceUrl: String = "", val resourceId: Int = 0, val timestamp: Long = System.currentTimeMillis()) {

    /**
     * Two models with the same key and URL but timestamps even one millisecond apart are unequal,
     * because timestamp is checked last.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CacheModel) {
            return false
        }
        if (key != other.key) {
            return false
        }
        if (resourceUrl != other.resourceUrl) {
            return false
        }
        return if (resourceId != other.resourceId) {
            false
        } else timestamp == other.timestamp
    }

    override fun hashCode(): Int {
        var result = key
        result = 31 * result + resourceUrl.hashCode()
        result = 31 * result + resourceId
        // Folds the 64-bit timestamp into 32 bits by XORing its high and low halves, the same way
        // Long.hashCode does.
        result = 31 * result + (timestamp xor (timestamp ushr 32)).toInt()
        return result
    }

    override fun toString(): String {
        return "CacheModel(key=$key, resourceUrl=$resourceUrl, resourceId=$resourceId, ts=$timestamp)"
    }


}
