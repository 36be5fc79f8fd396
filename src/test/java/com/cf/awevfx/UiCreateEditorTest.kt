/*
 * Runs the editors of the AI task in the real app against the backend stub. In VFXEditorActivity,
 * each brush stroke yields a result image pushed on undoUrlStack. In CreationEditActivity, each
 * chosen photo comes back as a sticker, and a locked VIP item opens the pay page only once. Native
 * graphics mode gives the test photos and the drawn masks real pixels, which ImageIO reads back.
 * Each test gets a fresh stub, a fixed ANDROID_ID and storage permissions.
 */
package com.cf.awevfx

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.util3.DownloadResultListener
import backendstub.BackendStub
import com.cf.awevfx.AppStartTest.Companion.textView
import com.cf.awevfx.AppStartTest.Companion.waitFor
import com.cf.awevfx.model.constant.PayType
import com.cf.awevfx.model.vfx.VFXEditorSceneBean
import com.cf.awevfx.sdk.share.ShareBottomDialog
import com.cf.awevfx.ui.creation.edit.CreationEditActivity
import com.cf.awevfx.ui.dialogs.CreationEditChooseBottomDialog
import com.cf.awevfx.ui.editor.content.EditorContent
import com.cf.awevfx.ui.vfx.editor.VFXEditorActivity
import com.cf.awevfx.ui.web.JSInteractiveActivity
import com.ixlador.account.AccountManager
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.nio.file.Paths
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The editors on the AI task: the magic brush's strokes, and the creation editor's photos in turn. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the brush layer is drawn into its mask
class UiCreateEditorTest {
    private lateinit var backend: BackendStub
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        backend = BackendStub.start(18123, Paths.get("stubs/backend/data"))
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "7a41c0d2e9b35f18")
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    @After
    fun stop() {
        backend.stop()
    }

    /**
     * Writes a 300x400 JPEG at quality 90 in one colour into the cache dir and returns the File,
     * so results can be told apart from it by colour.
     */
    private fun photo(name: String, colour: Int) = File(app.cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    @Test
    fun twoBrushStrokesEachGiveAResultThatUndoAndRedoWalkThroughAndTheResultIsSavedAndShared() {
        // The intent the VFX preview's crop step starts the editor with.
        val intent = Intent(app, VFXEditorActivity::class.java)
            .putExtra("ws_editor_scene_bean", VFXEditorSceneBean("魔法画笔", photo("brush.jpg", Color.RED).path, 12))
        val activity = Robolectric.buildActivity(VFXEditorActivity::class.java, intent).setup().get()
        // Waits until the editor window's viewport has a width, because strokes are placed by its
        // size and position.
        val window = waitFor { (activity.editorContent as? EditorContent)?.editorWindow?.takeIf { it.viewport.width > 0 } }
        val bar = activity.brushCompleteBar!!

        // A short stroke from the point at these fractions of the picture's width and height.
        fun stroke(fx: Float, fy: Float) {
            // These are window coordinates. For a viewport at (0,0) that is 1000x800, fx 0.1 and
            // fy 0.1 give x 100 and y 80.
            val at = IntArray(2).also { window.viewport.getLocationInWindow(it) }
            val x = at[0] + window.viewport.width * fx
            val y = at[1] + window.viewport.height * fy
            val down = SystemClock.uptimeMillis()
            // One gesture: DOWN at (x, y), MOVE 30 px down-right, then UP at 60 px. All three
            // share downTime, so they form one stroke, dispatched through the decor view.
            for ((action, dx) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 30f, MotionEvent.ACTION_UP to 60f)) {
                val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + dx, y + dx, 0)
                activity.window.decorView.dispatchTouchEvent(event)
                event.recycle()
            }
        }

        // "grey" or "red" at these fractions of a result's width and height.
        fun colour(path: String, fx: Float, fy: Float) = ImageIO.read(File(path)).run { getRGB((width * fx).toInt(), (height * fy).toInt()) }
            .let { if (Color.red(it) == Color.green(it) && Color.green(it) == Color.blue(it)) "grey" else if (Color.red(it) > 200 && Color.green(it) < 60) "red" else "$it" }

        // Only the painted place turns grey: the mask reaches the server.
        stroke(0.1f, 0.1f)
        // Each stroke pushes one result: the stack has size 2 after the first stroke and 3 after
        // the second, and peek gives the newest path.
        val first = waitFor { activity.undoUrlStack.takeIf { it.size == 2 }?.peek() }
        // Samples are taken at the stroke's start, the centre and near the corner. Only (0.1, 0.1)
        // was painted, so only that sample is grey.
        assertEquals(listOf("grey", "red", "red"), listOf(colour(first, 0.1f, 0.1f), colour(first, 0.5f, 0.5f), colour(first, 0.95f, 0.95f)))
        stroke(0.5f, 0.5f)
        val second = waitFor { activity.undoUrlStack.takeIf { it.size == 3 }?.peek() }
        // The second result keeps the first stroke's grey and adds grey at the centre, so strokes
        // build on each other.
        assertEquals(listOf("grey", "grey", "red"), listOf(colour(second, 0.1f, 0.1f), colour(second, 0.5f, 0.5f), colour(second, 0.95f, 0.95f)))

        // Brush bar buttons are found by contentDescription among all views that have click
        // listeners.
        fun tap(text: Int) = clickables(bar).first { it.contentDescription == activity.getString(text) }.performClick()
        tap(R.string.brush_undo)
        // Undo leaves the first result on top, and redo brings the second back.
        assertEquals(first, activity.undoUrlStack.peek())
        tap(R.string.brush_redo)
        assertEquals(second, activity.undoUrlStack.peek())

        tap(R.string.editor_save)
        shadowOf(Looper.getMainLooper()).idle()
        // The saved file takes the second result's file name, under DownloadResultListener's save
        // path.
        assertTrue(File(DownloadResultListener.getSaveFilePath(activity, File(second).name)).exists())
        assertEquals(activity.getString(R.string.save_photo_success), ShadowToast.getTextOfLatestToast())
        tap(R.string.editor_share)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog() is ShareBottomDialog && ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun twoPhotosInTurnEachGiveACutOut() {
        // The extras name the item and point its fore and back images at the stub's media.
        val intent = Intent(app, CreationEditActivity::class.java)
            .putExtra("ws_id", 1).putExtra("ws_title", "抠图").putExtra("ws_cid", 1)
            .putExtra("ws_fore_image", "${backend.baseUrl()}/cdn/media/item_a.png")
            .putExtra("ws_back_image", "${backend.baseUrl()}/cdn/media/item_b.png")
        val activity = Robolectric.buildActivity(CreationEditActivity::class.java, intent).setup().get()
        // PictureSelector drops a launch within 600 ms of device start (taken as a double tap).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The first photo uses the chooser that is already showing. Later photos reopen it through
        // the choose-image text.
        for ((i, photo) in listOf(photo("first.jpg", Color.RED), photo("second.jpg", Color.BLUE)).withIndex()) {
            if (i > 0) textView(activity.window.decorView, activity.getString(R.string.creation_edit_choose_image))!!.performClick()
            val dialog = waitFor { (ShadowDialog.getLatestDialog() as? CreationEditChooseBottomDialog)?.takeIf { it.isShowing } }
            dialog.findViewById<View>(R.id.choose_album)!!.performClick()
            // The picker's result callback is called directly with a LocalMedia whose realPath is
            // the photo.
            SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { realPath = photo.path }))
            // Each cut-out comes back as a sticker on the editor.
            waitFor { activity.viewBinding.window.stickersLayer.childCount.takeIf { it == i + 1 } }
        }
    }

    @Test
    fun anAccountCallbackAfterThePayPageForALockedItemDoesNotReopenIt() {
        // A VIP item, on the default channel (not the whitelisted one) and with no VIP account: locked.
        val intent = Intent(app, CreationEditActivity::class.java)
            .putExtra("ws_id", 1).putExtra("ws_title", "抠图").putExtra("ws_cid", 1).putExtra("ws_ptype", PayType.VIP)
            .putExtra("ws_fore_image", "${backend.baseUrl()}/cdn/media/item_a.png")
            .putExtra("ws_back_image", "${backend.baseUrl()}/cdn/media/item_b.png")
        val activity = Robolectric.buildActivity(CreationEditActivity::class.java, intent).setup().get()
        // startProduce on this locked item starts JSInteractiveActivity, which the next line reads
        // and consumes.
        activity.startProduce()
        assertEquals(JSInteractiveActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The account callback comes back unpaid: the pay page is not opened again.
        AccountManager.instance.notifyListeners(null)
        shadowOf(Looper.getMainLooper()).idle()
        // With that first intent already consumed, a null here means the update started no further
        // activity.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    /**
     * Collects, depth first, the view and every descendant that has click listeners, in child
     * order.
     */
    private fun clickables(view: View): List<View> =
        (if (view.hasOnClickListeners()) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { clickables(group.getChildAt(it)) } } ?: emptyList())
}
