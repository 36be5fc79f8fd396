/*
 * ViewModel exposing one MutableLiveData both as a writable field and as a read-only LiveData
 * reference to the same object.
 */
package com.ixlador.framework.base;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ObjectViewModel extends ViewModel {

    public final MutableLiveData<Object> mutableData = new MutableLiveData<>();

    public final LiveData<Object> liveData = mutableData;
}
