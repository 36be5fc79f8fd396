/*
 * Forwards events from the shared PlayerEngine to one page's holder: playback start calls onHide,
 * each progress report calls onReset, and a timeout calls onRefresh. Once the video is prepared,
 * the main thread scales the inner texture view with a FIT_CENTER matrix built from the view and
 * video sizes, then prepares the engine again.
 */
package com.cf.awevfx.ui.transform.detailList

import com.ixlador.framework.base.list.multitype.PlayerCallback
import com.ixlador.framework.constant.ScaleState
import com.ixlador.framework.utils.ThreadUtils
import com.cf.awevfx.ui.transform.TransformDetailPlayTextureView
import com.cf.awevfx.ui.transform.detailList.viewHolder.BaseTransformViewHolder
import app.util.AppUtils

/**
 * 播放器的监听
 */
class  TransformPlayerListener(
    private val textureView: TransformDetailPlayTextureView,
    private val player: TransformPlayer,
    private val viewHolder: BaseTransformViewHolder,
) : PlayerCallback() {
        
    override fun onPlayStart() {
        viewHolder.onHide()
    }

    override fun onPlayProgress(progress: Long, totalDuration: Int, bufferProgress: Int) {
        viewHolder.onReset()
    }
    override fun onPlayTimeout(url: String, retryCount: Int, cacheMode: Int) {
        viewHolder.onRefresh()
    }

    override fun onVideoPrepared(duration: Long, videoWidth: Int, videoHeight: Int) {
        ThreadUtils.runOnMainThread {
            val scaleState = ScaleState.FIT_CENTER
            val ltv = textureView.textureView
            // A missing inner view or a zero video size skips scaling, but the engine is still
            // prepared.
            if (ltv != null && videoWidth != 0 && videoHeight != 0) {
                val matrix = AppUtils.getScaleMatrix(textureView.width.toFloat(), textureView.height.toFloat(), videoWidth, videoHeight, scaleState)
                ltv.setTransform(matrix)
                ltv.postInvalidate()
            }
            player.playerEngineProxy.prepare()
        }
    }
}
