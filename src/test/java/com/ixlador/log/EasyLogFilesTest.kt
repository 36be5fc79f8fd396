/*
 * Checks that EasyLog writes lines into its log files and can export them for sharing. Lines go in
 * through println and are flushed before any file is read. The first test reads them back through
 * XLogStore from the tmp folder under ksSysLog in filesDir. The second merges them into one cache
 * file, which is offered as a content URI through a chooser.
 */
package com.ixlador.log

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.cf.xlogstore.XLogStore
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EasyLogFilesTest {
    @Test
    fun linesReachTheLogFilesAndComeBackFromTheStore() {
        val context = RuntimeEnvironment.getApplication()
        EasyLog.init(context, false)
        // One debug line and one error line are written; only the error is expected to pass the
        // level filter.
        EasyLog.println(Log.DEBUG, "EasyLogFilesTest", "dropped below warn", null)
        EasyLog.println(Log.ERROR, "EasyLogFilesTest", "kept at error", null)
        EasyLog.flush()

        // The log files are listed through XLogStore, and their joined text is searched for each
        // line.
        val paths = XLogStore.getLogFilePathArray("${context.filesDir}/ksSysLog/tmp", 0).map { it.toString() }
        val text = paths.joinToString("\n") { File(it).readText() }
        assertTrue(paths.isNotEmpty())
        assertTrue(text.contains("kept at error"))
        assertTrue(!text.contains("dropped below warn"))
    }

    @Test
    fun sharingMergesTheLogFilesIntoOneExportOfferedThroughTheLogProvider() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        EasyLog.init(activity.application, false)
        EasyLog.println(Log.ERROR, "EasyLogFilesTest", "line to share", null)
        EasyLog.flush()

        // as the feedback screen's share button does
        EasyLog.shareLogByIntent(activity)
        var chooser: Intent? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (chooser == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            chooser = shadowOf(activity).nextStartedActivity
            Thread.sleep(20)
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // The chooser wraps the SEND intent in EXTRA_INTENT, and that intent's stream is the
        // exported file.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The URI uses the authority packageName.log.fileprovider with the cache path, so the
        // export must sit in cacheDir as exportLog.txt.
        assertEquals("content://${activity.packageName}.log.fileprovider/cache/exportLog.txt", uri.toString())
        assertTrue(File(activity.cacheDir, "exportLog.txt").readText().contains("line to share"))
    }
}
