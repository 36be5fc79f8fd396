/*
 * Both constructors forward straight to androidx LiveData.
 */
package com.cf.awevfx.model.eventbus;

/**
 * Base of the event bus's live data: androidx's LiveData, with the constructors its subclasses
 * call.
 */
public abstract class LiveData<T> extends androidx.lifecycle.LiveData<T> {
    public LiveData() {
    }

    /**
     * Observers added later receive t as the current value.
     */
    public LiveData(T t) {
        super(t);
    }
}
