/*
 * A LiveData Observer that passes each value to target, cast as a one-argument function. Every
 * kind branch does the same cast and call, so kind has no effect. If target is not a function,
 * onChanged throws ClassCastException.
 */
package com.cf.awevfx.ui.creation

import androidx.lifecycle.Observer

@Suppress("UNCHECKED_CAST")
class ForwardingObserver(
    val target: Any,
    val kind: Int
) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (kind) {
            0 -> (target as (Any) -> Unit).invoke(value)
            1 -> (target as (Any) -> Unit).invoke(value)
            else -> (target as (Any) -> Unit).invoke(value)
        }
    }
}
