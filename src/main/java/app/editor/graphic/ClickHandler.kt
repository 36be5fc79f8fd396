/*
 * Routes clicks from many unrelated screens through one listener: the kind fixed at construction
 * picks the branch and the type that target is cast to, so pairing a kind with the wrong target
 * fails with a ClassCastException only when the view is clicked. Kind 0 deletes a sticker and
 * keeps it for undo, kind 5 builds a support URL and opens it, and every kind outside 0 to 7 falls
 * to the brush bar reset.
 */
package app.editor.graphic

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.fragment.app.Fragment
import app.talrevia.stats.AnalyticsUtils
import channel.ChannelHelper
import appinfo.AppInfo
import com.cf.awevfx.sdk.share.ShareBottomDialog
import com.cf.awevfx.ui.browser.BrowserActivity
import com.cf.awevfx.ui.creation.edit.CreationEditActivity
import com.cf.awevfx.ui.dialogs.CreationEditChooseBottomDialog
import com.cf.awevfx.ui.dialogs.TransformDetailChooseBottomDialog
import com.cf.awevfx.ui.feedback.FeedbackActivity
import com.cf.awevfx.ui.mine.MineFragment
import com.cf.awevfx.ui.transform.produceresult.TransformProduceActivity
import com.cf.awevfx.ui.vfx.editor.BrushEditorCompleteBarView

class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {

	override fun onClick(v: View) {
		when (kind) {
			0 -> {
				// A sticker built without a GraphicState has nothing to remove from, so the click
				// does nothing.
				val graphicState = (target as Graphic).graphicState ?: return
				val overlappedView = target.view
				// The membership check makes a second click on an already removed sticker a no-op,
				// so it is neither removed nor pushed twice.
				if (graphicState.viewState.stickers.contains(overlappedView)) {
					graphicState.editorWindow.stickersLayer.removeView(overlappedView)
					graphicState.viewState.stickers.remove(overlappedView)
					// Selection is cleared even when a different sticker was the active one.
					graphicState.viewState.activeView = null
					graphicState.viewState.undoStack.push(overlappedView)
					// The snapshot is taken after the view has left the stickers list and is
					// passed with the removed sticker's id.
					if (graphicState.listener != null) {
						graphicState.listener
								?.onRemoved(target.stickerId, graphicState.viewState.snapshot())
					}
				}
			}
			1 -> ShareBottomDialog.shareToWeibo(target as ShareBottomDialog, v)
			2 -> {
				val activity = target as CreationEditActivity
				activity.exportAndShare()
				val item = activity.getSelectionManager().item
				// Analytics is reported after the export call, using the selected item's category
				// id, item id and ptype.
				AnalyticsUtils.reportEvent(507, item.category.cid.toString(), item.id.toString(), item.ptype)
			}
			3 -> (target as CreationEditChooseBottomDialog).onCameraClick(v)
			4 -> (target as TransformDetailChooseBottomDialog).dismiss()
			5 -> {
				val activity = target as FeedbackActivity
				val appInfo = AppInfo.getVersionName(activity)
				val screenSize = "${activity.resources.displayMetrics.widthPixels}X${activity.resources.displayMetrics.heightPixels}"
				val device = Build.BRAND + "_" + Build.MODEL
				val channel = ChannelHelper.getChannel()
				// The base string gets two parameters, channel;BRAND_MODEL and
				// version;WIDTHxHEIGHT; a 1080 by 2340 screen gives 1080X2340.
				val url = activity.getString(2131689488) + "&qidian_ex1=" + channel + ";" + device + "&qidian_ex2=" + appInfo + ";" + screenSize
				// Failure to parse the URL or to find an app for it is caught, so the screen stays
				// as it is.
				try {
					val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					activity.startActivity(intent)
				} catch (e: Exception) {
					// the failure is only described, not reported
					val message = "handleOpenQQCustomer: $e"
				}
			}
			6 -> {
				val fragment: Fragment = target as MineFragment
				val context = fragment.context
				// A fragment not attached to a context gives null here, and the click is ignored.
				if (context != null) {
					// user agreement URL and its title
					val url = context.getString(2131689489)
					val title = context.getString(2131689894)
					BrowserActivity.start(context, url, title)
				}
			}
			// The default branch resets only while the button is clickable and a listener is set.
			7 -> (target as TransformProduceActivity).finish()
			else -> if ((target as BrushEditorCompleteBarView).btnClickable
					&& (target).listener != null) {
				(target).listener?.onReset()
			}
		}

	}

}
