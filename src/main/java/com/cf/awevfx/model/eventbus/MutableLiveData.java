/*
 * Subclasses LiveData, overriding postValue and setValue as public methods that pass values
 * straight to the superclass.
 */
package com.cf.awevfx.model.eventbus;

public class MutableLiveData<T> extends LiveData<T> {
    public MutableLiveData() {
    }

    public MutableLiveData(T t) {
        super(t);
    }

    @Override
    public void postValue(T t) {
        super.postValue(t);
    }

    @Override
    public void setValue(T t) {
        super.setValue(t);
    }
}
