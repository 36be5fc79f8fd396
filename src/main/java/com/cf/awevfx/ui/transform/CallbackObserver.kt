/*
 * Passes each value an observed LiveData emits to the callback; both mode branches forward it
 * unchanged.
 */
package com.cf.awevfx.ui.transform

import androidx.lifecycle.Observer

class CallbackObserver (private val callback:(origin:Any?)->Unit, private val mode:Int): Observer<Any?>{

    companion object {
        const val DEFAULT_FETCH_TYPE = 0
    }

    override fun onChanged(t: Any?) {
        when (mode) {
            DEFAULT_FETCH_TYPE ->{
                callback(t)
            }
            else ->{
                callback(t)
            }
        }
    }

}
