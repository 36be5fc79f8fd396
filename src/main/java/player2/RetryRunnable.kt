/*
 * Reads the URL and surface when it runs, not when it is created, so it retries whatever source is
 * current at that moment.
 */
package player2

/**
 * Prepares the current source again with mediacodec off (software decoding), on the surface the
 * engine already holds.
 */
internal class RetryRunnable(private val engine: IjkPlayerEngine) : Runnable {
    override fun run() {
        engine.prepareSource(engine.sourceUrl, engine.getSurfaceTexture(), true, null)
    }
}
