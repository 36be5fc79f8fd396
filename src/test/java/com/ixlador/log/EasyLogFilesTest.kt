package com.ixlador.log

import android.util.Log
import com.cf.xlogstore.XLogStore
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EasyLogFilesTest {
    @Test
    fun linesReachTheLogFilesAndComeBackFromTheStore() {
        val context = RuntimeEnvironment.getApplication()
        EasyLog.init(context, false)
        EasyLog.println(Log.DEBUG, "EasyLogFilesTest", "dropped below warn", null)
        EasyLog.println(Log.ERROR, "EasyLogFilesTest", "kept at error", null)
        EasyLog.flush()

        val paths = XLogStore.getLogFilePathArray("${context.filesDir}/ksSysLog/tmp", 0).map { it.toString() }
        val text = paths.joinToString("\n") { File(it).readText() }
        assertTrue(paths.isNotEmpty())
        assertTrue(text.contains("kept at error"))
        assertTrue(!text.contains("dropped below warn"))
    }
}
