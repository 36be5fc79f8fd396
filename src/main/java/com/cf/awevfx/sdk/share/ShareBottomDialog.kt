/*
 * Provides a bottom sheet of share targets for one file. The binding is inflated lazily, and
 * initView attaches a click listener to each button. The caller supplies the file and media kind
 * through setShareInfo. shareToQZone and shareToWeibo read these fields, build an ACTION_SEND
 * intent with a file URI for the target package, and hand it to ShareHelper.checkShareTarget along
 * with a result handler. Every share path ends in reportResult, which logs an event only when the
 * dialog was built with a ShareContent.
 */
package com.cf.awevfx.sdk.share

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import binding.ShareBottomDialogBinding
import com.ixlador.framework.dialog.ContentDialog
import com.ixlador.framework.widget.ClickRouter
import menu.ShareMenuClickListener
import report.EventReporter
import util.ShareHelper
import java.io.File

/**
 * content is optional; when it is null, reportResult sends nothing.
 */
class ShareBottomDialog(val ctx: Context, val content: ShareContent? = null) : ContentDialog(ctx) {

    /**
     * Null until setShareInfo is called; both share functions and ShareClickListener do nothing
     * while it is null.
     */
    var sharePath: String? = null
    var shareType: Int = 0
    /**
     * Inflated once on first access, so createContentView and initView work on the same root view.
     */
    private val bindingLazy = lazy {
        ShareBottomDialogBinding.inflate(
            LayoutInflater.from(
                ctx
            )
        )
    }
    val viewBinding: ShareBottomDialogBinding
        get() = bindingLazy.value

    override fun createContentView(): View {
        return viewBinding.root
    }

    override fun initView() {
        setContentView(viewBinding.root)
        // The root receives only taps that are not consumed by child views with their own
        // listeners, and those taps close the dialog.
        viewBinding.root.setOnClickListener(
            ShareClickListener(
                this,
                ShareClickListener.DISMISS
            )
        )
        viewBinding.blankArea.setOnClickListener(ShareBottomDialogClickListener.INSTANCE)
        viewBinding.backButton.setOnClickListener(BackClickListener(this, 0))
        viewBinding.qqButton.setOnClickListener(ShareClickListener2(this, 0))
        viewBinding.qzoneButton.setOnClickListener(QZoneClickListener(this, 0))
        // Videos (share type 1) are not offered for this target
        if (shareType == 1) {
            // View.GONE also removes the button's layout space.
            viewBinding.weiboButton.setVisibility(View.GONE)
        }
        viewBinding.weiboButton.setOnClickListener(ClickRouter(this, 1))
        viewBinding.dialogOptionButton.setOnClickListener(DialogOptionClickListener(this, 0))
        viewBinding.wechatMomentButton.setOnClickListener(
            ShareClickListener(
                this,
                ShareClickListener.SHARE_TO_WECHAT_MOMENT
            )
        )
        viewBinding.moreButton.setOnClickListener(ShareMenuClickListener(this, 1))
    }

    /**
     * Returns the dialog for chaining, for example ShareBottomDialog(ctx).setShareInfo(path, 1).
     */
    fun setShareInfo(path: String, shareType: Int): ShareBottomDialog {
        this.sharePath = path
        this.shareType = shareType
        return this
    }

    fun reportResult() {
        val content = this.content
        if (content != null) {
            // Sends event code 312 with the content's id, name and category. It is called after
            // checkShareTarget returns, whatever flag the result handler receives.
            EventReporter.reportEvent(312, content.id, content.name, content.category)
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0

        @JvmStatic
        fun shareToQZone(dialog: ShareBottomDialog, v: View?) {
            val sharePath = dialog.sharePath
            if (sharePath != null) {
                val context = dialog.ctx
                val shareType = dialog.shareType
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                // An explicit component sends the intent to one named activity rather than to any
                // matching receiver.
                intent.component = ComponentName(
                    "com.qzone",
                    "com.qzonex.module.operation.ui.QZonePublishMoodActivity"
                )
                // The MIME type follows shareType, so one path can be sent as either an image or a
                // video.
                intent.type = ShareHelper.getMimeType(shareType)
                intent.putExtra(Intent.EXTRA_TITLE, "Share images to...")
                intent.putExtra(Intent.EXTRA_STREAM, ShareHelper.getFileUri(File(sharePath), "com.qzone"))
                // Grants the receiving app temporary read access to the URI placed in
                // EXTRA_STREAM.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                ShareHelper.checkShareTarget(context, intent, Share2QQZoneResultHandler(context, intent))
                dialog.reportResult()
            }
        }

        @JvmStatic
        fun shareToWeibo(dialog: ShareBottomDialog, v: View?) {
            val sharePath = dialog.sharePath
            if (sharePath != null) {
                val context = dialog.ctx
                val shareType = dialog.shareType
                val intent = Intent()
                // setPackage limits matching to one package but lets the system choose the
                // activity inside it, unlike the fixed component in shareToQZone.
                intent.setPackage("com.sina.weibo")
                intent.action = Intent.ACTION_SEND
                intent.type = ShareHelper.getMimeType(shareType)
                intent.putExtra(Intent.EXTRA_TITLE, "Share images to...")
                intent.putExtra(Intent.EXTRA_STREAM, ShareHelper.getFileUri(File(sharePath), "com.sina.weibo"))
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                ShareHelper.checkShareTarget(context, intent, Share2WeiboResultHandler(context, intent))
                dialog.reportResult()
            }
        }
    }
}
