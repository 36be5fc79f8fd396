/*
 * A single signing call; each implementation picks the algorithm and how the signature is written
 * as text.
 */
package plugin

/** Signs data with a key, giving the signature as text. */
interface Plugin {
    fun sign(key: String, data: String): String
}
