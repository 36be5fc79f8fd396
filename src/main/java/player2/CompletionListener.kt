/*
 * Ijk player listener whose completion callback only writes a debug log, while its prepared
 * callback hands off to the engine's prepare().
 */
package player2

import tv.danmaku.ijk.media.player.IMediaPlayer

internal class CompletionListener(private val engine: IjkPlayerEngine) : IMediaPlayer.OnCompletionListener,
    IMediaPlayer.OnPreparedListener {
    override fun onCompletion(iMediaPlayer: IMediaPlayer?) {
        engine.logDebug("ijkplayer", "engine onCompletion")

    }

    override fun onPrepared(iMediaPlayer: IMediaPlayer?) {
        engine.prepare()

    }
}
