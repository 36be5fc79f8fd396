/*
 * Gets the level, tag and text of each line, so a filter may decide on any of them.
 */
package loginterceptor

/**
 * Sees each log line before the printers; returning true drops the line.
 */
interface LogInterceptor {
    fun intercept(level: Int, tag: String, msg: String): Boolean
}
