/*
 * Base for stickers: the constructor inflates the layout, tags the view with stickerId, lets a
 * subclass find its views through initView, then wires the delete button to a kind 0 ClickHandler
 * and the resize handle to the rotate-scale handler.
 */
package app.editor.graphic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.cf.aweditor.R
import editor.touch.RotateScaleTouchHandler

abstract class Graphic(val context: Context,
					   layoutId: Int,
					   val stickerId: Int,
					   val transformTouchListener: RotateScaleTouchHandler,
					   val graphicState: GraphicState?) {
	val view: View

	init {
		// A zero id throws, so view is set on every path that returns.
		if (layoutId != 0) {
			view = LayoutInflater.from(context).inflate(layoutId, null)
			view.setTag(stickerId)
			// This runs before the subclass constructor body, so only lateinit fields set here
			// survive.
			initView(view)

			val deleteView = view.findViewById<ImageView>(R.id.delete)
			deleteView?.setOnClickListener(ClickHandler(this, 0))

			val rotateView = view.findViewById<ImageView>(R.id.resize)
			rotateView?.setOnTouchListener(transformTouchListener)
		} else {
			throw UnsupportedOperationException("Graphic error, layout id is zero")
		}
	}

	/**
	 * Called from the constructor once the layout has been inflated.
	 * @param stickerView the inflated sticker view
	 */
	open fun initView(stickerView: View) {

	}

}
