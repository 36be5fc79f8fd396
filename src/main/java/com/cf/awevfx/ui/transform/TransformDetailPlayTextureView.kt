/*
 * Hosts one full-size TextureView inside a FrameLayout, created from init, and keeps a
 * caller-supplied SurfaceTextureListener on this view instead of attaching it to the TextureView
 * directly. SurfaceTextureAdapter lets a listener implement only onSurfaceTextureAvailable and
 * inherit no-op defaults for the other callbacks.
 */
package com.cf.awevfx.ui.transform

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout

class TransformDetailPlayTextureView(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs) {
    var textureView: TextureView? = null
        private set
    internal var surfaceTextureListener: TextureView.SurfaceTextureListener? = null
        private set
    /**
     * The internal setter lets code in this module record the current surface, while callers
     * outside the module can only read it.
     */
    var surfaceTexture: SurfaceTexture? = null
        internal set

    init {
        initTextureView()
    }

    fun initTextureView() {
        val myTextureView = TextureView(context)
        textureView = myTextureView
        myTextureView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Keeps the current surface and forwards the callbacks to the listener set from outside
        myTextureView.surfaceTextureListener = DetailSurfaceListener(this)
        // Index 0 puts the texture below any children added later, so overlays drawn in this
        // layout stay on top of the video.
        addView(myTextureView, 0)
    }

    fun setSurfaceTextureListener(surfaceTextureListener: TextureView.SurfaceTextureListener?) {
        this.surfaceTextureListener = surfaceTextureListener
    }

    abstract class SurfaceTextureAdapter : TextureView.SurfaceTextureListener {
        abstract override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int)
        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
        /**
         * Returning false tells the TextureView not to release the SurfaceTexture, so whoever
         * holds it must release it.
         */
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            return false
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
    }
}
