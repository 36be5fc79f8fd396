/*
 * Wraps a lambda as a LiveData Observer that passes each value, null included, straight to
 * callback.
 */
package com.ixlador.framework.base.list

import androidx.lifecycle.Observer

class ObserverAdapter(
    private val callback: (Any?) -> Unit,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // All five branches make the same call, so no value of type changes what callback gets.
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
            3 -> {
                callback(t)
            }
            else -> {
                callback(t)
            }
        }
    }
}
