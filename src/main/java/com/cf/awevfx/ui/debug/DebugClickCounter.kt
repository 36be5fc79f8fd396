/*
 * A plain counter compared with required; e.g. with required 5, click returns false four times,
 * then true from the fifth tap on.
 */
package com.cf.awevfx.ui.debug

/**
 * Counts taps; opens once the required number of taps is reached and stays open.
 */
class DebugClickCounter(private val required: Int) {
    private var count = 0

    /** Counts one tap; true once enough taps were made. */
    fun click(): Boolean {
        count++
        return isEnabled()
    }

    fun isEnabled(): Boolean = count >= required
}
