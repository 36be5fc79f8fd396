/*
 * Binds one video page of the user guide in a list. It pairs a lazily created PlayerEngine with
 * the page's texture view, and a GuideItemPresenter handles the next and skip actions. setVideoUrl
 * installs the surface listener. Once the surface is available the player gets its source and a
 * playback listener, and when the surface is destroyed the player is released. onShow marks the
 * page visible and prepares the player when playWhenVisible is set. Leaving by next or skip clears
 * the flag and pauses the player. These show and leave player calls are sent to the main thread.
 */
package com.cf.awevfx.ui.userguide

import android.content.Context
import android.graphics.SurfaceTexture
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemUserGuideVideoBinding
import com.ixlador.framework.utils.ThreadUtils
import com.ixlador.framework.widget.SurfaceTextureListenerAdapter
import player.PlayerEngine

class UserGuideContentVideoViewHolder(
    val binding: ItemUserGuideVideoBinding,
    val context: Context,
    private val onNext: (Int) -> Unit,
    private val onSkipGuide: () -> Unit
) : RecyclerView.ViewHolder(binding.root), UserGuideShowListener {
    /**
     * Because this is a Lazy, the engine is created on the first value access, and the surface,
     * show, leave and startPlayback paths can each trigger it.
     */
    private val playerEngineProxy = lazy { PlayerEngine(context) }

    // 标记是否可见
    var isShown: Boolean = false
    /**
     * Gates the prepare and pause calls on show and leave; when false, those paths only toggle
     * isShown.
     */
    var playWhenVisible: Boolean = false


    val controller =
        GuideItemPresenter(binding.root, context, {
            onNext(it)
            isShown = false
             if (playWhenVisible) {
                 ThreadUtils.runOnMainThread() {
                     playerEngineProxy.value.pause()
                 }
             }
        }, {
            onSkipGuide()
            isShown = false
            if (playWhenVisible) {
                ThreadUtils.runOnMainThread() {
                    playerEngineProxy.value.pause()
                }
            }
        })

    fun setVideoUrl(url: String, videoCover: Any?) {
        binding.video.setSurfaceTextureListener(object : SurfaceTextureListenerAdapter() {
            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                // The source is bound to the view's texture only once that texture is available to
                // render into.
                playerEngineProxy.value.setDataSource(url, binding.video.surfaceTexture)
                // 初始化播放器并设置监听
                playerEngineProxy.value.setAdapter(VideoPlaybackListener(this@UserGuideContentVideoViewHolder))
            }

            // The player renders to this surface alone, so it is released with it, when the holder's
            // view leaves the screen for good (recycled, or the guide closed).
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                playerEngineProxy.value.release()
                return super.onSurfaceTextureDestroyed(surface)
            }
        })
    }

    /**
     * Prepares the player directly, without the playWhenVisible check or the main-thread hop that
     * onShow uses.
     */
    fun startPlayback() {
        playerEngineProxy.value.prepare()
    }

    override fun onShow() {
        isShown = true
        if (playWhenVisible) {
            ThreadUtils.runOnMainThread() {
                playerEngineProxy.value.prepare()
            }
        }
    }
}
