/*
 * Reacts to the first rendered video frame: it marks rendering as started, resets the timeout
 * retry count, cancels the pending start and prepare-timeout runnables, and reports timings to the
 * engine's callback. All other info codes are ignored and native invokes are only logged, and both
 * return false.
 */
package player2

import android.os.Bundle
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

internal class InfoListener(private val engine: IjkPlayerEngine) : IMediaPlayer.OnInfoListener,
    IjkMediaPlayer.OnNativeInvokeListener {
    override fun onInfo(iMediaPlayer: IMediaPlayer?, what: Int, extra: Int): Boolean {
        if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            engine.isRenderStart = true
            engine.timeoutRetryCount = 0
            engine.mainHandler.removeCallbacks(engine.startRunnable)
            engine.mainHandler.removeCallbacks(engine.prepareTimeoutRunnable)
            // PreparedListener sets lastPositionMillis and lastCheckTime; e.g. with prepareTime
            // 1000, prepared at 1400 (lastCheckTime 400) and first frame at 1650, playCostTime is
            // 250 and totalCostTime 650.
            val playCostTime = System.currentTimeMillis() - engine.lastPositionMillis
            val totalCostTime = System.currentTimeMillis() - engine.prepareTime
            engine.logDebug(
                "ijkplayer",
                "engine 视频开始渲染 prepareCostTime: " + engine.lastCheckTime + " playCostTime: " + playCostTime + " totalCostTime:" + totalCostTime
            )
            engine.callback?.onDownloadProgress(
                engine.getCacheUrl(),
                engine.lastCheckTime,
                playCostTime,
                totalCostTime,
                engine.cacheMode
            )
        }
        return false
    }

    override fun onNativeInvoke(what: Int, bundle: Bundle?): Boolean {
        engine.logDebug("ijkplayer", "engine onNativeInvoke what: " + what)
        return false
    }
}
