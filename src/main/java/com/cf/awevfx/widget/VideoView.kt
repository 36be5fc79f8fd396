/*
 * Shows a cover image and plays a video on a TextureView through a PlayerEngine that is created
 * lazily. setData loads the cover and installs a VideoSurfaceListener; once the surface exists,
 * the engine gets the source. attachPlayerListener's callback then hides the cover when playback
 * starts and scales the texture once the video is prepared. The flags videoReady and windowVisible
 * decide when to prepare: prepare runs as soon as both are true, whether the prepared callback or
 * the visibility change comes second. Hiding the window after that pauses playback, and engine
 * calls are posted to the main thread.
 */
package com.cf.awevfx.widget

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.widget.RelativeLayout
import com.ixlador.framework.base.list.multitype.PlayerCallback
import com.ixlador.framework.constant.ScaleState
import com.ixlador.framework.utils.ThreadUtils
import app.util.AppUtils
import app.binding.TexturePreviewBinding
import app.image.GlideUtils
import player.PlayerEngine

class VideoView : RelativeLayout {
    // 播放器布局
    val binding: TexturePreviewBinding = TexturePreviewBinding.inflate(
        LayoutInflater.from(context), this, true)

    /**
     * Created on first use, so the engine is built only when a surface arrives, reset is called or
     * a visibility change happens after the video is ready.
     */
    private val playerEngineProxy: PlayerEngine by lazy { PlayerEngine(context) }


    /**
     * Set to true by onVideoPrepared and not cleared anywhere in this class.
     */
    private var videoReady: Boolean = false
    private var windowVisible: Boolean = false

    constructor(context: Context?,
                attrs: AttributeSet?
    ) : super(context, attrs)

    fun setData(data: VideoViewData) {
        if (data.coverUrl != null) {
            binding.coverImage.visibility = View.VISIBLE
            // A negative radius, which is the default, loads the cover with a fade; zero or more
            // uses the rounded-corner transform.
            if (data.radius < 0) {
                GlideUtils.loadWithFade(data.coverUrl, binding.coverImage, 0, 0, data.scaleState)
            } else {
                GlideUtils.loadWithTransform(data.coverUrl, binding.coverImage, 0, 0, data.radius, data.scaleState)
            }
        }
        // An empty url leaves the texture view and its listener untouched, so only the cover
        // shows.
        if (!data.url.isEmpty()) {
            binding.textureView.visibility = View.VISIBLE
            binding.textureView.surfaceTextureListener = VideoSurfaceListener(this, data.url, data.scaleState)
        }
    }

    fun reset() {
        ThreadUtils.runOnMainThread {
            playerEngineOf(this).reset()
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Example: if the video is prepared while the window is hidden, only videoReady is set,
        // and this later VISIBLE call runs prepare; if the window hides after that, the else
        // branch pauses playback.
        if (visibility == VISIBLE) {
            windowVisible = true
            if (videoReady) {
                ThreadUtils.runOnMainThread {
                    playerEngineOf(this).prepare()
                }
            }
        } else {
            windowVisible = false
            if (videoReady) {
                ThreadUtils.runOnMainThread {
                    playerEngineOf(this).pause()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun playerEngineOf(view: VideoView): PlayerEngine = view.playerEngineProxy

        @JvmStatic
        fun attachPlayerListener(view: VideoView, textureView: TextureView, state: ScaleState) {
            // The listener is set on each call, once per surface that becomes available.
            playerEngineOf(view).setAdapter(object : PlayerCallback() {

                override fun onPlayStart() {
                    // 开始播放后隐藏封面
                    ThreadUtils.runOnMainThread {
                        view.binding.coverImage.visibility = View.GONE
                    }
                }

                override fun onVideoPrepared(duration: Long, videoWidth: Int, videoHeight: Int) {
                    // 按缩放类型变换视频画面
                    val transform: Matrix = AppUtils.getScaleMatrix(
                        view.width.toFloat(),
                        view.height.toFloat(),
                        videoWidth, videoHeight, state)
                    view.binding.textureView.setTransform(transform)
                    view.binding.textureView.postInvalidate()

                    // Readiness is recorded before visibility is checked, so if the window is
                    // hidden now, a later visibility change can still prepare.
                    view.videoReady = true
                    if (view.windowVisible) {
                        ThreadUtils.runOnMainThread {
                            playerEngineOf(view).prepare()
                        }
                    }
                }
            })
        }
    }
}
