/*
 * A pluggable object-to-text step for log lines; accepts says whether format applies to an object.
 */
package com.ixlador.log.formatter

/**
 * Turns an object attached to a log line into text; [accepts] tells which objects it formats.
 */
interface ObjectFormatter {
    fun format(obj: Any): String

    fun accepts(obj: Any): Boolean
}
