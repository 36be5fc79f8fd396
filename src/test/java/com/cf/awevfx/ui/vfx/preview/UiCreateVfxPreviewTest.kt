package com.cf.awevfx.ui.vfx.preview

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import backendstub.BackendStub
import com.cf.awevfx.AppApplication
import com.cf.awevfx.AppStartTest.Companion.click
import com.cf.awevfx.AppStartTest.Companion.textView
import com.cf.awevfx.AppStartTest.Companion.waitFor
import com.cf.awevfx.R
import com.cf.awevfx.model.vfx.VFXEditorSceneBean
import com.cf.awevfx.ui.home.HomeFragment
import com.cf.awevfx.ui.main.MainActivity
import com.cf.awevfx.ui.splash.SplashActivity
import com.cf.awevfx.ui.vfx.editor.VFXEditorActivity
import com.cf.awevfx.widget.crop.CropImageDialog
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.nio.file.Paths
import java.time.Duration

/** The home type cards' preview, from the start: its before/after images, a cancelled pick, a picked photo cropped into the VFX editor. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class UiCreateVfxPreviewTest {
    private lateinit var backend: BackendStub

    @Before
    fun start() {
        backend = BackendStub.start(18123, Paths.get("stubs/backend/data"))
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "7c1e4a9b2d6f3058")
        MMKV.mmkvWithID("id_default", MMKV.MULTI_PROCESS_MODE).apply {
            encode("key_is_showed_privacy_dlg", false)
            encode("key_user_guide_page", true)
        }
    }

    @After
    fun stop() {
        backend.stop()
    }

    @Test
    fun aTypeCardOpensItsPreviewAndAPickedPhotoIsCroppedIntoTheEditor() {
        val splashController = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val splash = splashController.get()
        click(ShadowDialog.getLatestDialog(), "同意")
        // A tap closes the splash ad, which moves the splash on; the finishing splash pauses, as on a device.
        waitFor(clock = false) { textView(splash.window.decorView, "开屏广告（点击关闭）") }.performClick()
        val intent = shadowOf(splash).nextStartedActivity
        splashController.pause()
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val list = (main.supportFragmentManager.findFragmentByTag("home") as HomeFragment).viewBinding.recyclerView.binding.recyclerView
        // Storage allowed, as after the permission dialog; the photo the user picks.
        shadowOf(main.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val photo = File(main.cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        for ((title, modelType) in listOf("AI漫画" to 1, "变年轻" to 5)) {
            tap(waitFor { textView(list, title) })
            val intent = shadowOf(main).nextStartedActivity
            val preview = Robolectric.buildActivity(VFXPreviewActivity::class.java, intent).setup().get()
            val root = preview.window.decorView
            assertTrue(textView(root, title) != null)
            // Both the card's images in the slider: the after image is set once the before image is in.
            fun image(id: Int) = preview.binding.slideLayout.findViewById<ImageView>(id)!!.drawable
            waitFor { image(R.id.iv2) }
            assertTrue(image(R.id.iv1) != null)

            // A cancelled pick: nothing opens, the preview stays.
            val selectDialog = pickFromAlbum(preview)
            SelectorProviders.getInstance().selectorConfig.onResultCallListener.onCancel()
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(shadowOf(preview).nextStartedActivity)
            assertSame(selectDialog, ShadowDialog.getLatestDialog())
            assertFalse(preview.isFinishing)

            pickFromAlbum(preview)
            SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { realPath = photo.path }))
            shadowOf(Looper.getMainLooper()).idle()
            val crop = ShadowDialog.getLatestDialog() as CropImageDialog
            // The photo is in and its crop frame is set, as a user sees it before tapping 完成.
            waitFor { crop.bitmap?.takeIf { crop.viewBinding.overlayView.getCropViewRect().width() > 0 } }
            tap(textView(crop.window!!.decorView, "完成")!!)
            val editorIntent = shadowOf(preview).nextStartedActivity
            assertEquals(VFXEditorActivity::class.java.name, editorIntent.component!!.className)
            val scene = editorIntent.getSerializableExtra("ws_editor_scene_bean") as VFXEditorSceneBean
            assertEquals(VFXEditorSceneBean(title, scene.originalImage, modelType), scene)
            assertTrue(File(scene.originalImage).length() > 0)
            val editor = Robolectric.buildActivity(VFXEditorActivity::class.java, editorIntent).setup().get()
            waitFor { textView(editor.window.decorView, title) }
        }
    }

    /** 选择图片, then 从相册选择 in the dialog: the picker opens; returns the dialog. */
    private fun pickFromAlbum(preview: VFXPreviewActivity): android.app.Dialog {
        // A user's pause: the picker drops a launch within 600 ms of the last (taken as a double tap).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(textView(preview.window.decorView, "选择图片")!!)
        val dialog = ShadowDialog.getLatestDialog()
        tap(textView(dialog.window!!.decorView, "从相册选择")!!)
        val picker = shadowOf(preview).nextStartedActivity
        assertEquals(PictureSelectorSupporterActivity::class.java.name, picker.component!!.className)
        return dialog
    }

    /** A tap on [view]: the nearest view from it up that takes clicks handles it, as on a device. */
    private fun tap(view: View) {
        generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
