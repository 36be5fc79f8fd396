/*
 * Gives TextureView.SurfaceTextureListener empty defaults, so subclasses only need to implement
 * onSurfaceTextureAvailable. Destroyed returns false, so the platform leaves releasing the
 * SurfaceTexture to the caller.
 */
package com.ixlador.framework.widget

import android.graphics.SurfaceTexture
import android.view.TextureView

abstract class SurfaceTextureListenerAdapter : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
