/*
 * The list starts empty, so every line is dropped until levels are added to it.
 */
package loginterceptor

/**
 * Drops every line whose level is not in [enableLogLevels].
 */
class LogLevelInterceptor : LogInterceptor {
    val enableLogLevels = mutableListOf<Int>()

    override fun intercept(level: Int, tag: String, msg: String): Boolean = level !in enableLogLevels
}
