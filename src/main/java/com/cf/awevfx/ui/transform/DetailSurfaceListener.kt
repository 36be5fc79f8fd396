package com.cf.awevfx.ui.transform

import android.graphics.SurfaceTexture
import android.view.TextureView

/**
 * Records the latest surface on the view before forwarding each event, so the view keeps a handle
 * even when no surface listener is set.
 */
class DetailSurfaceListener(val view: TransformDetailPlayTextureView):TextureView.SurfaceTextureListener{
    override fun onSurfaceTextureAvailable(
        surface: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        view.surfaceTexture = surface
        view.surfaceTextureListener?.onSurfaceTextureAvailable(
            surface,
            width,
            height
        )
    }

    override fun onSurfaceTextureSizeChanged(
        surface: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        view.surfaceTexture = surface
        view.surfaceTextureListener?.onSurfaceTextureSizeChanged(
            surface,
            width,
            height
        )
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        view.surfaceTextureListener?.onSurfaceTextureDestroyed(surface)
        // Returning false tells TextureView not to release the SurfaceTexture itself; whoever
        // holds it must release it.
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        view.surfaceTextureListener?.onSurfaceTextureUpdated(surface)
    }
}
