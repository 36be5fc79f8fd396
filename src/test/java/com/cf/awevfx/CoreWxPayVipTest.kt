/*
 * Runs the WeChat VIP purchase end to end in the real app. It goes through splash consent and ad,
 * then the mine tab, then the pay page's payWx bridge call. Next come the PayReq the app sends
 * toward WeChat and WeChat's PayResp delivered to WXPayEntryActivity, after which the account
 * turns VIP. Activities are not launched on their own here: each intent the app starts is read off
 * the shadow app with started and built by hand. The second test checks that the pay page's new
 * WebView reloads its URL after recreation.
 */
package com.cf.awevfx

import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import backendstub.BackendStub
import com.cf.awevfx.AppStartTest.Companion.click
import com.cf.awevfx.AppStartTest.Companion.textView
import com.cf.awevfx.AppStartTest.Companion.waitFor
import com.cf.awevfx.repository.api.JavaScriptInterface
import com.cf.awevfx.ui.main.MainActivity
import com.cf.awevfx.ui.splash.SplashActivity
import com.cf.awevfx.ui.web.JSInteractiveActivity
import com.cf.awevfx.ui.web.PayWebViewLauncher
import com.cf.awevfx.wxapi.WXPayEntryActivity
import com.ixlador.account.AccountManager
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mmkv.MMKV
import constants.ServerConstants
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class CoreWxPayVipTest {
    private val backend = BackendStub.start(18123, Paths.get("stubs/backend/data"))
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stopBackend() {
        backend.stop()
    }

    @Test
    fun weChatsAnswerHasTheOrderQueriedAndAPaidOrderMakesTheAccountVip() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "c93e0d5a7b1f4426")
        MMKV.mmkvWithID("id_default", MMKV.MULTI_PROCESS_MODE).encode("key_user_guide_page", true)
        // WeChat is installed before the pay call, so the OpenSDK finds the package, signature and
        // pay entry when the app hands over the order.
        installWeChat()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The consent dialog is the latest dialog the splash shows, and clicking 同意 lets the
        // launch continue.
        click(ShadowDialog.getLatestDialog(), "同意")
        // Clicking the ad's label closes it. The MainActivity intent the app then starts is taken
        // by started on the next line.
        waitFor(clock = false) { textView(splash.window.decorView, "开屏广告（点击关闭）") }.performClick()
        val main = Robolectric.buildActivity(MainActivity::class.java, started(MainActivity::class.java.name)).setup().get()
        main.selectTab("mine")
        waitFor { textView(main.window.decorView, "开通会员") }.performClick()
        val pay = Robolectric.buildActivity(JSInteractiveActivity::class.java, started(JSInteractiveActivity::class.java.name)).setup().get()
        val webView = waitFor { webView(pay.window.decorView) }

        // As the page's 立即支付 does; the app hands the order to WeChat.
        (shadowOf(webView).getJavascriptInterface("payWx") as JavaScriptInterface)
            .postMessage("""{"product_id":"vip_month","pay_type":"wxpay","price":18,"type":"vip","tab":"","payapp":""}""")
        // The app's request to WeChat is an intent for the PayEntry class named in installWeChat.
        // PayReq.fromBundle reads its prepayId from the extras.
        val req = PayReq().apply { fromBundle(started("PayEntry").extras) }
        // The stub marks the order paid only after it exists and before WeChat answers, so the
        // later order query finds it paid. single() also checks that exactly one order was made.
        backend.markOrderPaid(backend.orderIds().single())

        // WeChat answers paid, as it does: a PayResp to the app's WXPayEntryActivity.
        val bundle = Bundle().apply {
            // errCode 0 and the request's own prepayId make the reply match the order just sent.
            PayResp().apply { errCode = 0; prepayId = req.prepayId }.toBundle(this)
            putString("wx_token_key", "com.tencent.mm.openapi.token")
        }
        // send is called from a context that reports WeChat's package name, so the message arrives
        // as if WeChat sent it, aimed at WXPayEntryActivity.
        MMessageActV2.send(object : ContextWrapper(app) { override fun getPackageName() = "com.tencent.mm" }, MMessageActV2.Args().also {
            it.targetPkgName = app.packageName
            it.targetClassName = app.packageName + ".wxapi.WXPayEntryActivity"
            it.bundle = bundle
        })
        // WXPayEntryActivity is built from the intent that send started. From there the app calls
        // back into the page.
        Robolectric.buildActivity(WXPayEntryActivity::class.java, started("WXPayEntryActivity")).setup()
        waitFor { shadowOf(webView).lastLoadedUrl?.takeIf { it.startsWith("javascript:callbackWxPay('{\"result\":\"success\"") } }

        waitFor { AccountManager.instance.vipStatus.takeIf { it == 2 } }
        pay.onBackPressedDispatcher.onBackPressed()
        // Leaving the mine tab and selecting it again shows it anew, where 会员用户 must now appear.
        main.selectTab("home")
        main.selectTab("mine")
        waitFor { textView(main.window.decorView, "会员用户") }
    }

    @Test
    fun thePayPageLoadsAgainInTheNewWebViewAfterTheActivityIsRecreated() {
        // openPayWebView starts JSInteractiveActivity, and started picks up that intent so the
        // activity is built as launched.
        PayWebViewLauncher.openPayWebView(app)
        val pay = Robolectric.buildActivity(JSInteractiveActivity::class.java, started(JSInteractiveActivity::class.java.name)).setup()
        // Waits until the first WebView has loaded a URL, so there is a current URL to save.
        waitFor { shadowOf(webView(pay.get().window.decorView)!!).lastLoadedUrl }
        // Rotation: the new fragment gets current_url back from the saved state and its new WebView loads it.
        pay.recreate()
        assertEquals(ServerConstants.payWebViewUrl, shadowOf(webView(pay.get().window.decorView)!!).lastLoadedUrl)
    }

    /** The next activity started whose class name ends with [name] (the ones before it are passed over). */
    private fun started(name: String): Intent = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className?.endsWith(name) == true } }

    /**
     * Depth-first search. It returns view itself if it is a WebView, otherwise the first WebView
     * among its children in order, otherwise null.
     */
    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    /** WeChat on the device as its OpenSDK checks it: its package signed with WeChat's certificate, its SDK level and pay entry. */
    private fun installWeChat() {
        // The pay entry class name set here is what the app's pay intent targets, which is what
        // started("PayEntry") matches. The SDK level comes from the OpenSDK's own Build.SDK_INT.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            signatures = arrayOf(Signature(WECHAT_CERT))
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.tencent.mm"
                metaData = Bundle().apply {
                    putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.SDK_INT)
                    putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry")
                }
            }
        })
    }

    private companion object {
        /** The certificate WeChat's OpenSDK (WXApiImplComm) requires of the package com.tencent.mm. */
        const val WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499"
    }
}
