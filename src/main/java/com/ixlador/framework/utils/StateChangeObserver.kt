/*
 * Passes lifecycle stop and start to optional callbacks. The first start is skipped, so
 * startCallback runs only on later starts.
 */
package com.ixlador.framework.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class StateChangeObserver(
    val startCallback: (() -> Unit)?,
    val stopCallback: (() -> Unit)?,
) : DefaultLifecycleObserver {
    var firstStart = true

    override fun onStart(owner: LifecycleOwner) {
        if (firstStart) {
            firstStart = false
            return
        }
        startCallback?.invoke()
    }

    override fun onStop(owner: LifecycleOwner) {
        stopCallback?.invoke()
    }

}
