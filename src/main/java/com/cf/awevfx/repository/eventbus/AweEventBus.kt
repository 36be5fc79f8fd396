/*
 * Routes named events through one shared map of EventLiveData channels, so a post under a name
 * reaches every lifecycle-bound observer of that name. All access goes through with, which creates
 * each channel under a lock. observe2 passes raw values, while observe and post use EmptyMessage
 * as a payload-free signal.
 */
package com.cf.awevfx.repository.eventbus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.cf.awevfx.model.eventbus.EmptyMessage
import com.cf.awevfx.model.eventbus.EventLiveData
import java.util.HashMap

object AweEventBus {
    private val events = HashMap<String, EventLiveData<*>>()
    fun observe2(
        owner: LifecycleOwner,
        eventName: String,
        sticky: Boolean = false,
        observer: Observer<Any?>
    ) {
        with<Any?>(eventName).observe(owner, sticky, observer)
    }

    fun observe(
        owner: LifecycleOwner,
        eventName: String,
        sticky: Boolean = false,
        observer: () -> Unit
    ) {
        with<EmptyMessage>(eventName).observe(owner, sticky, Observer<EmptyMessage> { observer() })
    }


    fun post(eventName: String) {
        with<EmptyMessage>(eventName).postValue(EmptyMessage)
    }

    // Returns the channel for the event name, creating it on first use
    @Suppress("UNCHECKED_CAST")
    fun <T> with(eventName: String): EventLiveData<T> {
        synchronized(events) {
            if (!events.containsKey(eventName)) {
                events[eventName] = EventLiveData<T>()
            }
            // The cast is unchecked, so asking for one name with two different types returns the
            // channel created for the first type.
            return events[eventName] as EventLiveData<T>
        }
    }

}
