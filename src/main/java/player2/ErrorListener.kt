package player2

import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

internal class ErrorListener(private val engine: IjkPlayerEngine) : IMediaPlayer.OnErrorListener,
    IjkMediaPlayer.OnMediaCodecSelectListener {
    override fun onError(iMediaPlayer: IMediaPlayer?, i: Int, i1: Int): Boolean {
        engine.handleError(i, i1)
        // Returning false marks the error as unhandled, so ijkplayer also fires its completion
        // callback.
        return false
    }

    override fun onMediaCodecSelect(
        iMediaPlayer: IMediaPlayer?,
        mimeType: String,
        i: Int,
        i1: Int
    ): String? {
        engine.logDebug("ijkplayer", "engine onMediaCodecSelect mimeType: " + mimeType + " profile: " + i + " level: " + i1)
        // Only logs the request and supplies no codec name.
        return null
    }
}
