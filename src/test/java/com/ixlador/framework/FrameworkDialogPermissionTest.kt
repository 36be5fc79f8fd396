package com.ixlador.framework

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.ixlador.framework.dialog.LoadingDialog
import com.ixlador.framework.permission.PermissionActivity
import com.ixlador.framework.permission.PermissionRequester
import com.ixlador.framework.permission.PermissionResultCallbacks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FrameworkDialogPermissionTest {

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
        assertEquals(activity.getString(2131689874), text)
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
    }

    @Test
    fun aGrantedCameraPermissionReachesTheCallback() {
        val activity = host()
        var granted = false
        var denied = false
        PermissionRequester.requestPermissions(
            activity, arrayOf(Manifest.permission.CAMERA),
            PermissionResultCallbacks({ granted = true }, { denied = true }), false, false
        )
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, intent.component!!.className)

        val permissionActivity = Robolectric.buildActivity(PermissionActivity::class.java, intent).setup().get()
        shadowOf(RuntimeEnvironment.getApplication() as Application).grantPermissions(Manifest.permission.CAMERA)
        permissionActivity.onRequestPermissionsResult(
            1001, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED)
        )
        assertTrue(granted)
        assertFalse(denied)
    }
}
