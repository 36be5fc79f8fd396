/*
 * Shows a transform result from its intent extras and lets the user save or share it once access,
 * phone auth and storage permission all pass. The URL plays as a video when both transform types
 * are 0, is used as the cover when the set type is 1 and the get type is 0, and is otherwise not
 * shown. Without access a VIP dialog opens, and a timer opens the pay page two seconds later. As
 * an account callback, a new result retries the save, and the callback is removed again in
 * onDestroy.
 */
package com.cf.awevfx.ui.transform.produceresult

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import appinfo.AppInfo
import app.binding.VideoTitleBinding
import channel.ChannelHelper
import com.ixlador.account.AccountCallback
import com.ixlador.account.AccountManager
import com.ixlador.framework.base.BaseActivity
import com.ixlador.framework.base.BaseApplication
import com.ixlador.framework.constant.ScaleState
import com.ixlador.framework.dialog.LoadingDialog
import com.ixlador.framework.permission.PermissionEntrance
import com.ixlador.framework.utils.FrameworkActivityManager
import com.ixlador.framework.utils.ThreadUtils
import com.cf.awevfx.R
import com.cf.awevfx.repository.remote.CdnConfig
import com.cf.awevfx.sdk.share.ShareBottomDialog
import com.cf.awevfx.ui.auth.PhoneAuthHandler
import com.cf.awevfx.ui.dialogs.SaveAssetVipDialog
import com.cf.awevfx.ui.web.PayWebViewLauncher
import com.cf.awevfx.widget.VideoViewData
import app.talrevia.stats.AnalyticsUtils
import toast.ToastStyleConfig
import toast.ToastStyler
import java.util.Timer
import java.util.TimerTask

class TransformResultActivity : BaseActivity<VideoTitleBinding>(), AccountCallback {

    /**
     * Set in onCreate before any click handler or account callback can read it.
     */
    lateinit var resultBean: TransformResultBean
    private var vipDialog: SaveAssetVipDialog? = null
    private val timer = Timer()
    /**
     * Holds the pending pay-page task so a new VIP dialog can cancel the earlier one first.
     */
    private var vipViewTask: TimerTask? = null
    
    private val phoneAuthHandler by lazy { PhoneAuthHandler(this) }
    
    /**
     * Internal so SaveToAlbumTask can show and hide it; it is created on first use.
     */
    internal val loadingDialog by lazy {
        LoadingDialog(this, getString(R.string.io_processing))
    }

    private val viewModel: ProduceResultViewModel by viewModels()
    override fun getBindingInflater(): (LayoutInflater) -> VideoTitleBinding = VideoTitleBinding::inflate

    override fun isBackEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! makes a missing result_url throw here, so a URL is required to start this screen.
        val url = intent.getStringExtra("result_url")!!
        // These fallbacks match the TransformResultBean defaults, so a missing extra gives the
        // same value as a default bean.
        val ws_cid = intent.getIntExtra("ws_cid", -10000)
        val ws_item_id = intent.getIntExtra("ws_item_id", -10000)
        val ptype = intent.getIntExtra("ptype", DEFAULT_FLAG)
        val ws_transform_set_type =  intent.getIntExtra("ws_transform_set_type", -1)
        val ws_transform_get_type =  intent.getIntExtra("ws_transform_get_type", -1)
        val scaleWH = intent.getFloatExtra("ws_scaleWH",0f)

        resultBean = TransformResultBean(url, ws_cid, ws_item_id, ptype, ws_transform_set_type, ws_transform_get_type, scaleWH)


        viewBinding.title.setBackButton({ finish() }, R.color.white)

        viewBinding.leftIcon.setOnClickListener(this::onShareClick)

        // Sets the video view data again with the same URL choice as the first load below.
        viewBinding.rightIcon.setOnClickListener {
            var videoUrl = ""
            if (resultBean.transformSetType == 0 && resultBean.transformGetType == 0)
                videoUrl = resultBean.resultUrl
            viewBinding.videoView.setData(
                VideoViewData(
                    url = videoUrl,
                    coverUrl = if (resultBean.transformSetType == 1 && resultBean.transformGetType == 0) resultBean.resultUrl else "",
                    scaleState = ScaleState.FIT_CENTER
                )
            )
        }

        val videoUrl = if (resultBean.transformSetType == 0 && resultBean.transformGetType == 0) resultBean.resultUrl else ""

        viewBinding.videoView.setData(
            VideoViewData(
                url = videoUrl,
                coverUrl = if (resultBean.transformSetType == 1 && resultBean.transformGetType == 0) resultBean.resultUrl else "",
                scaleState = ScaleState.FIT_CENTER
            )
        )
        AccountManager.instance.addCallback(this)
        AnalyticsUtils.reportEvent(
            406,
            resultBean.cid.toString(),
            resultBean.itemId.toString(),
            resultBean.payType,
            resultBean.transformSetType
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with addCallback in onCreate.
        AccountManager.instance.removeCallback(this);
        try {
            vipViewTask?.cancel()
            // Cancelling the timer also drops any pay-page task that is still pending.
            timer.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Event 408 is reported on every tap, even when the URL is blank or access is denied.
     */
    fun onShareClick(v: View) {
        val videoUrl = resultBean.resultUrl
        if (videoUrl.isNotBlank()) {
            if (!hasSaveAccess()) {
                showVipDialog()
            } else {
                phoneAuthHandler.doIfPhoneAuth {
                    PermissionEntrance.checkStoragePermission(this,
                        success = SaveToAlbumTask(this, videoUrl) { localPath ->
                            if (resultBean.transformSetType == 0 && resultBean.transformGetType == 0){
                                val dialog = ShareBottomDialog(this, null)
                                dialog.setShareInfo(localPath, 1);
                                dialog.show();
                            } else {
                                val dialog = ShareBottomDialog(this, null)
                                dialog.setShareInfo(localPath, 0);
                                dialog.show();
                            }

                        },
                        failed = PermissionDeniedToast)
                }
            }
        }
        AnalyticsUtils.reportEvent(
            408,
            resultBean.cid.toString(),
            resultBean.itemId.toString(),
            resultBean.payType,
            resultBean.transformSetType
        )
    }

    override fun onFinished() {

    }

    /**
     * Closes the VIP dialog and retries the save. saveToAlbum checks access again, so the dialog
     * comes back if access is still missing.
     */
    override fun onResult(userInfo: Any?) {
        vipDialog?.dismissWithoutCallback()
        saveToAlbum(resultBean.resultUrl)
    }

    /**
     * Access is granted when vipStatus is 2 or payType is 0 or 2. Otherwise the channel decides.
     * For example, with vipStatus 0 and payType 1, a type-1 filter entry with versionCode 10
     * allows saving on app version 12 if its cn contains the channel, but not on version 10. With
     * no filter config loaded, only the fixed channel id is allowed.
     */
    internal fun hasSaveAccess(): Boolean {
        if (AccountManager.instance.vipStatus != 2 && resultBean.payType != 0
            && resultBean.payType != 2) {
            // Otherwise saving is allowed only for channels enabled by the CDN filter config
            val channelId = ChannelHelper.getChannel()
            val configParam = CdnConfig.filterConfig
            return if (configParam != null) {
                val info = configParam.filterDatas.find { it.type == 1 }
                info != null
                        && AppInfo.getVersionCode(BaseApplication.context) > info.versionCode
                        && info.cn.contains(channelId)
            } else {
                channelId == "800026"
            }
        }
        return true
    }

    /**
     * This mirrors onShareClick but shows a saved toast instead of the share dialog. The
     * completion path is ignored.
     */
    fun saveToAlbum(videoUrl: String) {
        if (videoUrl.isBlank()) return

        if (!hasSaveAccess()) {
            showVipDialog()
            return
        }
        phoneAuthHandler.doIfPhoneAuth {
            PermissionEntrance.checkStoragePermission(this,
                success = SaveToAlbumTask(this, videoUrl) { _ ->
                    val toast =
                        Toast.makeText(BaseApplication.context, R.string.toast_saved, Toast.LENGTH_SHORT)
                    toast.view?.let { ToastStyler.style(it,
                        ToastStyleConfig(it.context)) }
                    // The toast is built in the download callback but shown through the main
                    // looper, whichever thread the callback runs on.
                    Handler(Looper.getMainLooper()).post(toast::show)
                },
                failed = PermissionDeniedToast)
        }
    }

    /**
     * The dialog's dismiss callback closes this screen. The pay page opens two seconds later only
     * if this activity is still on top.
     */
    private fun showVipDialog() {
        vipDialog = SaveAssetVipDialog(this).apply {
            title = resultBean.cid.toString()
            subtitle = resultBean.itemId.toString()
            selectedIndex = 6
            onDismissCallback = { finish() }
        }
        vipDialog?.show()
        try {
            vipViewTask?.cancel()
            // Opens the pay page after 2 seconds if this screen is still on top
            vipViewTask = object : TimerTask() {
                override fun run() {
                    // TimerTask runs on the timer's own thread, so the activity check and the
                    // launch move to the main thread.
                    ThreadUtils.runOnMainThread {
                        if(FrameworkActivityManager.isTopActivity(this@TransformResultActivity)){
                            PayWebViewLauncher.openPayWebView(
                                this@TransformResultActivity,
                                resultBean.cid.toString(),
                                resultBean.itemId.toString(),6
                            )
                        }
                    }
                }
            }
            // java.util.Timer throws IllegalStateException once it is cancelled, as it is in
            // onDestroy. The catch below absorbs that.
            timer.schedule(vipViewTask,2000)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Holds the intent extras in one object. The default payType of DEFAULT_FLAG (0) counts as
     * allowed in hasSaveAccess.
     */
    data class TransformResultBean(
        val resultUrl: String = "",
        val cid: Int = -10000,
        val itemId: Int = -10000,
        val payType: Int = DEFAULT_FLAG,
        val transformSetType: Int = -1,
        val transformGetType:Int = -1,
        val scaleWH: Float = 0f
    )

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
