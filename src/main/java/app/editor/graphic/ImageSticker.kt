/*
 * Image sticker with stickerId 1: Graphic's constructor sets imageView through initView, then this
 * init points both touch handlers at that image and installs a GestureBinding, so a tap selects
 * the sticker while touches on the whole view go to the multi-touch listener.
 */
package app.editor.graphic

import android.view.View
import android.widget.ImageView
import state.StickerViewState
import com.cf.aweditor.EditorWindow
import com.cf.aweditor.R
import editor.touch.MultiTouchListener
import editor.touch.RotateScaleTouchHandler

class ImageSticker constructor(private val editorWindow: EditorWindow,
							   private val viewState: StickerViewState,
							   private val multiTouchListener: MultiTouchListener,
							   transformTouchListener: RotateScaleTouchHandler,
							   graphicState: GraphicState?) : Graphic(editorWindow.context, R.layout.view_editor_sticker, 1, transformTouchListener, graphicState) {

	lateinit var imageView: ImageView

	init {
		multiTouchListener.listener = GestureBinding(editorWindow, viewState, this)

		// Reading imageView relies on initView having set it during the Graphic constructor;
		// otherwise the lateinit read throws.
		multiTouchListener.targetView = imageView
		transformTouchListener.targetView = imageView

		view.setOnTouchListener(multiTouchListener)
	}

	override fun initView(stickerView: View) {
		super.initView(stickerView)

		// The !! stops construction if the layout has no image_view_main.
		imageView = stickerView.findViewById<ImageView>(R.id.image_view_main)!!
	}

}
