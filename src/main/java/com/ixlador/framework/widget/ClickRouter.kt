/*
 * Lets one listener class serve many buttons: each click runs the action that kind selects on the
 * held target. The target must be the type that kind casts to, or the click throws
 * ClassCastException. Kinds 0 to 9 each map to one action, and any other value dismisses a
 * CropImageDialog.
 */
package com.ixlador.framework.widget

import android.content.Context
import android.content.Intent
import android.view.View

import com.cf.awevfx.sdk.share.ShareBottomDialog
import com.cf.awevfx.ui.creation.edit.CreationEditActivity
import com.cf.awevfx.ui.debug.DebugActivity
import com.cf.awevfx.ui.dialogs.SaveAssetVipDialog
import com.cf.awevfx.ui.dialogs.TransformDetailChooseBottomDialog
import com.cf.awevfx.ui.mine.MineFragment
import com.cf.awevfx.ui.transform.detailList.viewHolder.TransformDetailController
import com.cf.awevfx.ui.transform.produceresult.TransformResultActivity
import com.cf.awevfx.ui.vfx.editor.BrushEditorCompleteBarView
import com.cf.awevfx.ui.web.PayWebViewLauncher
import com.cf.awevfx.widget.crop.CropImageDialog

import app.talrevia.stats.AnalyticsUtils

class ClickRouter(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val context = (target as PromptLayout).context
                // Opens the system Wi-Fi settings screen through its intent action, started from
                // the PromptLayout's own context.
                context.startActivity(Intent("android.settings.WIFI_SETTINGS"))
            }
            1 -> ShareBottomDialog.shareToWeibo(target as ShareBottomDialog, view)
            2 -> (target as CreationEditActivity).finish()
            3 -> (target as SaveAssetVipDialog).dismiss()
            4 -> TransformDetailChooseBottomDialog.onAlbumClick(target as TransformDetailChooseBottomDialog, view)
            5 -> {
                val context = target as Context
                // Launches the pay page with source 3 and then records analytics event 102, in
                // that order, on the same click.
                PayWebViewLauncher.openPayWebView(context, source = 3)
                AnalyticsUtils.report(102)
            }
            6 -> {
                val fragment = target as MineFragment
                // Only a triggered click counter opens the debug screen; when the fragment has no
                // context, the click does nothing.
                if (fragment.debugClickCounter.isTriggered()) {
                    fragment.context?.let { context ->
                        context.startActivity(Intent(context, DebugActivity::class.java))
                    }
                }
            }
            7 -> {
                val controller = target as TransformDetailController
                val item = controller.currentItem
                // With no current item the click is ignored; otherwise the item's category id and
                // its id are passed as strings, with source 6.
                if (item != null) {
                    PayWebViewLauncher.openPayWebView(controller.hostActivity, item.category.cid.toString(), item.id.toString(), 6)
                }
            }
            8 -> (target as TransformResultActivity).onShareClick(view)
            // The view is passed its own instance as the first argument, along with the clicked
            // view.
            9 -> (target as BrushEditorCompleteBarView).onSaveClick(target, view)
            else -> (target as CropImageDialog).dismiss()
        }
    }
}
