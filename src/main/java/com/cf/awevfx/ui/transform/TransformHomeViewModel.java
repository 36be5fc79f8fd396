/*
 * Holds two observable values for one screen, a category list and a selected position, both
 * created without an initial value.
 */
package com.cf.awevfx.ui.transform;

import androidx.lifecycle.MutableLiveData;

import com.ixlador.framework.base.DisposableViewModel;
import com.cf.awevfx.model.transform.TransformItemCategory;

import java.util.List;

public final class TransformHomeViewModel extends DisposableViewModel {
    public MutableLiveData<List<TransformItemCategory>> categories = new MutableLiveData<>();

    /**
     * Reads as null until a position is first set or posted.
     */
    public MutableLiveData<Integer> selectedPosition = new MutableLiveData<>();
}
