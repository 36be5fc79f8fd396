/*
 * Dispatches a click by the type given at construction to one of eleven actions on a target of the
 * matching class. The actions send a file to a fixed external app package, close dialogs, share
 * logs, open feedback, save a transform result with an analytics event, forward to a view's
 * handler, or step a web fragment back. Types 0 to 9 name their class; any other value expects a
 * JSInteractiveFragment, and a mismatched target fails at the cast.
 */
package com.cf.awevfx.sdk.share

import android.content.ComponentName
import android.content.Intent
import android.view.View
import com.ixlador.log.EasyLog
import util.ShareHelper
import com.cf.awevfx.ui.dialogs.CreationEditChooseBottomDialog
import com.cf.awevfx.ui.dialogs.PercentLoadingDialog
import com.cf.awevfx.ui.dialogs.TransformDetailChooseBottomDialog
import com.cf.awevfx.ui.feedback.FeedbackActivity
import com.cf.awevfx.ui.mine.MineFragment
import com.cf.awevfx.ui.transform.detailList.viewHolder.TransformDetailController
import com.cf.awevfx.ui.transform.produceresult.TransformResultActivity
import com.cf.awevfx.ui.vfx.editor.EditorCompleteBarView
import com.cf.awevfx.ui.vfx.preview.VFXPreviewActivity
import com.cf.awevfx.ui.web.JSInteractiveFragment
import app.talrevia.stats.AnalyticsUtils
import java.io.File

class ShareClickListener2(val target: Any,val type:Int) : View.OnClickListener {

    override fun onClick(view: View){
        when (type) {
            0-> {
                (target as ShareBottomDialog).apply {
                    // Without a share path no intent is built and reportResult is not called.
                    this.sharePath?.let { imagePath ->
                        val intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            // The explicit component sends the intent straight to that package's
                            // activity rather than through a chooser.
                            component = ComponentName(
                                "com.tencent.mobileqq",
                                "com.tencent.mobileqq.activity.JumpActivity"
                            )
                            // The MIME type comes from the dialog's shareType via ShareHelper.
                            type = ShareHelper.getMimeType(shareType)
                            putExtra(
                                Intent.EXTRA_TITLE,
                                "Share images to..."
                            )
                            putExtra(
                                Intent.EXTRA_STREAM,
                                ShareHelper.getFileUri(
                                    File(imagePath),
                                    "com.tencent.mobileqq"
                                )
                            )
                            // The read grant lets the receiving app open the URI placed in
                            // EXTRA_STREAM.
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                        // The intent goes to ShareHelper together with a result handler built from
                        // the same context and intent.
                        ShareHelper.checkShareTarget(
                            context,
                            intent,
                            Share2QQResultHandler(
                                context,
                                intent
                            )
                        )
                        reportResult()
                    }
                }
            }
            1-> {
                (target as CreationEditChooseBottomDialog).dismiss()
            }
            2-> {
                (target as PercentLoadingDialog).apply {
                    // The callback runs before the dismiss and is skipped when null.
                    this.dismissCallback?.invoke()
                    this.dismiss()
                }
            }
            3-> {
                (target as TransformDetailChooseBottomDialog).dismiss()

            }
            4-> {
                (target as FeedbackActivity).apply {
                    EasyLog.instance.shareLogByIntent(this@apply)
                }
            }
            5->{
                (target as MineFragment).apply {
                    FeedbackActivity.start(this@apply.activity)
                }
            }
            6-> {
                (target as TransformDetailController).onChooseFaceClick(view)
            }
            7-> {
                (target as TransformResultActivity).apply {
                    saveToAlbum(resultBean.resultUrl)

                    // The event carries the result's ids as strings, plus its payType as cost and
                    // its transform set type.
                    AnalyticsUtils.reportEvent(
                        407,
                        resultBean.cid.toString(),
                        resultBean.itemId.toString(),
                        cost = resultBean.payType,
                        transformSetType = resultBean.transformSetType
                    )
                }
            }
            8-> {
                (target as EditorCompleteBarView).onShareClick(view)
            }
            9-> {
                VFXPreviewActivity.onSelectImageClick(target as VFXPreviewActivity, view)
            }
            else-> {
                (target as JSInteractiveFragment).apply {
                    // The host activity is finished only when the fragment cannot go back any
                    // further itself.
                    if (!goBackIfPossible()) {
                        activity.finish()
                    }
                }
            }
        }
    }
}
