/*
 * Initializes AppLogManager with an in-memory storage and a realtime uploader, puts an entry in
 * its pending queue and calls start. When the uploader returns false, the entry goes to storage
 * and no registered handler sees it. Once the uploader returns true, the next start reloads the
 * stored entry and passes it to the handlers together with the new one, oldest first.
 */
package applog.config

import applog.config.model.Storage
import applog.config.upload.model.Uploader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FrameworkAppLogTest {
    @Test
    fun pendingEntriesAreUploadedAndKeptWhenTheUploadFails() {
        val stored = mutableListOf<LogEntry>()
        val storage = object : Storage {
            override fun save(entries: List<LogEntry>) {
                stored.addAll(entries)
            }

            // load empties the list, so an entry read back no longer counts as stored.
            override fun load(): List<LogEntry> = stored.toList().also { stored.clear() }
        }
        var accept = false
        val sent = mutableListOf<LogEntry>()
        // The result is whatever accept holds at call time, so flipping accept switches between a
        // failed and a successful upload.
        val uploader = Uploader { entries -> sent.addAll(entries); accept }
        val config = LogConfig.Builder().setEnabled(true).setStorage(storage).setRealtimeUploader(uploader).build()
        AppLogManager.init(config, RuntimeEnvironment.getApplication())
        val handled = mutableListOf<LogEntry>()
        AppLogManager.register { handled.addAll(it) }

        AppLogManager.getPending().add(LogEntry(1L, "tag", "first"))
        AppLogManager.start()
        assertEquals(listOf("first"), stored.map { it.message })
        assertEquals(0, handled.size)

        accept = true
        AppLogManager.getPending().add(LogEntry(2L, "tag", "second"))
        AppLogManager.start()
        // "first" comes back from storage ahead of "second" from the queue.
        assertEquals(listOf("first", "second"), handled.map { it.message })
    }
}
