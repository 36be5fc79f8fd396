/*
 * Neither helper keeps state; urlToFileName always yields 32 hex characters, two for each digest
 * byte.
 */
package app.util2

import java.io.File
import java.security.MessageDigest

/** File helpers: a file name made from a URL, and the text of a file. */
object ChannelHelper {
    /** The MD5 of the URL in lower-case hex, so each URL gets its own file name. */
    @JvmStatic
    fun urlToFileName(url: String): String =
        MessageDigest.getInstance("MD5").digest(url.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

    /** The text of the file [name] in [dir]; "" when it can't be read. */
    @JvmStatic
    fun readFile(dir: String, name: String): String = try {
        // The file is read as UTF-8; a missing or unreadable file and an empty one both give an
        // empty string.
        File(dir, name).readText()
    } catch (e: Exception) {
        ""
    }
}
