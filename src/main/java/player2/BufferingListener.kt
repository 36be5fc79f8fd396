/*
 * Ijk player listener that ignores buffering progress and, once the player is prepared, calls the
 * engine's prepare().
 */
package player2

import tv.danmaku.ijk.media.player.IMediaPlayer

internal class BufferingListener(private val engine: IjkPlayerEngine) : IMediaPlayer.OnBufferingUpdateListener,
    IMediaPlayer.OnPreparedListener {
    override fun onBufferingUpdate(iMediaPlayer: IMediaPlayer?, i: Int) {
        // 缓冲进度不做处理
    }

    override fun onPrepared(iMediaPlayer: IMediaPlayer?) {
        engine.prepare()
    }
}
