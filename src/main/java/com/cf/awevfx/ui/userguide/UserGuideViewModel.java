/*
 * Plain ViewModel exposing one observable step index, which is null until set.
 */
package com.cf.awevfx.ui.userguide;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class UserGuideViewModel extends ViewModel {
    public final MutableLiveData<Integer> currentStep = new MutableLiveData<>();
}
