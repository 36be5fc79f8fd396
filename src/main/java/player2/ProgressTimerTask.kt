/*
 * The timer thread only posts. The playing check and all player reads happen on the main thread
 * when the post runs, so a stop between posting and running sends nothing.
 */
package player2

import java.util.TimerTask

/**
 * Runs on the engine's timer; while playing, reports position, duration and buffer percentage to
 * the callback on the main thread.
 */
internal class ProgressTimerTask(private val engine: IjkPlayerEngine) : TimerTask() {
    override fun run() {
        engine.mainHandler.post {
            if (engine.isPlaying()) {
                engine.callback?.onPlayProgress(
                    engine.getCurrentPosition(),
                    engine.player.duration.toInt(),
                    engine.getBufferPercent()
                )
            }
        }
    }
}
