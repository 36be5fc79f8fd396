/*
 * setValue bumps a counter before each value goes out; observe either registers the observer as it
 * is (sticky) or wraps it in a filter keyed to that counter.
 */
package com.cf.awevfx.model.eventbus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * One event channel of AweEventBus. A sticky observer also gets the value posted before it
 * subscribed; any other observer gets only values set after it subscribed.
 */
class EventLiveData<T> : MutableLiveData<T>() {

    /** Counts the values set so far, so an observer can tell old values from new ones. */
    private var version = 0

    override fun setValue(t: T) {
        version++
        super.setValue(t)
    }

    fun observe(owner: LifecycleOwner, sticky: Boolean, observer: Observer<in T>) {
        if (sticky) {
            observe(owner, observer)
            return
        }
        // A value already held at subscribe time carries a count equal to startVersion, so
        // LiveData's first delivery of it is dropped.
        val startVersion = version
        observe(owner, Observer<T> { value ->
            if (version > startVersion) observer.onChanged(value)
        })
    }
}
