/*
 * One class that serves two callback roles, with listener and target cast differently in each. As
 * a prepared listener, it notifies an IjkPlayerEngine and then a wrapped listener. As an option
 * matcher, it copies matched options from a Config into a CaptureRequestOptions builder.
 */
package task

import androidx.camera.camera2.interop.CaptureRequestOptions
import androidx.camera.core.impl.Config
import player2.IjkPlayerEngine
import tv.danmaku.ijk.media.player.IMediaPlayer

class PlayerPreparedListener(@JvmField val listener: Any, @JvmField val target: Any) : IMediaPlayer.OnPreparedListener,
    Config.OptionMatcher {

    override fun onPrepared(iMediaPlayer: IMediaPlayer?) {
        val player = listener as IjkPlayerEngine
        val prepared = target as IMediaPlayer.OnPreparedListener
        // The engine handles the prepare event before the wrapped listener sees it.
        player.onPrepared()
        prepared.onPrepared(iMediaPlayer)
    }

    override fun onOptionMatched(option: Config.Option<*>): Boolean {
        val builder = listener as CaptureRequestOptions.Builder
        val config = target as Config
        // Each matched option is inserted with the value retrieved from the source config,
        // replacing any value the builder already holds for it.
        builder.mutableConfig.insertOption(option as Config.Option<Any?>, config.retrieveOption(option))
        return true
    }
}
