/*
 * Routes player errors to the engine's handleError with the raw what and extra codes, and logs
 * each codec-selection request without picking a codec, returning null.
 */
package player2

import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

internal class ErrorListener(private val engine: IjkPlayerEngine) : IMediaPlayer.OnErrorListener,
    IjkMediaPlayer.OnMediaCodecSelectListener {
    override fun onError(iMediaPlayer: IMediaPlayer?, what: Int, extra: Int): Boolean {
        engine.handleError(what, extra)
        // False leaves the error unhandled, so the player goes on to its completion callback.
        return false
    }

    override fun onMediaCodecSelect(
        iMediaPlayer: IMediaPlayer?,
        mimeType: String,
        profile: Int,
        level: Int
    ): String? {
        engine.logDebug("ijkplayer", "engine onMediaCodecSelect mimeType: " + mimeType + " profile: " + profile + " level: " + level)
        return null
    }
}
