/*
 * Implements the sticker editing callbacks on top of an EditorWindow, with one StickerViewState
 * shared by GraphicState, the touch handlers, ImageSaver and ShapeDelegate. setBitmap places a
 * bitmap as a new sticker, restore wipes stickers and strokes, and onStickerLoaded runs ImageSaver
 * on the main thread and reports through a SaveCallback. The mode set by setColor decides whether
 * the magnifier or freehand drawing is active. setDelegate must run before setBitmap for a new
 * sticker's touch handlers to get the delegate rather than null.
 */
package com.cf.aweditor.core

import android.graphics.Bitmap
import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.IntRange
import androidx.annotation.RequiresPermission
import com.ixlador.framework.utils.DensityUtils
import com.cf.aweditor.EditorWindow
import com.cf.aweditor.R
import com.cf.aweditor.shape.ShapeDelegate
import com.cf.aweditor.ui.EditorDrawingView
import app.editor.graphic.GraphicState
import app.editor.graphic.ImageSticker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import state.StickerViewState
import app.editor.sticker.DrawingDelegate
import app.editor.sticker.SaveCallback
import app.editor.sticker.StickerCallback
import editor.touch.MultiTouchListener
import editor.touch.RotateScaleTouchHandler

class EditorImplement(builder: StickerCallback.EditorHolder) : StickerCallback {
    private val editorWindow: EditorWindow = builder.editorWindow
    private val drawingView: EditorDrawingView? = builder.drawingView
    private val viewState: StickerViewState = StickerViewState()
    private val graphicController = GraphicState(editorWindow, viewState)
    private var delegate: DrawingDelegate? = null


    @RequiresPermission(allOf = ["android.permission.WRITE_EXTERNAL_STORAGE"])
    override fun onStickerLoaded(outPath: String, saveDelegate: SaveCallback?) {
        // A blank path fails at once with code 1002, and no coroutine is launched.
        if (outPath.isBlank()){
            saveDelegate?.onFailure(EditorException.create(1002, "path is blank"))
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.Main) {
                return@withContext if (outPath.isBlank())
                    SaveResult.Error(EditorException.create(1002, "path is blank"))
                else {
                    val imageSaver = ImageSaver(editorWindow, viewState)
                    imageSaver.save(outPath)
                }

            }

            // On success onSaved gets the original path, and on error onFailure gets the carried
            // exception; with a null saveDelegate the result is dropped.
            when (result) {
                is SaveResult.Success -> saveDelegate?.onSaved(outPath)
                is SaveResult.Error -> saveDelegate?.onFailure(result.error)
            }


        }
    }

    override fun setBitmap(bitmap: Bitmap) {
        val gesture = MultiTouchListener(editorWindow, viewState, delegate, true)
        val handler = RotateScaleTouchHandler(editorWindow, viewState, delegate, true)
        val imageSticker = ImageSticker(editorWindow, viewState, gesture, handler, graphicController)
        imageSticker.imageView?.setImageBitmap(bitmap)
        // Clears the selection handles from existing stickers before the new one is added, so only
        // the new sticker ends up active.
        resetViewState()
        RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT, -1)
            graphicController.editorWindow.stickersLayer.addView(imageSticker.view, this)
            graphicController.viewState.stickers.add(imageSticker.view)
            // Adding a bitmap empties the undo stack, and the listener gets a snapshot taken after
            // the new sticker is in the list.
            graphicController.viewState.undoStack.clear()
            graphicController.listener?.onStickerAdded(imageSticker.stickerId, graphicController.viewState.snapshot())
            viewState.activeView = imageSticker.view
        }
    }

    override fun setScale(scale: Float) {
        drawingView?.let {
            it.shapeBuilder?.shapeSize = scale
        }

        // Only mode 2, freehand drawing, redraws at once; in other modes the new size waits for
        // the next draw.
        if (mode == 2) {
            drawingView?.invalidate()
        }


    }

    override fun setOpacity(@IntRange(from = 0, to = 100) opacity: Int) {
        drawingView?.let {
            // Maps a percentage to 8-bit alpha, cutting off any fraction: 50 gives 127.5, stored
            // as 127, and 100 gives 255.
            val progress = (opacity / 100.0f * 255).toInt()
            it.shapeBuilder?.shapeOpacity = progress
        }


    }


    /**
     * Returns true only when a drawing view exists and its strokes and redo strokes were cleared;
     * stickers and the undo stack are cleared either way.
     */
    override fun restore(): Boolean {
        resetViewState()
        graphicController.editorWindow.stickersLayer.removeAllViews()
        graphicController.viewState.activeView = null
        graphicController.viewState.stickers.clear()
        graphicController.viewState.undoStack.clear()
        drawingView?.let {
            it.strokes.clear()
            it.redoStrokes.clear()
            it.invalidate()
            return true
        }

        return false
    }

    override fun setLayer(color: Int) {
        drawingView?.let {
            it.shapeBuilder?.shapeColor = color
        }
    }

    override fun setColor(mode: Int) {
        this.mode = mode
        // Mode 1 turns on the magnifier and mode 2 turns on drawing; any other value, including
        // the starting 0, turns both off.
        val margEnable = mode == 1
        val drawEnable = mode == 2
        val view = editorWindow.magnifierView
        view.setEnableMagnifier(margEnable)
        view.magnifierBuilder.let {
            it.borderWidth = DensityUtils.dpToPx(2f)
            it.size = DensityUtils.dpToPx(60f)
            it.zoom = 12f
            val pivot = PointF(DensityUtils.dpToPx(7f).toFloat(), DensityUtils.dpToPx(10f).toFloat())
            it.originPoint = pivot
        }



        drawingView?.let {
            it.magnifierEnabled = margEnable
        }
        drawingView?.let {
            it.drawingEnabled = drawEnable
            // The center comes from the current size, so before layout, with width and height both
            // 0, it is set to 0,0.
            it.centerX = it.width * 0.5f
            it.centerY = it.height * 0.5f
        }
        drawingView?.invalidate()
    }

    private var mode = 0


    fun setDelegate(delegate: DrawingDelegate) {
        this.delegate = delegate
        graphicController.listener = delegate
        // Each call wraps the delegate in a new ShapeDelegate; if there is no drawing view, only
        // the field and the listener change.
        drawingView?.setOnDrawingDelegate(ShapeDelegate(editorWindow, viewState, delegate))


    }

    /**
     * Hides the selection background and the delete and resize handles on every child of the
     * sticker layer; a child lacking one of these ids is skipped by the safe call.
     */
    private fun resetViewState() {
        val stickersLayer = editorWindow.stickersLayer
        for (i in 0 until stickersLayer.childCount) {
            val child = stickersLayer.getChildAt(i)
            child.findViewById<FrameLayout>(R.id.selection)?.setBackgroundResource(0)
            child.findViewById<ImageView>(R.id.delete)?.visibility = View.GONE
            child.findViewById<ImageView>(R.id.resize)?.visibility = View.GONE

        }

        viewState.activeView = null
    }




}
