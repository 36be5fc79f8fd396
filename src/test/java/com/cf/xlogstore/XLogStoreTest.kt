package com.cf.xlogstore

import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class XLogStoreTest {
    @Test
    fun linesRotateWithinTheLimitsAndComeBackAsFiles() {
        val dir = Files.createTempDirectory("xlog").toFile()
        assertTrue(XLogStore.open(200, 2, File(dir, "store").path))
        repeat(20) { XLogStore.write(XLogStore.kLevelInfo, "tag", "line $it") }
        XLogStore.flush()
        val files = XLogStore.getLogFilePathArray(File(dir, "work").path, 0).map { File(it.toString()) }
        XLogStore.close()
        assertEquals(2, files.size)
        assertTrue(files.all { it.length() <= 200 })
        assertTrue(files.last().readText().contains("line 19"))
    }
}
