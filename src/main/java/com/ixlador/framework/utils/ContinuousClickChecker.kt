/*
 * Detects a burst of quick clicks from the spacing between consecutive calls.
 */
package com.ixlador.framework.utils

import android.os.SystemClock

/**
 * Counts clicks that follow each other within a time window: isTriggered records one click and
 * returns true when it is the count-th click in a row, each within windowMs of the previous one.
 * The run starts again after it triggers.
 */
class ContinuousClickChecker(private val count: Int, private val windowMs: Long) {
    private var clicks = 0
    private var lastClickTime = 0L

    fun isTriggered(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // E.g. count 3 and a 500 ms window: clicks at 0, 300 and 700 ms count 1, 2 and 3 and
        // trigger. A 600 ms gap restarts the count at 1.
        clicks = if (clicks > 0 && now - lastClickTime <= windowMs) clicks + 1 else 1
        lastClickTime = now
        if (clicks >= count) {
            clicks = 0
            return true
        }
        return false
    }
}
