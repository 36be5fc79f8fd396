/*
 * Maps a click to one of nine actions by the type given at construction, casting target to the
 * class each branch expects. The actions share through WXApi, open or dismiss dialogs, reveal
 * debug controls, open the pay web view, forward to a view's own handler, or press a camera view's
 * flash button. A wrong type and target pairing fails at the cast. Branches read state owned by
 * the target, such as a ShareBottomDialog's share path and type or a SaveAssetVipDialog's
 * selection.
 */
package com.cf.awevfx.sdk.share

import android.text.TextUtils
import android.view.View
import app.binding.DebugActivityBinding
import com.cf.awevfx.R
import com.cf.awevfx.sdk.share.wxapi.WXApi
import com.cf.awevfx.sdk.share.wxapi.share.ShareParams
import com.cf.awevfx.sdk.share.wxapi.share.WXShareTo
import com.cf.awevfx.sdk.share.wxapi.share.WXShareType
import com.cf.awevfx.ui.creation.edit.CreationEditActivity
import com.cf.awevfx.ui.debug.DebugActivity
import com.cf.awevfx.ui.debug.DebugSwitchListener
import com.cf.awevfx.ui.debug.DebugUrlTextWatcher
import com.cf.awevfx.ui.dialogs.CreationEditChooseBottomDialog
import com.cf.awevfx.ui.dialogs.SaveAssetVipDialog
import com.cf.awevfx.ui.dialogs.TransformDetailChooseBottomDialog
import com.cf.awevfx.ui.feedback.FeedbackActivity
import com.cf.awevfx.ui.mine.MineFragment
import com.cf.awevfx.ui.vfx.editor.BrushEditorCompleteBarView
import com.cf.awevfx.ui.web.PayWebViewLauncher
import com.luck.lib.camerax.CustomCameraView
import com.tencent.mmkv.MMKV

class DialogOptionClickListener(val target: Any,val type:Int) : View.OnClickListener {

    override fun onClick(view: View){
        when (type) {
            0->{
                (target as ShareBottomDialog).apply {
                    // Without a share path nothing is sent and reportResult is not called.
                    this.sharePath?.let { imagePath ->
                        val callback = ShareToastCallback(context)
                        // shareType 0 shares an image, 1 shares a file; other values share nothing
                        if (this.shareType == 0) {
                            WXApi.instance.share(
                                WXShareType.IMAGE, WXShareTo.Friend,
                                ShareParams(context.getString(R.string.share_image_title),
                                    context.getString(R.string.share_image_msg)).apply {
                                    // For an image share the local path travels in the description
                                    // field of ShareParams.
                                    description = imagePath
                                },
                                callback
                            )
                        } else if (this.shareType == 1) {
                            WXApi.instance.share(
                                WXShareType.FILE, WXShareTo.Friend,
                                ShareParams(
                                    if (TextUtils.isEmpty(imagePath)) {
                                        ""
                                    } else {
                                        // The title is the file name after the last slash, e.g.
                                        // /sdcard/a/b.mp4 gives b.mp4; a path with no slash, or
                                        // with only a leading one such as /x, gives an empty title
                                        // because index must be above 0.
                                        val index = imagePath.lastIndexOf('/')
                                        if (index > 0) imagePath.substring(index + 1) else ""
                                    },
                                    context.getString(R.string.share_file_msg)
                                ).also { share ->
                                    share.imagePath = imagePath
                                },
                                callback
                            )
                        }
                        // Called after either share call and also when shareType is neither 0 nor
                        // 1, so reportResult runs even when nothing was shared.
                        reportResult()
                    }
                }
            }
            1->{
                (target as CreationEditActivity).openChooseBottomDialog()
            }
            2->{
                (target as DebugActivity).apply {
                    // Debug controls appear only when the feature gate is on; otherwise the click
                    // changes nothing.
                    if (featureGate.isEnabled()) {
                        // 开启debug
                        (viewBinding as DebugActivityBinding).debugSwitch.visibility =
                            View.VISIBLE
                        (viewBinding as DebugActivityBinding).debugSwitch.isChecked =
                            MMKV.mmkvWithID("id_default", MMKV.MULTI_PROCESS_MODE).decodeBool(
                                "true",
                                false
                            )
                        (viewBinding as DebugActivityBinding).debugSwitch.setOnCheckedChangeListener(
                            DebugSwitchListener
                        )
                        (viewBinding as DebugActivityBinding).urlContainer.visibility =
                            View.VISIBLE
                        (viewBinding as DebugActivityBinding).urlEditText.setText(
                            MMKV.mmkvWithID("id_default", MMKV.MULTI_PROCESS_MODE).decodeString(
                                "key_network_web_view_url",
                                ""
                            )!!
                        )
                        (viewBinding as DebugActivityBinding).urlEditText.addTextChangedListener(
                            DebugUrlTextWatcher()
                        )
                    }
                }
            }
            3-> {
                (target as CreationEditChooseBottomDialog).dismiss()
            }
            4-> {
                (target as SaveAssetVipDialog).apply {
                    // Passes the dialog's own title, subtitle and selected index on to the pay web
                    // view.
                    PayWebViewLauncher.openPayWebView(
                        context,
                        title,
                        subtitle,
                        selectedIndex
                    )
                }
            }
            5->{
                TransformDetailChooseBottomDialog.onCameraClick(target as TransformDetailChooseBottomDialog, view)
            }

            6->{
                (target as MineFragment).apply {
                    // Nothing opens when the fragment has no context.
                    context?.let { FeedbackActivity.start(it) }
                }
            }
            7-> {
                (target as BrushEditorCompleteBarView).onShareClick(target, view)
            }
            else-> {
                // Catches every type outside 0..7, so any other value must come with a
                // CustomCameraView target: it steps the camera's flash mode.
                (target as CustomCameraView).findViewById<View>(com.luck.lib.camerax.R.id.image_flash)?.performClick()
            }
        }
    }
}
