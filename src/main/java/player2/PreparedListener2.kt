/*
 * Prepared callback that does nothing but call the engine's prepare().
 */
package player2

import tv.danmaku.ijk.media.player.IMediaPlayer

internal class PreparedListener2(private val engine: IjkPlayerEngine) : IMediaPlayer.OnPreparedListener {
    override fun onPrepared(iMediaPlayer: IMediaPlayer?) {
        engine.prepare()
    }
}
