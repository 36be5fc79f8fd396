/*
 * Checks PlayerEngine's playback flow through the callbacks of a PlayerCallback adapter. After
 * setDataSource, prepared is reported once the looper idles. Only prepare() starts playback, which
 * is reported as start and then as a rendering event through onDownloadProgress. The second test
 * gives a local 1 s file its duration through the metadata shadow and checks that the engine loops
 * past the end.
 */
package player

import android.media.MediaMetadataRetriever
import android.os.Looper
import com.ixlador.framework.base.list.multitype.PlayerCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import player2.IjkPlayerEngine
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SdksPlayerTest {
    @Test
    fun preparedThenStartThenFirstFrameReachTheCallbackWithThePlainUrl() {
        val events = mutableListOf<String>()
        val engine = PlayerEngine(RuntimeEnvironment.getApplication())
        engine.setAdapter(object : PlayerCallback() {
            override fun onVideoPrepared(duration: Long, videoWidth: Int, videoHeight: Int) {
                events += "prepared"
            }

            override fun onPlayStart() {
                events += "start"
            }

            override fun onDownloadProgress(
                url: String?, downloadedBytes: Long, totalBytes: Long, downloadSpeed: Long, percentDownloaded: Int
            ) {
                // The first frame is reported through this hook. Recording its url checks that it
                // is the same string passed to setDataSource.
                events += "rendering $url"
            }
        })
        val url = "http://127.0.0.1:18123/cdn/media/sample.mp4"
        engine.setDataSource(url, null)
        shadowOf(Looper.getMainLooper()).idle()
        // The engine waits for prepare() (start-on-prepared is 0).
        assertEquals(listOf("prepared"), events)
        engine.prepare()
        shadowOf(Looper.getMainLooper()).idle()
        // prepare() produces start, then the frame event carrying the URL as it was given.
        assertEquals(listOf("prepared", "start", "rendering $url"), events)
        engine.release()
    }

    @Test
    fun reachingTheEndLoopsOnInsteadOfStopping() {
        // The engine plays previews in a loop: at the end of a 1 s clip the player goes on from the start.
        val app = RuntimeEnvironment.getApplication()
        // Sixteen bytes are enough here, because the duration comes from the shadow metadata and
        // not from the file.
        val clip = File(app.filesDir, "clip.mp4").apply { writeBytes(ByteArray(16)) }
        ShadowMediaMetadataRetriever.addMetadata(clip.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000")
        val durations = mutableListOf<Long>()
        val engine = PlayerEngine(app)
        engine.setAdapter(object : PlayerCallback() {
            override fun onVideoPrepared(duration: Long, videoWidth: Int, videoHeight: Int) {
                durations += duration
            }
        })
        engine.setDataSource(clip.path, null)
        shadowOf(Looper.getMainLooper()).idle()
        engine.prepare()
        // Idling for 1.5 s on a 1 s clip makes the loop wrap the position to 1500 - 1000 = 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        // delegate is cast to IjkPlayerEngine to read the play state and the position.
        val player = engine.delegate as IjkPlayerEngine
        assertEquals(listOf(1000L), durations)
        assertTrue(player.isPlaying())
        assertEquals(500L, player.getCurrentPosition())
        engine.release()
    }
}
