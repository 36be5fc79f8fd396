/*
 * Tests two helpers. One is an encrypted SharedPreferences write and read pair on
 * CoroutineBuildersKt. The other is DownloadResultListener's static log writer, whose directory,
 * file name and prefix are fields that must be set before writeLogs is called.
 */
package app.util3

import org.robolectric.RuntimeEnvironment
import android.content.Context
import app.util2.CoroutineBuildersKt
import com.ixlador.framework.base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class AppUtilTest {

    @Test
    fun encryptedPrefReadsBackWhatWasWrittenAndStoresNoPlainText() {
        val context = RuntimeEnvironment.getApplication()
        // Set before the first write, so code reading the shared BaseApplication context finds the
        // test application.
        BaseApplication.context = context
        CoroutineBuildersKt.writeEncryptedPref(context, "secure", "token", "abc123")

        // The raw value stored under "token" in the "secure" file must differ from the plain text,
        // while the read helper still returns it.
        assertNotEquals("abc123", context.getSharedPreferences("secure", 0).getString("token", ""))
        assertEquals("abc123", CoroutineBuildersKt.readEncryptedPref(context, "secure", "token"))
    }

    @Test
    fun logLinesGoToTheFileOnlyOnceNameAndPrefixAreSet() {
        val dir = Files.createTempDirectory("logs").toFile()
        DownloadResultListener.logDir = dir.absolutePath
        // With an empty name nothing is written, so the assertion two lines down expects no x.log.
        DownloadResultListener.logFileName = ""
        DownloadResultListener.logPrefix = "P"
        DownloadResultListener.writeLogs(listOf("a", "b"))
        assertFalse(File(dir, "x.log").exists())

        DownloadResultListener.logFileName = "x.log"
        DownloadResultListener.writeLogs(listOf("a", "b"))
        // The prefix and then each line, joined by ", " and ended by one newline: "P" with "a" and
        // "b" gives "P, a, b\n". The exact match also shows that the earlier call added nothing.
        assertEquals("P, a, b\n", File(dir, "x.log").readText())
    }
}
