/*
 * Waits for the VideoView's texture surface to become available. It then gives the video url and
 * that surface to the view's player engine and registers the player callback with the chosen scale
 * state. VideoView.setData creates one of these for each non-empty url.
 */
package com.cf.awevfx.widget

import android.graphics.SurfaceTexture
import com.ixlador.framework.constant.ScaleState
import com.ixlador.framework.widget.SurfaceTextureListenerAdapter

class VideoSurfaceListener(val videoView: VideoView, val url: String, val scaleState: ScaleState)
    : SurfaceTextureListenerAdapter() {

    override
    fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // The surface is read from the view's textureView rather than from the argument, and the
        // two are the same texture because setData installs this listener on that textureView.
        VideoView.playerEngineOf(videoView).let {
            // The listener is attached after the source is set on the view's own texture.
            it.setDataSource(url, videoView.binding.textureView.surfaceTexture).apply {
                VideoView.attachPlayerListener(videoView, videoView.binding.textureView, scaleState)
            }
        }
    }
}
