package com.cf.awevfx.ui.transform.detailList

import android.graphics.SurfaceTexture
import com.cf.awevfx.ui.transform.TransformDetailPlayTextureView

class PlayerTextureListener(
    private val player: TransformPlayer,
    view: TransformDetailPlayTextureView
) : TransformDetailPlayTextureView.SurfaceTextureAdapter() {
    /**
     * width and height are not used.
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        val innerTexture = player.playerEngineProxy.getSurfaceTexture()
        // Hand the new texture to the player only when it already renders to a different one
        if (innerTexture != null && surface != innerTexture) {
            player.playerEngineProxy.setSurfaceTexture(surface)
        }
    }
}
