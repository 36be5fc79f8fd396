/*
 * Increments the count before reporting, so the first timeout reports 1 and the second reports 2.
 */
package player2

/**
 * Fires when no prepared callback came within the engine's prepare timeout: counts the retry and
 * reports the timeout to the callback.
 */
internal class PrepareTimeoutRunnable(private val engine: IjkPlayerEngine) : Runnable {
    override fun run() {
        engine.timeoutRetryCount++
        engine.handlePlayTimeout(engine.timeoutRetryCount)
    }
}
