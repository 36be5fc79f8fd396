/*
 * Runs Producer's image task against a BackendStub. A red 300x200 JPEG is written to the cache dir
 * and passed as the path with task type "inner_human_matting", and a callback records progress
 * codes and the final event. Producer.start runs under runBlocking, then the main looper is
 * advanced in 500 ms steps until the final event comes or 20 s pass. The second test gives a path
 * with no file behind it and expects a single failed event.
 */
package com.cf.awevfx

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import backendstub.BackendStub
import com.cf.aweproducer.Producer
import com.cf.aweproducer.ProducerCallback
import com.ixlador.framework.base.BaseApplication
import com.ixlador.log.EasyLog
import com.tencent.mmkv.MMKV
import java.io.File
import java.nio.file.Paths
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBitmapFactory

@RunWith(RobolectricTestRunner::class)
class CoreAiProducerTest {
    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        // the AI base URL (string 2131689479/2131689480) points at the stand-in's default port
        backend = BackendStub.start(18123, Paths.get("stubs/backend/data"))
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    @Test
    fun anImageTaskIsUploadedSubmittedAndPolledUntilTheResultComes() {
        val app = RuntimeEnvironment.getApplication()
        BaseApplication.context = app
        MMKV.initialize(app)
        val image = File(app.cacheDir, "core_ai_input.jpg")
        val bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // Quality 90 JPEG; the file exists before the producer is built with its path.
        image.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }

        val codes = mutableListOf<Int>()
        var result: Triple<Boolean, String, Int>? = null
        val callback = object : ProducerCallback {
            override fun onCode(i: Int) {
                codes.add(i)
            }

            override fun onEvent(z: Boolean, str: String, i: Int, i2: Int, str2: String, obj: Any?) {
                // Keeps only the first, second and fourth arguments, which the test later reads as
                // success flag, result URL and error code.
                result = Triple(z, str, i2)
            }
        }
        val producer = Producer.Builder(app)
            .setPath(image.absolutePath)
            .setTaskType("inner_human_matting")
            .setType(1)
            .build()!!
        producer.attach(callback)
        // start is a suspending call, hence runBlocking; the polls it leads to are run afterwards
        // by the loop below.
        runBlocking { producer.start() }
        // the task finishes on the second poll; polls are 1.5 s apart on the main looper
        val deadline = System.currentTimeMillis() + 20_000
        while (result == null && System.currentTimeMillis() < deadline) {
            // 500 ms of looper time per round reaches polls 1.5 s apart within a few rounds; the
            // 50 ms sleep lets network threads answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(50)
        }

        // The !! fails here if 20 s of wall time pass without a final event.
        val (ok, url, errorCode) = result!!
        assertTrue(ok)
        assertEquals(0, errorCode)
        // Passing url as the message shows the actual value on failure.
        assertTrue(url, url.startsWith("http://127.0.0.1:18123/ai/res/"))
        // Progress codes in the order they were reported, ending at 100.
        assertEquals(listOf(0, 90, 99, 100), codes)
    }

    @Test
    fun anImagePathToAMissingFileEndsTheTaskWithAFailure() {
        val app = RuntimeEnvironment.getApplication()
        BaseApplication.context = app
        MMKV.initialize(app)
        EasyLog.init(app, false)
        // as on a device, a file that is not there decodes to no bitmap
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        val results = mutableListOf<Boolean>()
        val producer = Producer.Builder(app)
            .setPath(File(app.cacheDir, "core_ai_missing.jpg").absolutePath)
            .setTaskType("inner_human_matting")
            .setType(1)
            .build()!!
        val callback = object : ProducerCallback {
            override fun onCode(i: Int) {}

            override fun onEvent(z: Boolean, str: String, i: Int, i2: Int, str2: String, obj: Any?) {
                results.add(z)
            }
        }
        producer.attach(callback)
        // results is checked straight after start with no looper advance, so the failure must be
        // reported during start itself.
        runBlocking { producer.start() }

        // Exactly one event, and it reports failure.
        assertEquals(listOf(false), results)
    }
}
