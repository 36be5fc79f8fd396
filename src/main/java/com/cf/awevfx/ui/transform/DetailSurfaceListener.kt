package com.cf.awevfx.ui.transform

import android.graphics.SurfaceTexture
import android.view.TextureView

/**
 * Records the latest surface on the view before forwarding each event, so the view keeps a handle
 * even when no surfaceCallback is set.
 */
class DetailSurfaceListener(val view: TransformDetailPlayTextureView):TextureView.SurfaceTextureListener{
    override fun onSurfaceTextureAvailable(
        surface: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        view.currentSurface = surface
        view.surfaceCallback?.onSurfaceTextureAvailable(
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
        view.currentSurface = surface
        view.surfaceCallback?.onSurfaceTextureSizeChanged(
            surface,
            width,
            height
        )
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        view.surfaceCallback?.onSurfaceTextureDestroyed(surface)
        // Returning false tells TextureView not to release the SurfaceTexture itself; whoever
        // holds it must release it.
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        view.surfaceCallback?.onSurfaceTextureUpdated(surface)
    }
}
