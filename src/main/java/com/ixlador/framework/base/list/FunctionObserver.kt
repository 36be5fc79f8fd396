/*
 * Adapts a lambda to a LiveData Observer, so each emitted value, null included, goes to callback
 * unchanged.
 */
package com.ixlador.framework.base.list

import androidx.lifecycle.Observer

class FunctionObserver(
    private val callback: (Any?) -> Unit,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // Every branch, else included, makes the same call, so type has no effect on what callback
        // receives.
        when (type) {
            0 -> {
                callback(t)
            }
            1 -> {
                callback(t)
            }
            2 -> {
                callback(t)
            }
            else -> {
                callback(t)
            }
        }
    }
}
