/*
 * Entry point that sends share requests to WeChat through one SDK client. The client is created
 * lazily and shared by all calls. share first checks that WeChat is installed. It then picks a
 * WXShareTask subclass by type and stores the caller's callback under that task's id. Last, it
 * sends a SendMessageToWX request whose transaction is the same id and whose scene follows the
 * target. Both callback maps are created empty on first access.
 */
package com.cf.awevfx.sdk.share.wxapi

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import report.EventReporter
import toast.ToastStyleConfig
import toast.ToastStyler
import com.ixlador.framework.base.BaseApplication
import com.cf.awevfx.sdk.share.wxapi.share.FileShareTask
import com.cf.awevfx.sdk.share.wxapi.share.ImageShareTask
import com.cf.awevfx.sdk.share.wxapi.share.MusicShareTask
import com.cf.awevfx.sdk.share.wxapi.share.ShareCallback
import com.cf.awevfx.sdk.share.wxapi.share.ShareParams
import com.cf.awevfx.sdk.share.wxapi.share.TextShareTask
import com.cf.awevfx.sdk.share.wxapi.share.VideoShareTask
import com.cf.awevfx.sdk.share.wxapi.share.WXShareTo
import com.cf.awevfx.sdk.share.wxapi.share.WXShareType
import com.cf.awevfx.sdk.share.wxapi.share.WebPageShareTask
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXApi private constructor() {

    /**
     * The client is built the first time api is read, using the application context, so the SDK is
     * not touched until a share or a support check runs.
     */
    private val apiLazy: Lazy<IWXAPI> = lazy {
        WXAPIFactory.createWXAPI(BaseApplication.context, "YOUR_WX_APP_ID", true)
    }

    val api: IWXAPI by apiLazy

    val authCallbacksLazy = lazy {
        mutableMapOf<String, ShareCallback>()
    }

    val shareCallbacksLazy = lazy {
        mutableMapOf<String, ShareCallback>()
    }

    /**
     * 是否支持传递文件给微信
     */
    fun isFileShareSupported(): Boolean {
        // Both conditions must hold: API level 24 or newer, and a WeChat support level at or above
        // this constant. The task classes use the result to choose between a content URI and a
        // plain path.
        return  Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                api.wxAppSupportAPI >= 0x27000D00
    }

    fun share(type: WXShareType, shareTo: WXShareTo, data: ShareParams, callback: ShareCallback) {
        if (!api.isWXAppInstalled) {
            Toast.makeText(
                BaseApplication.context,
                "请先安装微信",
                Toast.LENGTH_SHORT
            ).let {
                it.view?.let { view -> ToastStyler.style(view, ToastStyleConfig(view.context)) }
                val toastRunnable = Runnable { it.show() }
                // Double-checked creation of the shared main-thread handler, so the toast is shown
                // on the main looper even when share is called from another thread.
                if (EventReporter.mainHandler == null) {
                    synchronized(EventReporter::class.java) {
                        if (EventReporter.mainHandler == null)
                            EventReporter.mainHandler = Handler(Looper.getMainLooper())
                    }
                }
                EventReporter.mainHandler!!.post(toastRunnable)
            }
            // Failure code 0 is reported after the toast is queued, and no task or request is
            // created.
            callback.onFail(0, "请先安装微信")
            return
        }

        val task = when (type) {
            WXShareType.TEXT -> {
                TextShareTask(api, shareTo, data)
            }
            WXShareType.IMAGE -> {
                ImageShareTask(api, shareTo, data)
            }
            WXShareType.WEB_PAGE -> {
                WebPageShareTask(api, shareTo, data)
            }
            WXShareType.MUSIC -> {
                MusicShareTask(api, shareTo, data)
            }
            WXShareType.VIDEO -> {
                VideoShareTask(api, shareTo, data)
            }
            WXShareType.FILE -> {
                FileShareTask(api, shareTo, data)
            }
        }
        // Reading taskId here generates it, and later reads return the same value, so the map key
        // matches the request transaction. Two tasks of one type created in the same millisecond
        // get the same id, and the later callback replaces the earlier one.
        shareCallbacksLazy.value[task.taskId] = callback
        callback.onSuccess()

        val req = SendMessageToWX.Req()
        req.transaction = task.taskId
        // buildMessage can throw IllegalArgumentException for file, image or video data. By then
        // the callback is already stored and onSuccess has already been called.
        req.message = task.buildMessage()
        req.scene = when (task.shareTo) {
            WXShareTo.Friend -> SendMessageToWX.Req.WXSceneSession
            WXShareTo.Moment -> SendMessageToWX.Req.WXSceneTimeline
            WXShareTo.Favorites -> SendMessageToWX.Req.WXSceneFavorite
        }
        task.api.sendReq(req)
    }

    companion object {
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            WXApi()
        }
    }
}
