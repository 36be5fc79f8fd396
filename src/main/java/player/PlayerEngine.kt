/*
 * Forwards every VideoPlayer call unchanged to a delegate player, which starts as a
 * GuardedIjkPlayerEngine built from the same context; it adds no state or checks of its own.
 */
package player

import android.content.Context
import android.graphics.SurfaceTexture
import com.ixlador.framework.base.list.multitype.PlayerCallback
import player2.GuardedIjkPlayerEngine

class PlayerEngine(val context: Context) : VideoPlayer {
    /**
     * Reassignable: each later call goes to whatever delegate is current, and a replaced one is
     * not released here.
     */
    var delegate: VideoPlayer = GuardedIjkPlayerEngine(context)

    override fun setAdapter(callback: PlayerCallback?) {
        delegate.setAdapter(callback)
    }

    override fun setSurfaceTexture(surfaceTexture: SurfaceTexture) {
        delegate.setSurfaceTexture(surfaceTexture)
    }

    override fun getSurfaceTexture(): SurfaceTexture? {
        return delegate.getSurfaceTexture()
    }

    override fun prepare() {
        delegate.prepare()
    }

    override fun setDataSource(videoUrl: String, texture: SurfaceTexture?) {
        delegate.setDataSource(videoUrl, texture)
    }

    override fun pause() {
        delegate.pause()
    }

    override fun release() {
        delegate.release()
    }

    override fun reset() {
        delegate.reset()
    }
}
