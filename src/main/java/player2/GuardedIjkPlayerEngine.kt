/*
 * Wraps IjkPlayerEngine so that, once release has run, every overridden call does nothing or
 * returns a neutral value (null, 0 or false) instead of reaching the player. The flag is set
 * before the background release thread starts, so calls that arrive while the native release is
 * still running are already turned away.
 */
package player2

import android.content.Context
import android.graphics.SurfaceTexture
import com.ixlador.framework.base.list.multitype.PlayerCallback

class GuardedIjkPlayerEngine(ctx: Context) : IjkPlayerEngine(ctx) {

    /**
     * Set only by release and never cleared, so an instance cannot be used again after release.
     */
    private var isReleased = false

    override fun setAdapter(callback: PlayerCallback) {
        if (isReleased) return
        super.setAdapter(callback)
    }

    override fun setSurfaceTexture(texture: SurfaceTexture) {
        if (isReleased) return
        super.setSurfaceTexture(texture)
    }

    override fun getSurfaceTexture(): SurfaceTexture? {
        if (isReleased) return null
        return super.getSurfaceTexture()
    }

    override fun prepare() {
        if (isReleased) return
        super.prepare()
    }

    override fun setDataSource(url: String, surface: SurfaceTexture?) {
        if (isReleased) return
        super.setDataSource(url, surface)
    }

    override fun getCurrentPosition(): Long {
        if (isReleased) return 0L
        return super.getCurrentPosition()
    }

    override fun getBufferPercent(): Int {
        if (isReleased) return 0
        return super.getBufferPercent()
    }

    override fun isPlaying(): Boolean {
        if (isReleased) return false
        return super.isPlaying()
    }

    override fun reset() {
        if (isReleased) return
        super.reset()
    }

    /**
     * A second call returns at once, so the underlying release runs at most once. The native
     * player, timer and surface texture are then freed off the calling thread.
     */
    override fun release() {
        if (isReleased) return
        isReleased = true
        // 在后台线程释放播放器
        Thread { super.release() }.start()
    }

    override fun pause() {
        if (isReleased) return
        super.pause()
    }
}
