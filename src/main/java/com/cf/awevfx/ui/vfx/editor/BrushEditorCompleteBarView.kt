/*
 * Implements a bottom bar for an image editor: it inflates a four-button layout, wires two buttons
 * to external click handlers and routes the other two to save and share. Saving and sharing follow
 * the same path. A non-blank image URL is required, isAccessAllowed decides between the paywall
 * and the save flow, storage permission is requested, and then a local file is copied or a remote
 * one downloaded into the save folder. That file is announced to the media scanner, and the flow
 * ends with a success toast (save) or a share dialog (share). Callers must call bindData and
 * setSelected before the first click, because both handlers read the image URL and the lateinit
 * selected option, and each click then logs an analytics event.
 */
package com.cf.awevfx.ui.vfx.editor

import app.editor.graphic.ClickHandler
import com.cf.awevfx.ui.auth.ViewClickDispatcher
import util.fileNameOf
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import appinfo.AppInfo
import app.binding.ColorFilterBinding
import channel.ChannelHelper
import com.ixlador.account.AccountManager
import com.ixlador.download.ResourceDownloader
import com.ixlador.framework.base.BaseApplication
import com.ixlador.framework.dialog.LoadingDialog
import com.ixlador.framework.permission.PermissionEntrance
import com.ixlador.framework.utils.FileUtils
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
import java.io.FileInputStream
import java.io.FileNotFoundException

/**
 * The layout is attached to this view. The Context must be an Activity, because the loading dialog
 * and the permission check cast it to one.
 */
class BrushEditorCompleteBarView(context: Context) : RelativeLayout(context) {
    /**
     * Passing true to inflate adds the inflated layout as a child of this RelativeLayout, so
     * nothing else has to add it.
     */
    private val binding: ColorFilterBinding = ColorFilterBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Created on first show, not at construction. The cast to Activity therefore only fails once
     * an export actually starts.
     */
    private val topLoadingDialog: LoadingDialog by lazy {
        val context = context as Activity
        val string = context.getString(R.string.tip_export_image)
        LoadingDialog(context, string)
    }
    /**
     * lateinit, so reading it before setSelected throws UninitializedPropertyAccessException; the
     * analytics call at the end of each click handler always reads it.
     */
    private lateinit var selected: EditorOptionBean
    var listener: VfxEditorListener? = null
    /**
     * When false, both click handlers return at once without saving, sharing or logging analytics.
     */
    var btnClickable = true
    /**
     * Empty until bindData or setImageUrl runs. While it stays blank, a click only logs the
     * analytics event.
     */
    private var imageUrl = ""
    var fileId = ""

    companion object {
        @JvmField
        val DEFAULT_STATE = 0
    }

    init {
        binding.run {
            // itemClick and ok are handed to external handlers together with this view and an
            // integer. close and content are routed to onSaveClick and onShareClick.
            itemClick.setOnClickListener(ViewClickDispatcher(this@BrushEditorCompleteBarView, 10))
            ok.setOnClickListener(ClickHandler(this@BrushEditorCompleteBarView, 8))
            close.setOnClickListener { onSaveClick(this@BrushEditorCompleteBarView, close) }
            content.setOnClickListener { onShareClick(this@BrushEditorCompleteBarView, content) }
        }
    }

    /**
     * Returns true when the user may export without paying. Any of three tests is enough: the VIP
     * status equals 2, the selected option is free, or the channel is whitelisted.
     */
    fun isAccessAllowed(): Boolean {
        // Short-circuits: when the VIP test already passes, selected is not read here.
        if (AccountManager.instance.vipStatus != 2 && !selected.isPayWithFree) {
            val channel = ChannelHelper.getChannel()
            val filterResponse = CdnConfig.filterConfig
            // Channels whitelisted by the remote config may save without paying
            val isWhiteChannel = if (filterResponse != null) {
                // Only the first config entry of type 1 counts. For example, an entry with
                // versionCode 100 and a cn list holding this channel passes on app version 101 but
                // not on 100, because the comparison is strictly greater.
                val filterData = filterResponse.filterDatas.firstOrNull { it.type == 1 }
                filterData != null
                        && AppInfo.getVersionCode(BaseApplication.context) > filterData.versionCode
                        && filterData.cn.contains(channel)
            } else {
                // Without a remote config, only this single hard-coded channel is treated as
                // whitelisted.
                channel == "800026"
            }
            if (!isWhiteChannel) {
                return false
            }
        }
        return true
    }


    /**
     * The binding parameter shadows the inflated layout binding inside this method.
     * binding.context below is therefore this view's context.
     */
    fun onSaveClick(binding: BrushEditorCompleteBarView, view: View) {
        if (!btnClickable) {
            return
        }
        // Copying the field into a local means the async permission and download callbacks use the
        // URL from the moment of the click, even if setImageUrl changes it meanwhile.
        val imageUrl = imageUrl
        if (imageUrl.isNotBlank()) {
            if (!isAccessAllowed()) {
                // The paywall opens without the permission request or the save flow.
                openPayPage()
            } else {
                // The path argument is ignored. The callback only notifies the listener and shows
                // the success toast.
                val getImagePath: (path: String) -> Unit = {
                    listener?.onSave()
                    val toast = Toast.makeText(BaseApplication.context, R.string.save_photo_success, Toast.LENGTH_SHORT)
                    toast.view?.let { ToastStyler.style(it, ToastStyleConfig(it.context)) }
                    // The toast is always posted through the shared main-thread handler
                    if (AnalyticsUtils.mainHandler == null) {
                        synchronized(AnalyticsUtils::class.java) {
                            if (AnalyticsUtils.mainHandler == null) {
                                AnalyticsUtils.mainHandler = Handler(Looper.getMainLooper())
                            }
                        }
                    }
                    AnalyticsUtils.mainHandler!!.post { toast.show() }
                }
                // Two lambdas: the first runs once storage permission is granted, the second if it
                // is denied.
                PermissionEntrance.checkStoragePermission(
                    context as Activity,  {
                        topLoadingDialog.show()
                        // A local path is copied into the save folder, and anything else is
                        // downloaded. Both branches end by hiding the dialog and run
                        // getImagePath only once the file is saved.
                        if (FileUtils.isFilePath(imageUrl)) {
                            // The copy keeps the source file name but is placed in the save folder
                            // that DownloadResultListener computes.
                            val path = DownloadResultListener.getSaveFilePath(context, imageUrl.fileNameOf())
                            val src = File(imageUrl)
                            val dest = File(path)
                            var fis: FileInputStream? = null
                            var copied = true
                            // If the source file is missing, the copy is skipped. The success
                            // callback and toast do not run, and the media scan is skipped
                            // because that file does not exist.
                            try {
                                fis = FileInputStream(src)
                                FileUtils.copyStream(fis, dest)
                            } catch (e: FileNotFoundException) {
                                // A missing source file leaves nothing to save
                                copied = false
                            } finally {
                                try {
                                    fis?.close()
                                } catch (e: Exception) {
                                }
                            }
                            val context = BaseApplication.context
                            if (context != null && path.isNotEmpty()) {
                                val file2 = File(path)
                                if (file2.exists()) {
                                    context.sendBroadcast(
                                        Intent(
                                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                            Uri.fromFile(file2)
                                        )
                                    )
                                }
                            }
                            // The dialog is hidden whether or not the copy succeeded.
                            topLoadingDialog.hide()
                            if (copied) {
                                getImagePath(path)
                            }
                        } else {
                            // The download result arrives through MediaDownloadCallback, which
                            // wraps this listener.
                            val downloadBean = object : DownloadResultListener() {
                                override fun onSuccess(filePath: String, str: String?) {
                                    val context = BaseApplication.context
                                    if (context != null && filePath.isNotEmpty()) {
                                        val file2 = File(filePath)
                                        if (file2.exists()) {
                                            context.sendBroadcast(
                                                Intent(
                                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                    Uri.fromFile(file2)
                                                )
                                            )
                                        }
                                    }
                                    // As in the copy branch, the file is scanned before the dialog
                                    // is hidden and the success callback runs.
                                    topLoadingDialog.hide()
                                    getImagePath(filePath)
                                }

                                override fun onError(filePath: String, errorMsg: String?) {
                                    // A failed download only hides the dialog, with no message to
                                    // the user.
                                    topLoadingDialog.hide()
                                }
                            }
                            if (imageUrl.isBlank()) {
                                downloadBean.onSuccess("", "url is empty")
                            } else {
                                ResourceDownloader().run {
                                    this.download(binding.context, imageUrl, MediaDownloadCallback(downloadBean))
                                }
                            }
                        }
                    },  {
                        // The denied branch only shows a permission toast, with no loading dialog
                        // and no retry.
                        val toast = Toast.makeText(BaseApplication.context, R.string.permission_storage, Toast.LENGTH_SHORT)
                        toast.view?.let { ToastStyler.style(it, ToastStyleConfig(it.context)) }
                        if (AnalyticsUtils.mainHandler == null) {
                            synchronized(AnalyticsUtils::class.java) {
                                if (AnalyticsUtils.mainHandler == null) {
                                    AnalyticsUtils.mainHandler = Handler(Looper.getMainLooper())
                                }
                            }
                        }
                        AnalyticsUtils.mainHandler!!.post { toast.show() }
                    }
                )
            }
        }
        // Runs after every click that passes the clickable check, including blank URLs and paywall
        // redirects.
        AnalyticsUtils.reportEvent(308, fileId, selected.name, selected.payType)
    }

    /**
     * Same flow as onSaveClick. The only differences are that the saved file goes to a share
     * dialog instead of a toast, and a different analytics event is logged.
     */
    fun onShareClick(binding: BrushEditorCompleteBarView, view: View) {
        if (!btnClickable) {
            return
        }
        // Local copy for the same reason as in onSaveClick: the async callbacks keep the URL of
        // this click.
        val imageUrl = imageUrl
        if (imageUrl.isNotBlank()) {
            if (!isAccessAllowed()) {
                openPayPage()
            } else {
                // The share dialog receives the path of the saved copy or the downloaded file, not
                // the original URL.
                val getImagePath: (path: String) -> Unit = {
                    listener?.onSave()
                    ShareBottomDialog(context, ShareContent(fileId, selected.name, selected.payType)).run {
                        setShareInfo(it, 0)
                        show()
                    }
                }
                PermissionEntrance.checkStoragePermission(
                    context as Activity,  {
                        // Sharing runs the full save first, so a shared image is also left in the
                        // save folder and announced to the media scanner.
                        topLoadingDialog.show()
                        if (FileUtils.isFilePath(imageUrl)) {
                            val path = DownloadResultListener.getSaveFilePath(context, imageUrl.fileNameOf())
                            val src = File(imageUrl)
                            val dest = File(path)
                            var fis: FileInputStream? = null
                            var copied = true
                            try {
                                fis = FileInputStream(src)
                                FileUtils.copyStream(fis, dest)
                            } catch (e: FileNotFoundException) {
                                // A missing source file leaves nothing to share
                                copied = false
                            } finally {
                                try {
                                    fis?.close()
                                } catch (e: Exception) {
                                }
                            }
                            // Shadows the outer context. From here on, the broadcast uses the
                            // application context.
                            val context = BaseApplication.context
                            if (context != null && path.isNotEmpty()) {
                                val file2 = File(path)
                                if (file2.exists()) {
                                    context.sendBroadcast(
                                        Intent(
                                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                            Uri.fromFile(file2)
                                        )
                                    )
                                }
                            }
                            topLoadingDialog.hide()
                            if (copied) {
                                getImagePath(path)
                            }
                        } else {
                            val downloadBean = object : DownloadResultListener() {
                                override fun onError(filePath: String, errorMsg: String?) {
                                    // On download failure the dialog is only hidden, and no share
                                    // dialog appears.
                                    topLoadingDialog.hide()
                                }

                                override fun onSuccess(filePath: String, str: String?) {
                                    val context = BaseApplication.context
                                    if (context != null && filePath.isNotEmpty()) {
                                        val file2 = File(filePath)
                                        if (file2.exists()) {
                                            context.sendBroadcast(
                                                Intent(
                                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                    Uri.fromFile(file2)
                                                )
                                            )
                                        }
                                    }
                                    topLoadingDialog.hide()
                                    getImagePath(filePath)
                                }
                            }
                            if (imageUrl.isBlank()) {
                                downloadBean.onSuccess("", "url is empty")
                            } else {
                                ResourceDownloader().run {
                                    this.download(binding.context, imageUrl, MediaDownloadCallback(downloadBean))
                                }
                            }
                        }
                    },  {
                        // Same denied-permission toast as in the save flow.
                        val toast = Toast.makeText(BaseApplication.context, R.string.permission_storage, Toast.LENGTH_SHORT)
                        toast.view?.let { ToastStyler.style(it, ToastStyleConfig(it.context)) }
                        if (AnalyticsUtils.mainHandler == null) {
                            synchronized(AnalyticsUtils::class.java) {
                                if (AnalyticsUtils.mainHandler == null) {
                                    AnalyticsUtils.mainHandler = Handler(Looper.getMainLooper())
                                }
                            }
                        }
                        AnalyticsUtils.mainHandler!!.post { toast.show() }
                    }
                )
            }
        }
        // Logged under a different event code from save, with the same scene ID and option fields.
        AnalyticsUtils.reportEvent(309, fileId, selected.name, selected.payType)
    }

    /**
     * Colors are resolved from resources on each call, so the tint follows the current resource
     * configuration.
     */
    fun updateIconTint(first: Boolean, second: Boolean) {
        binding.apply {
            // The first flag tints the undo button and the second the redo button. A true flag
            // means black and false means white.
            itemClick.setColorFilter(if (first) resources.getColor(R.color.black) else resources.getColor(R.color.white))
            ok.setColorFilter(if (second) resources.getColor(R.color.black) else resources.getColor(R.color.white))
        }
    }


    /**
     * Needs selected to be set, because its name goes to the pay page along with fileId.
     */
    private fun openPayPage() {
        PayWebViewLauncher.openPayWebView(context, fileId, selected.name, 4)
    }

    /** The picture to save or share, the scene it belongs to, and who hears undo, redo and save. */
    fun bindData(imageUrl: String, fileId: String, listener: VfxEditorListener) {
        // selected is not set here, so setSelected must still be called separately before any
        // click.
        this.imageUrl = imageUrl
        this.fileId = fileId
        this.listener = listener
    }

    /**
     * Affects only later clicks, because a click in progress already holds its own copy of the
     * URL.
     */
    fun setImageUrl(imageUrl: String) {
        this.imageUrl = imageUrl
    }

    /**
     * Same effect as assigning btnClickable directly.
     */
    fun setIsBtnClickable(isBtnClickable: Boolean) {
        btnClickable = isBtnClickable
    }

    /**
     * Must be called before the first save or share click, because both handlers and openPayPage
     * read this field.
     */
    fun setSelected(selected: EditorOptionBean) {
        this.selected = selected
    }
}
