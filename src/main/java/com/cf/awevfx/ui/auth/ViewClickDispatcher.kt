/*
 * Sends clicks from many screens through one listener class, and each branch casts target to the
 * screen type it expects. If type and target are paired wrongly, a ClassCastException is thrown
 * when the click happens. The branches read input through each target's view binding, call the
 * target's own methods or view model, and report analytics or show toasts.
 */
package com.cf.awevfx.ui.auth

import android.content.ClipboardManager
import android.content.Context.CLIPBOARD_SERVICE
import android.view.View
import app.binding.ActivityFeedbackBinding
import app.binding.DebugActivityBinding
import com.cf.awevfx.R
import com.cf.awevfx.ui.browser.BrowserActivity
import com.cf.awevfx.ui.creation.CreationPagerHolder
import com.cf.awevfx.ui.creation.edit.CreationEditActivity
import com.cf.awevfx.ui.debug.DebugActivity
import com.cf.awevfx.ui.dialogs.CreationEditChooseBottomDialog
import com.cf.awevfx.ui.dialogs.SaveAssetVipDialog
import com.cf.awevfx.ui.feedback.FeedbackActivity
import com.cf.awevfx.ui.mine.MineFragment
import com.cf.awevfx.ui.transform.detailList.TransformDetailListActivity
import com.cf.awevfx.ui.userguide.GuideItemPresenter
import com.cf.awevfx.ui.vfx.editor.BrushEditorCompleteBarView
import com.cf.awevfx.ui.vfx.editor.VFXEditorActivity
import com.cf.ixlador.datareport.CFDataReporterSDK
import app.json2.DataReportParams
import app.talrevia.stats.AnalyticsUtils
import java.util.Objects

// Shared click listener; `type` selects which screen's handler runs on `target`.
class ViewClickDispatcher(
    val target: Any,
    val type: Int
) : View.OnClickListener{
    override fun onClick(v: View) {
        when(type) {
            0->{
                val dialog = target as PhoneAuthDialog
                // The clicked view is matched by identity against the dialog's bound views, and a
                // view that matches none of them does nothing.
                when(v) {
                    dialog.binding.clearButton-> {
                        dialog.onCancel()
                        dialog.dismiss()
                    }
                    dialog.binding.countText-> {
                        dialog.viewModel.sendVerifyCode(
                            dialog.binding.titleInput.text.toString()
                        )
                    }
                    dialog.binding.hintText-> {
                        // The phone number comes from the same field used for sending the code;
                        // the code comes from the other field.
                        dialog.viewModel.verifyPhone(
                            dialog.binding.titleInput.text.toString(),
                            dialog.binding.searchInput.text.toString()
                        ) {
                            // Runs only when verifyPhone invokes its completion lambda, and the
                            // dialog is dismissed before onAuthPass is called.
                            dialog.dismiss()
                            dialog.onAuthPass()
                        }
                    }
                }
            }
            1->{
                val holder = target as CreationPagerHolder
                // Detaches the holder's root view from its container, and nothing is removed when
                // container is null.
                holder.container?.removeView(holder.holder.root)
            }
            2->{
                (target as CreationEditActivity).startProduce()
                // The selection is read after startProduce has run, and its category id, item id
                // and ptype are sent with event 506.
                val selectedItem = target.getSelectionManager().item
                with(AnalyticsUtils) {
                    trackEvent(
                        506,
                        selectedItem.category.cid.toString(),
                        selectedItem.id.toString(),
                        selectedItem.ptype
                    )
                }
            }
            3->{
                // Copies the text of the debug binding's e view to the clipboard, then shows a
                // confirmation toast.
                val context = (target as DebugActivity).baseContext
                val id = (target.viewBinding as DebugActivityBinding).e.text.toString()
                val clipboardManager = context.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.setText(id)
                AnalyticsUtils.showToast("已复制用户信息")
            }
            4->{
                (target as CreationEditChooseBottomDialog).onAlbumClick(v)
            }
            5->{
                target as SaveAssetVipDialog
                target.dismiss()
            }
            6->{
                target as FeedbackActivity
                val content = (target.viewBinding as ActivityFeedbackBinding).b.text
                val contact = (target.viewBinding as ActivityFeedbackBinding).c.text

                // Content is checked before contact, so when both are empty only the first toast
                // appears, and nothing is reported until both are non-empty.
                when {
                    content.isEmpty() -> AnalyticsUtils.showToast(target.resources.getString(R.string.feedback_commit_toast1))
                    contact.isEmpty() -> AnalyticsUtils.showToast(target.resources.getString(R.string.feedback_commit_toast2))
                    else -> {
                        val contentStr = content.toString()
                        val contactStr = contact.toString()

                        val params = DataReportParams()
                        // Each putString is wrapped on its own, so a failure on one field is only
                        // logged and the other field and the report still go ahead.
                        try {
                            params.putString("content", contentStr)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            params.putString("contact", contactStr)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // After reporting, a success toast is shown and both inputs are cleared,
                        // so clicking again without typing anything hits the empty-content toast.
                        CFDataReporterSDK.get().reportEvent("talrevia_feedback", params)
                        AnalyticsUtils.showToast(target.resources.getString(R.string.feedback_commit_toast3))
                        (target.viewBinding as ActivityFeedbackBinding).b.setText("")
                        (target.viewBinding as ActivityFeedbackBinding).c.setText("")
                    }
                }
            }
            7->{
                target as MineFragment
                // The context is null when the fragment is not attached, and the click is then
                // ignored.
                val context = target.context ?: return
                val url = context.getString(R.string.PRIVACY_POLICY_URL_ZH)
                val title = context.getString(R.string.setting_item_privacy_policy)
                BrowserActivity.start(context, url, title)
            }
            8->{
                target as TransformDetailListActivity
                target.run {
                    // Throws NullPointerException when transformPlayer is null, and in that case
                    // finish is never reached.
                    Objects.requireNonNull(transformPlayer)
                    finish()
                }
            }
            9->{
                target as GuideItemPresenter
                target.onSkipGuide()
            }
            10->{
                target as BrushEditorCompleteBarView
                // Cancel is forwarded only while btnClickable is true and a listener is set.
                if (target.btnClickable) {
                    target.listener?.onCancel()
                }
            }
            else->{
                // Any type outside 0 through 10 lands here, so target must be a VFXEditorActivity.
                target as VFXEditorActivity
                target.tryOut()
            }
        }
    }
}
