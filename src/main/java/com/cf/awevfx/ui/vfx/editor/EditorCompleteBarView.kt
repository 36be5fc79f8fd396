/*
 * Backs a bar that lets the user save or share a produced file, behind an access check. bindData
 * must run first, because it fills fileUrl, selected, sourceId and the finish callback that both
 * click handlers read. Each handler checks access with canUseOption and opens the pay page when
 * access fails. Otherwise it asks for storage permission, shows the loading dialog and downloads
 * fileUrl through ResourceDownloader. On success it asks the media scanner to index the file, then
 * hands the path to a finish step for that action, and both handlers log an analytics event.
 */
package com.cf.awevfx.ui.vfx.editor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.viewbinding.ViewBindings
import appinfo.AppInfo
import app.binding.ImageRowBinding
import channel.ChannelHelper
import com.ixlador.account.AccountManager
import com.ixlador.download.ResourceDownloader
import com.ixlador.framework.base.BaseApplication
import com.ixlador.framework.dialog.LoadingDialog
import com.ixlador.framework.permission.PermissionEntrance
import com.ixlador.framework.widget.ColorFilterImageView
import com.cf.awevfx.R
import com.cf.awevfx.model.editor.EditorOptionBean
import com.cf.awevfx.repository.remote.CdnConfig
import com.cf.awevfx.sdk.share.ShareBottomDialog
import com.cf.awevfx.sdk.share.ShareContent
import com.cf.awevfx.ui.web.PayWebViewLauncher
import app.util3.DownloadResultListener
import com.cf.awevfx.ui.transform.produceresult.MediaDownloadCallback
import app.talrevia.stats.AnalyticsUtils
import toast.ToastStyleConfig
import toast.ToastStyler
import java.io.File

class EditorCompleteBarView(context: Context) : RelativeLayout(context) {

    /**
     * Assembled from children looked up one by one in init; each lookup throws if its id is absent
     * from view_editor_complete_bar.
     */
    private val binding: ImageRowBinding

    var sourceId = ""
    var fileUrl = ""
    /**
     * Read by both click handlers and by canUseOption, so a click before bindData throws an
     * uninitialized-property error.
     */
    lateinit var selected: EditorOptionBean
    var onFinishCallback: (() -> Unit)? = null

    /**
     * Created on the first save or share; the cast requires the view to be built with an Activity
     * context, as do the permission calls.
     */
    private val topLoadingDialog by lazy {
        LoadingDialog(context as Activity, context.getString(R.string.saving))
    }

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_editor_complete_bar, this, false)

        // Inflated with attachToRoot false and then added explicitly, so the layout root becomes
        // the single child of this view.
        addView(view)

        val btnSave: ColorFilterImageView = findRequiredView(view, R.id.btnSave)
        val btnShare: ImageView = findRequiredView(view, R.id.animExternalOutIV)
        val ivIcon: ImageView = findRequiredView(view, R.id.ivIcon)
        val layoutBack: LinearLayout = findRequiredView(view, R.id.layoutBack)

        val tvSave: TextView = findRequiredView(view, R.id.tvSave)
        val tvShare: TextView = findRequiredView(view, R.id.tvShare)

        binding = ImageRowBinding(
            view as RelativeLayout,
            btnSave,
            btnShare,
            ivIcon,
            layoutBack,
            tvSave,
            tvShare
        )

        // The layoutBack container, not btnSave, receives the save click; btnSave gets no listener
        // here.
        layoutBack.setOnClickListener { onSaveClick(it) }
        btnShare.setOnClickListener { onShareClick(it) }
    }

    /**
     * Returns the child typed as T, throwing with the resource name of a missing id so a layout
     * mismatch shows up when the view is constructed.
     */
    private fun <T : View> findRequiredView(root: View, id: Int): T =
        ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /** The produced picture, its option and scene; onFinish runs once it is saved or shared. */
    fun bindData(fileUrl: String, selected: EditorOptionBean, sourceId: String, onFinish: () -> Unit) {
        this.fileUrl = fileUrl
        this.selected = selected
        this.sourceId = sourceId
        this.onFinishCallback = onFinish
    }

    /**
     * When fileUrl is blank only the analytics event runs; otherwise the click goes either to the
     * pay page or to the download-and-save flow.
     */
    fun onSaveClick(view: View) {
        if (fileUrl.isNotBlank()) {
            val acc = canUseOption()
            if (!acc) {
                openOptionPage()
            } else {
                // Snapshot taken before the permission prompt, so a bindData call made while the
                // prompt is open does not change which file this click downloads.
                val lastFileUrl = fileUrl
                // Runs after a successful download: first the caller's finish callback, then the
                // saved-to-album toast.
                val finishSetResult: (filePath: String) -> Unit = { savePath ->
                    onFinishCallback?.invoke()
                    showToast(BaseApplication.context, R.string.savealbumsucceed)
                }
                PermissionEntrance.checkStoragePermission(context as Activity, {
                    topLoadingDialog.show()
                    // Shared by both download outcomes; only onSuccess reaches finishSetResult, so
                    // a failed download just closes the dialog and the caller is not notified.
                    val downResultListener = object : DownloadResultListener() {
                        override fun onSuccess(filePath: String, url: String?) {
                            val appContext = BaseApplication.context
                            // The scan broadcast makes the saved file visible to gallery apps; it
                            // is skipped for an empty path or a missing file, but the dialog is
                            // still hidden and the finish step still runs.
                            if (appContext != null && filePath.isNotEmpty()) {
                                val file = File(filePath)
                                if (file.exists()) {
                                    appContext.sendBroadcast(
                                        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file))
                                    )
                                }
                            }
                            topLoadingDialog.hide()
                            finishSetResult(filePath)
                        }

                        override fun onError(filePath: String, url: String?) {
                            topLoadingDialog.hide()
                        }
                    }
                    // A blank snapshot goes straight to onSuccess with an empty path, which skips
                    // the scan and finishes at once.
                    if (lastFileUrl.isBlank()) {
                        downResultListener.onSuccess("", "url is empty")

                    } else {
                        ResourceDownloader().download(
                            context,
                            lastFileUrl,
                            MediaDownloadCallback(downResultListener)
                        )
                    }
                }, {
                    // Shows the no-permission toast; on this path nothing is downloaded and
                    // onFinishCallback does not run.
                    showToast(BaseApplication.context, R.string.hasnopermission)
                })
            }
        }
        // Logged on every click, whichever branch ran, with event 308 for save; it reads selected,
        // so it too needs bindData first.
        AnalyticsUtils.onEvent(
            308,
            sourceId,
            selected.name,
            selected.payType
        )

    }

    /**
     * Uses the same access, permission and download steps as onSaveClick; only the finish step and
     * the event id (309) differ.
     */
    fun onShareClick(view: View) {
        if (fileUrl.isNotBlank()) {
            val acc = canUseOption()
            if (!acc) {
                openOptionPage()
            } else {
                val lastFileUrl = fileUrl
                // Invokes the caller's callback first, then opens ShareBottomDialog with the scene
                // id, option name and pay type, passing it the downloaded path.
                val finishSetResult: (filePath: String) -> Unit = { savePath ->
                    onFinishCallback?.invoke()
                    val shareDialog = ShareBottomDialog(
                        context,
                        ShareContent(sourceId, selected.name, selected.payType)
                    )
                    shareDialog.setShareInfo(savePath, 0)
                    shareDialog.show()

                }
                PermissionEntrance.checkStoragePermission(context as Activity, {
                    topLoadingDialog.show()
                    val downResultListener = object : DownloadResultListener() {
                        override fun onSuccess(filePath: String, url: String?) {
                            val appContext = BaseApplication.context
                            if (appContext != null && filePath.isNotEmpty()) {
                                val file = File(filePath)
                                if (file.exists()) {
                                    appContext.sendBroadcast(
                                        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file))
                                    )
                                }
                            }
                            topLoadingDialog.hide()
                            finishSetResult(filePath)
                        }

                        override fun onError(filePath: String, url: String?) {
                            topLoadingDialog.hide()
                        }
                    }
                    if (lastFileUrl.isBlank()) {
                        downResultListener.onSuccess("", "url is empty")

                    } else {
                        ResourceDownloader().download(
                            context,
                            lastFileUrl,
                            MediaDownloadCallback(downResultListener)
                        )
                    }
                }, {
                    showToast(BaseApplication.context, R.string.hasnopermission)
                })
            }
        }
        AnalyticsUtils.onEvent(
            309,
            sourceId,
            selected.name,
            selected.payType
        )

    }

    /**
     * Grants access when vipStatus equals 2 or the option has isPayWithFree or isPayWithAD set.
     * Otherwise hasUnlockedFilter decides; for example, vipStatus 0 with both flags false returns
     * its result.
     */
    fun canUseOption(): Boolean {
        //权益和特效
        val acc =
            AccountManager.instance.vipStatus == 2 || selected.isPayWithFree ||
                    selected.isPayWithAD
        if (!acc) {
            if (!hasUnlockedFilter()) {
                return false
            }
        }
        return true

    }

    /**
     * With a filter config loaded, only the first entry of type 1 counts. It unlocks when the
     * installed version code is strictly greater than the entry's versionCode and the entry's cn
     * contains this build's channel. For example, version 120 against an entry at 120 is refused,
     * while 121 passes if the channel matches. Without a config, only the literal channel 800026
     * unlocks; every other case returns false.
     */
    private fun hasUnlockedFilter(): Boolean {
        val mCnret = ChannelHelper.getChannel()
        val configResponse = CdnConfig.filterConfig
        if (configResponse != null) {
            configResponse.filterDatas.find { it.type == 1 }?.let {
                val curversion = AppInfo.getVersionCode(BaseApplication.context)
                if (curversion > it.versionCode && it.cn.contains(mCnret)) {
                    return true
                }
            }

        } else if (mCnret == "800026") {
            return true
        }
        return false
    }

    /**
     * Opens the pay web page for sourceId and the selected option's name.
     */
    fun openOptionPage() {
        PayWebViewLauncher.openPayWebView(
            context, sourceId,
            selected.name,
            4
        )

    }
}

/**
 * Shows a short toast by posting it to a main-looper Handler kept on AnalyticsUtils, so callers
 * need not be on the main thread. Styling is applied only when the toast exposes a view.
 */
private fun showToast(context: Context?, resId: Int) {
    val toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT)
    toast.view?.let { ToastStyler.style(it, ToastStyleConfig(it.context)) }
    // Lazily creates the shared main-thread handler the toast is shown on
    if (AnalyticsUtils.mainHandler == null) {
        // Checked again under the class lock so that two threads racing here create only one
        // handler.
        synchronized(AnalyticsUtils::class.java) {
            if (AnalyticsUtils.mainHandler == null) {
                AnalyticsUtils.mainHandler = Handler(Looper.getMainLooper())
            }
        }
    }
    AnalyticsUtils.mainHandler?.post { toast.show() }
}
