/*
 * Player callback for a guide video holder that reacts only to preparation: it marks the holder to
 * play when visible and, if the holder is already shown, starts playback on the main thread; every
 * other callback is empty.
 */
package com.cf.awevfx.ui.userguide

import com.ixlador.framework.base.list.multitype.PlayerCallback
import com.ixlador.framework.utils.ThreadUtils

class VideoPlaybackListener(
    val holder: UserGuideContentVideoViewHolder
) : PlayerCallback() {
    override fun onPlayTimeout(url: String, retryCount: Int, cacheMode: Int) {
    }

    override fun onPlayProgress(progress: Long, totalDuration: Int, bufferProgress: Int) {
    }

    override fun onVideoPrepared(duration: Long, width: Int, height: Int) {
        holder.playWhenVisible = true
        if (holder.isShown) {
            ThreadUtils.ThreadHelper.runOnMainThread {
                holder.startPlayback()
            }
        }
    }

    override fun onPlayStart() {
    }
}
