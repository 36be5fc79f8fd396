/*
 * Builds a mediation ad SDK configuration from the given app id, the app's label, the debug flag
 * and an optional JSON string, then starts the SDK with it and reports success on the ad slot.
 * initialize fills a GMAdConfig builder step by step and adds fixed network options. It calls
 * success only after GMMediationAdSdk.initialize returns, so the slot learns of success without
 * waiting for any SDK callback. getName supplies the fixed key this reporter is known by.
 */
package ad.gromore

import app.callback.AdSlot
import report.AdEventReporter
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import app.util.AppUtils
import com.bytedance.msdk.api.v2.GMAdConfig
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMPangleOption
import org.json.JSONException
import org.json.JSONObject

open class GroMoreAdapter(val appId: String, val customConfig: String?) :
    AdEventReporter() {

    override fun initialize(context: Context, adSlot: AdSlot?) {
        var config = GMAdConfig.Builder()
            .setAppId(appId)
        val packageManager = context.packageManager
        // Stays empty when the package lookup throws, so the config then gets an empty app name.
        var applicationName: CharSequence = ""
        try {
            val packageInfo =
                packageManager.getApplicationInfo(context.applicationInfo.packageName, 0)
            if (packageInfo != null) {
                applicationName = packageManager.getApplicationLabel(packageInfo)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        config = config.setAppName(applicationName as String)
        // The same debug flag switches on both SDK debug mode and ad network test mode.
        config = config.setDebug(AppUtils.isDebug)
        config = config.setOpenAdnTest(AppUtils.isDebug)
        var mInitJsonConfig: JSONObject? = null
        // A null or empty customConfig, or text that fails to parse as JSON, leaves the local
        // config null.
        if (!TextUtils.isEmpty(customConfig)) {
            try {
                mInitJsonConfig = JSONObject(customConfig)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        config = config
            .setCustomLocalConfig(mInitJsonConfig)
            .setPangleOption(
                GMPangleOption.Builder()
                    .setIsPaid(false)
                    .setIsUseTextureView(true) //使用TextureView控件播放视频
                    .setTitleBarTheme(0) //落地页主题
                    .setAllowShowNotify(true) //是否允许sdk展示通知栏提示
                    .setAllowShowPageWhenScreenLock(true) //是否在锁屏场景允许展示广告落地页
                    .setDirectDownloadNetworkType(4) //允许直接下载的网络状态
                    .setNeedClearTaskReset()
                    .setKeywords("")
                    .build()
            )
        // success is reported right after initialize returns; adSlot must not be null or the
        // cast throws.
        GMMediationAdSdk.initialize(
            context,
            config.build()
        )
        (adSlot as AdSlot).success()
    }

    override fun getName(): String {
        return "gromore"
    }
}
