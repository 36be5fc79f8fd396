package com.cf.awevfx

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import com.cf.awevfx.sdk.share.ShareBottomDialog
import com.ixlador.framework.base.BaseApplication
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The share sheet's QQ target (its own class: FileProvider keeps the first test's data dir as its root). */
@RunWith(RobolectricTestRunner::class)
class CoreShareQqTest {

    @Test
    fun theQqButtonSendsTheFileToQqOrSaysTheShareFailed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        BaseApplication.context = activity.application
        // A one-byte file in the cache dir is enough, because only its name is checked at the end.
        val image = File(activity.cacheDir, "share.jpg").apply { writeBytes(byteArrayOf(1)) }
        val dialog = ShareBottomDialog(activity).setShareInfo(image.path, 0)
        dialog.show()
        assertEquals("QQ", dialog.viewBinding.qqButton.text.toString())

        // No QQ on the device: nothing starts and the app says the share failed.
        dialog.viewBinding.qqButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(activity.getString(R.string.share_fail), ShadowToast.getTextOfLatestToast())

        val qq = ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity")
        // The activity is added first and then given its intent filter. The filter is what lets
        // the send intent resolve to it on the next click.
        shadowOf(activity.packageManager).addActivityIfNotPresent(qq)
        shadowOf(activity.packageManager).addIntentFilterForActivity(qq, IntentFilter(Intent.ACTION_SEND).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType("image/*")
        })
        dialog.viewBinding.qqButton.performClick()
        // The started intent is read at once, without idling the looper, so the click must start
        // the activity directly.
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(qq, sent.component)
        assertEquals("share.jpg", sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
    }
}
