package com.cf.awevfx.ui.transform.detailList

import com.ixlador.framework.base.list.multitype.PlayerCallback
import com.ixlador.framework.constant.ScaleState
import com.ixlador.framework.utils.ThreadUtils
import com.cf.awevfx.ui.transform.TransformDetailPlayTextureView
import com.cf.awevfx.ui.transform.detailList.viewHolder.BaseTransformViewHolder
import utils.AppUtils

/**
 * 播放器的监听
 */
class  TransformPlayerListener(
    private val textureView: TransformDetailPlayTextureView,
    private val player: TransformPlayer,
    private val viewHolder: BaseTransformViewHolder,
) : PlayerCallback() {
        
    /**
     * First frame is ready, so the holder hides its placeholder.
     */
    override fun onVideoReady(videoUrl: String, width: Int, height: Int) {
        viewHolder.onHide()
    }

    override fun onVideoProgress(
        videoUrl: String,
        currentTimeUs: Long,
        durationUs: Long,
        bufferedDurationUs: Long,
        collectTime: Int
    ) {
        // Called on every progress tick, so onReset must tolerate frequent repeat calls.
        viewHolder.onReset()
    }
    override fun onVideoCompleted(videoUrl: String) {
        viewHolder.onRefresh()
    }

    override fun onPrepared(format: Long, videoWidth: Int, videoHeight: Int) {
        // Callbacks may arrive off the main thread; view transforms and the matrix must be applied
        // on the main thread.
        ThreadUtils.runOnMainThread {
            val scaleState = ScaleState.FIT_CENTER
            val ltv = textureView.textureView
            // Zero video dimensions would make the scale undefined, so the transform is skipped,
            // but playback still resumes.
            if (ltv != null && videoWidth != 0 && videoHeight != 0) {
                // FIT_CENTER fits the whole video inside the view, keeping aspect ratio.
                val matrix = AppUtils.calculateMatrix(textureView.width, textureView.height, videoWidth, videoHeight, scaleState)
                ltv.setTransform(matrix)
                ltv.postInvalidate()
            }
            player.playerEngineProxy.player.resume()
        }
    }
}
