/*
 * Prepared callback that branches on mode: 0 records how long preparing took since prepareTime and
 * the moment it finished, then calls engine.onPrepared(); any other value just calls
 * engine.prepare().
 */
package player2

import tv.danmaku.ijk.media.player.IMediaPlayer

internal class PreparedListener(private val engine: IjkPlayerEngine, private val mode: Int) : IMediaPlayer.OnPreparedListener {
    override fun onPrepared(iMediaPlayer: IMediaPlayer?) {
        when (mode) {
            0 -> {
                engine.logDebug("ijkplayer", "engine onPrepared")
                engine.lastCheckTime = System.currentTimeMillis() - engine.prepareTime
                engine.lastPositionMillis = System.currentTimeMillis()
                engine.onPrepared()
            }
            else -> engine.prepare()
        }
    }
}
