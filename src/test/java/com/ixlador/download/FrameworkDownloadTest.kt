/*
 * Drives ResourceDownloader against a local BackendStub that serves files from stubs/backend/data,
 * and checks both the success path and the failure path through DownloadListener. Each test starts
 * a download, then pumps the Robolectric main looper in a polling loop until a listener callback
 * records a result or a deadline passes, so that callbacks posted to the main thread are
 * delivered. The stub is started before every test and stopped after it, so no server state
 * carries over between tests.
 */
package com.ixlador.download

import android.os.Looper
import backendstub.BackendStub
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FrameworkDownloadTest {
    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        // The tests never build the address from the port passed here; they read it back through
        // baseUrl().
        backend = BackendStub.start(0, Paths.get("stubs/backend/data"))
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    @Test
    fun aFileIsSavedWithProgressAndReportedUnderItsPath() {
        val url = backend.baseUrl() + "/cdn/media/banner.png"
        val target = File(Files.createTempDirectory("download").toFile(), "banner.png")
        val progress = mutableListOf<Int>()
        var done: String? = null
        var error: String? = null
        ResourceDownloader().download(RuntimeEnvironment.getApplication(), url, target.path, object : DownloadListener {
            override fun onSuccess(key: String, rel: String?) {
                done = key
            }

            override fun onError(key: String, msg: String?) {
                error = msg
            }

            override fun onDownloadProgress(key: String, i: Int) {
                progress.add(i)
            }
        })
        val deadline = System.currentTimeMillis() + 10_000
        // Idling the main looper delivers anything posted to it, and the short sleep keeps the
        // loop from spinning while the transfer runs. The loop ends on the first success or error
        // callback, or after 10 seconds.
        while (done == null && error == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNull(error)
        // onSuccess reports the target path as its key, so the key is compared with target.path
        // rather than with the URL.
        assertEquals(target.path, done)
        // Only the final progress value is pinned: the last report must be 100, whatever steps
        // came before it.
        assertEquals(100, progress.last())
        // A byte-for-byte comparison with the stub's source file shows that the whole body was
        // written to the target.
        assertArrayEquals(File("stubs/backend/data/cdn/media/banner.png").readBytes(), target.readBytes())
    }

    @Test
    fun anUrlThatIsNotHttpIsReportedToTheListenerAsAFailure() {
        val target = File(Files.createTempDirectory("download").toFile(), "none.png")
        var done: String? = null
        var failedKey: String? = null
        // An empty URL is not http, so the downloader has to report it through onError.
        ResourceDownloader().download(RuntimeEnvironment.getApplication(), "", target.path, object : DownloadListener {
            override fun onSuccess(key: String, rel: String?) {
                done = key
            }

            override fun onError(key: String, msg: String?) {
                failedKey = key
            }

            override fun onDownloadProgress(key: String, i: Int) {}
        })
        val deadline = System.currentTimeMillis() + 5_000
        while (done == null && failedKey == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Even on failure the listener key is the target path, and onSuccess must not have fired.
        assertEquals(target.path, failedKey)
        assertNull(done)
    }
}
