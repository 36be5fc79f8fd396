package com.cf.awevfx.ui.userguide

import com.ixlador.framework.base.list.multitype.PlayerCallback
import com.ixlador.framework.utils.ThreadUtils

class VideoPlaybackListener(
    val holder: UserGuideContentVideoViewHolder
) : PlayerCallback() {
    override fun onPlayPaused(position: Long, state: Int) {
    }

    override fun onPlayProgress(videoUrl: String, position: Long, duration: Long, bufferedPosition: Long, state: Int) {
    }

    /**
     * Playback is marked as wanted once ready; if the page is not shown yet, startPlayback is left
     * to later.
     */
    override fun onPlayPrepared(duration: Long, width: Int, height: Int) {
        holder.playWhenVisible = true
        if (holder.isShown) {
            // Prepare may come back off the main thread, so the start is posted to it.
            ThreadUtils.ThreadHelper.runOnMainThread {
                holder.startPlayback()
            }
        }
    }

    override fun onPlayCompleted() {
    }
}
