package com.cf.awevfx

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import com.cf.awevfx.sdk.share.ShareBottomDialog
import com.ixlador.framework.base.BaseApplication
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoreShareTest {

    @Test
    fun theWeiboButtonSendsTheImageToWeibo() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        BaseApplication.context = activity.application
        val weibo = ComponentName("com.sina.weibo", "com.sina.weibo.composerinde.ComposerDispatchActivity")
        // Registered before the dialog is shown, so the button's intent has a matching activity
        // and filter to resolve to.
        shadowOf(activity.packageManager).addActivityIfNotPresent(weibo)
        shadowOf(activity.packageManager).addIntentFilterForActivity(weibo, IntentFilter(Intent.ACTION_SEND).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType("image/*")
        })
        val image = File(activity.cacheDir, "share.jpg").apply { writeBytes(byteArrayOf(1)) }

        val dialog = ShareBottomDialog(activity).setShareInfo(image.path, 0)
        dialog.show()
        dialog.viewBinding.weiboButton.performClick()

        val sent = shadowOf(activity).nextStartedActivity
        assertEquals("com.sina.weibo", sent.`package`)
        assertEquals("image/*", sent.type)
        val uri = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The authority is the package name plus .fileprovider, so the file is shared through a
        // FileProvider URI rather than a raw path.
        assertEquals("${activity.packageName}.fileprovider", uri.authority)
        assertEquals("share.jpg", uri.lastPathSegment)
    }
}
