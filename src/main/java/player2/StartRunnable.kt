/*
 * Once run, it gives up if rendering has started; otherwise it raises the engine's timeout count
 * and passes the new count to handlePlayTimeout.
 */
package player2

/**
 * Checks, some time after start, that the first frame has been rendered; if not, the play timeout
 * is counted and reported.
 */
internal class StartRunnable(private val engine: IjkPlayerEngine) : Runnable {
    override fun run() {
        if (engine.isRenderStart) return
        engine.timeoutRetryCount++
        engine.handlePlayTimeout(engine.timeoutRetryCount)
    }
}
