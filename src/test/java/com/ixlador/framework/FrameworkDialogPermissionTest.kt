/*
 * Exercises the framework's dialogs and its permission flow inside Robolectric activities. A
 * permission request leaves the calling activity for PermissionActivity, so the tests read the
 * started intent, build that activity from it and hand it a result directly. PermissionEntrance
 * first explains the request in a SingleBtnDialog; on a later call it shows a CommonDialog that
 * leads to the app's settings page. MMKV is initialised before that flow runs.
 */
package com.ixlador.framework

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixlador.framework.dialog.CommonDialog
import com.ixlador.framework.dialog.LoadingDialog
import com.ixlador.framework.dialog.SingleBtnDialog
import com.ixlador.framework.permission.PermissionActivity
import com.ixlador.framework.permission.PermissionEntrance
import com.ixlador.framework.permission.PermissionRequester
import com.ixlador.framework.permission.PermissionResultCallbacks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.tencent.mmkv.MMKV
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FrameworkDialogPermissionTest {

    /**
     * Each test builds its own host. The AppCompat theme has to be set before setup(), or
     * AppCompat views refuse to inflate.
     */
    private fun host(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        return controller.setup().get()
    }

    @Test
    fun loadingDialogShowsTheDefaultTextAndCannotBeCancelled() {
        val activity = host()
        val dialog = LoadingDialog(activity, null)
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()
        val text = dialog.findViewById<android.widget.TextView>(R.id.textView)!!.text.toString()
        // The expected text is looked up by raw resource id, so it follows whatever that string
        // resource holds.
        assertEquals(activity.getString(2131689874), text)
        // A back press must not dismiss the dialog, because the dialog is not cancellable.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
    }

    @Test
    fun aGrantedCameraPermissionReachesTheCallback() {
        val activity = host()
        var granted = false
        var denied = false
        // The callback pair records which branch ran: the first lambda runs on a grant, the second
        // on a denial.
        PermissionRequester.requestPermissions(
            activity, arrayOf(Manifest.permission.CAMERA),
            PermissionResultCallbacks({ granted = true }, { denied = true }), false, false
        )
        // The request does not go to the system directly. It starts PermissionActivity, so the
        // next started intent is checked here and reused below.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, intent.component!!.className)

        // Building PermissionActivity from that same intent gives it whatever the requester put
        // into the intent.
        val permissionActivity = Robolectric.buildActivity(PermissionActivity::class.java, intent).setup().get()
        // The shadow application is granted CAMERA before the result arrives, so any check the
        // activity makes afterwards agrees with that result.
        shadowOf(RuntimeEnvironment.getApplication() as Application).grantPermissions(Manifest.permission.CAMERA)
        // The result is delivered directly, in place of the system dialog's answer. Only the
        // granted callback may fire.
        permissionActivity.onRequestPermissionsResult(
            1001, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED)
        )
        assertTrue(granted)
        assertFalse(denied)
    }

    @Test
    fun aFirstAskExplainsInADialogAndALaterDenialLeadsToTheAppSettings() {
        val activity = host()
        MMKV.initialize(activity)
        // On the first call for a permission that has not been asked for yet, an explaining dialog
        // appears before any request is made.
        PermissionEntrance.checkCameraPermission(activity, {}, null)
        shadowOf(Looper.getMainLooper()).idle()
        val explain = ShadowDialog.getLatestDialog() as SingleBtnDialog
        // The dialog's centre text is matched by raw resource id, not by a named string.
        assertEquals(activity.getString(2131689768), explain.findViewById<TextView>(R.id.single_btn_center_text)!!.text.toString())
        // Closing the explanation dismisses it and goes on to the real request through
        // PermissionActivity.
        explain.findViewById<View>(R.id.single_btn_close_button)!!.performClick()
        assertFalse(explain.isShowing)
        assertEquals(PermissionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // asked once already and no rationale to show: taken as "don't ask again"
        PermissionEntrance.checkCameraPermission(activity, {}, null)
        shadowOf(Looper.getMainLooper()).idle()
        // The second call now produces a CommonDialog instead of the explanation.
        val remind = ShadowDialog.getLatestDialog() as CommonDialog
        // The positive action dismisses the dialog and opens this app's details page in the system
        // settings.
        remind.findViewById<View>(R.id.b_dialog_positive_action)!!.performClick()
        assertFalse(remind.isShowing)
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The data URI is "package:" followed by the package name, which tells the settings screen
        // which app to show.
        assertEquals("package:" + activity.packageName, settings.dataString)
    }
}
