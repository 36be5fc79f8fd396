/*
 * Adapts a lambda into a LiveData Observer, passing every changed value to callback whatever the
 * type value is.
 */
package com.cf.awevfx.ui.auth

import androidx.lifecycle.Observer

class FunctionObserver(val callback: (Any?) -> Unit, val type: Int) : Observer<Any?>{
    override fun onChanged(value: Any?) {
        when (type) {
            0-> {
                callback(value)
            }
            else-> {
                callback(value)
            }
        }
    }
}
