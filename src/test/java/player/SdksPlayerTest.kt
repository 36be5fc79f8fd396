package player

import android.os.Looper
import com.ixlador.framework.base.list.multitype.PlayerCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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
        assertEquals(listOf("prepared", "start", "rendering $url"), events)
        engine.release()
    }
}
