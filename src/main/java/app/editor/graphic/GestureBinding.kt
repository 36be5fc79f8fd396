/*
 * Makes a tap on a sticker select that sticker alone. The binding is handed to a touch listener as
 * its gesture callback. On a click it removes the selection frame and the delete and resize
 * controls from every child of the stickers layer. It then shows them on its owner's view and
 * records that view as active in the shared StickerViewState.
 */
package app.editor.graphic

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import state.StickerViewState
import com.cf.aweditor.EditorWindow
import com.cf.aweditor.R
import editor.touch.GestureListener

class GestureBinding constructor(private val editorWindow: EditorWindow,
								 private val viewState: StickerViewState,
								 private val owner: Graphic) :GestureListener {

	override fun onGestureStart() {
		// nothing to do when a gesture starts on this sticker
	}

	override fun onClick() {
		val rl: RelativeLayout = editorWindow.stickersLayer

		// clear all selection
		val count = rl.childCount
		// Children lacking any of these views are passed over by the null checks.
		for (i in 0 until count) {
			val child: View = rl.getChildAt(i)
			val unSelectedOverlayView: FrameLayout? = child.findViewById<FrameLayout>(R.id.selection)
			if (unSelectedOverlayView != null) {
				unSelectedOverlayView.setBackgroundResource(0)
			}

			val unSelectedDeleteView: ImageView? = child.findViewById(R.id.delete)
			if (unSelectedDeleteView != null) {
				unSelectedDeleteView.visibility = View.GONE
			}

			val unSelectedScaleView: ImageView? = child.findViewById(R.id.resize)
			unSelectedScaleView?.visibility = View.GONE
		}
		viewState.activeView = null

		// show the selection frame and controls on this sticker
		val overlayView: View? = owner.view.findViewById<FrameLayout>(R.id.selection)
		overlayView?.setBackgroundResource(R.drawable.background_sticker_selection)
		val deleteView: View? = owner.view.findViewById<ImageView>(R.id.delete)
		deleteView?.visibility = View.VISIBLE

		val scaleView: View? = owner.view.findViewById<ImageView>(R.id.resize)
		scaleView?.visibility = View.VISIBLE

		// update selected view
		viewState.activeView = owner.view
	}

}
