/*
 * Drives a whole first launch against BackendStub to check that sharing is gated on phone auth.
 * Agreeing on the splash dialog signs the device in as a new account, and the left icon of an
 * image result then opens PhoneAuthDialog instead of the share sheet. The dialog is walked through
 * an empty number, a requested SMS code read back from the backend, a wrong code that keeps it
 * open, and the right code, which closes it and brings up ShareBottomDialog.
 */
package com.cf.awevfx.ui.auth

import android.Manifest
import android.content.Intent
import android.provider.Settings
import backendstub.BackendStub
import com.cf.awevfx.AppApplication
import com.cf.awevfx.AppStartTest.Companion.click
import com.cf.awevfx.AppStartTest.Companion.waitFor
import com.cf.awevfx.sdk.share.ShareBottomDialog
import com.cf.awevfx.ui.splash.SplashActivity
import com.cf.awevfx.ui.transform.produceresult.TransformResultActivity
import com.ixlador.account.AccountManager
import com.tencent.mmkv.MMKV
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class UiPhoneAuthTest {
    /**
     * The backend is started when the test instance is constructed, and stopBackend closes it
     * after every test, so the next instance can start one on the same port.
     */
    private val backend = BackendStub.start(18123, Paths.get("stubs/backend/data"))

    @After
    fun stopBackend() {
        backend.stop()
    }

    @Test
    fun aNewAccountConfirmsItsPhoneBeforeTheShareSheetOpens() {
        val app = RuntimeEnvironment.getApplication()
        // A fixed ANDROID_ID keeps the device identity the same on every run.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1c4e7f09b2d3865")
        // This flag is written before launch, so SplashActivity reads it on its first start.
        MMKV.mmkvWithID("id_default", MMKV.MULTI_PROCESS_MODE).encode("key_user_guide_page", true)
        // A first launch: agreeing signs the device in as a new account.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        click(ShadowDialog.getLatestDialog(), "同意")
        // Blocks until sign-in has stored a non-empty token, so the account exists before the
        // share flow is tried.
        waitFor { AccountManager.instance.getToken().takeIf { it.isNotEmpty() } }
        // Both storage permissions are granted before the result page opens; the test expects the
        // left icon to lead straight to PhoneAuthDialog.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

        // A free image result, as TransformProduceActivity opens it.
        val result = Robolectric.buildActivity(TransformResultActivity::class.java, Intent(app, TransformResultActivity::class.java)
            .putExtra("result_url", backend.baseUrl() + "/cdn/media/item_b.png").putExtra("ptype", 0)
            .putExtra("ws_transform_set_type", 1).putExtra("ws_transform_get_type", 0)).setup().get()
        // On this new account the left icon opens PhoneAuthDialog, and waitFor returns it once it
        // is the latest dialog.
        result.viewBinding.leftIcon.performClick()
        val dialog = waitFor { ShadowDialog.getLatestDialog() as? PhoneAuthDialog }
        // Waits until the latest toast's text equals the given text, so each step checks for that
        // exact message.
        fun toast(text: String) = waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == text } }

        // Confirming with the number field still empty must be rejected.
        click(dialog, "确认")
        toast("无效的手机号，请重新输入")
        val phone = "13912345678"
        dialog.binding.titleInput.setText(phone)
        click(dialog, "获取验证码")
        // The code is read from what the backend issued for this number, the way a user reads the
        // SMS.
        val code = waitFor { backend.smsCode(phone) }
        // The countdown label starting at 59s shows the request was accepted and resending is
        // locked.
        waitFor { dialog.binding.countText.text.toString().takeIf { it == "59s后重新获取" } }

        // This picks a six-digit value that differs from the real code: 111111 if the code happens
        // to be 000000, otherwise 000000.
        dialog.binding.searchInput.setText(if (code == "000000") "111111" else "000000")
        click(dialog, "确认")
        toast("验证码输入有误，请重新输入")
        // A wrong code leaves the dialog open for another try.
        assertTrue(dialog.isShowing)

        dialog.binding.searchInput.setText(code)
        click(dialog, "确认")
        toast("已完成手机号身份校验")
        val share = waitFor { ShadowDialog.getLatestDialog() as? ShareBottomDialog }
        // The right code closes the auth dialog, and the share sheet is now the latest dialog.
        assertFalse(dialog.isShowing)
        assertTrue(share.isShowing)
    }
}
