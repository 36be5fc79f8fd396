/*
 * Holds the editable item list and the selected index as LiveData, both starting unset.
 */
package com.cf.awevfx.ui.creation.editlist;

import androidx.lifecycle.MutableLiveData;

import com.ixlador.framework.base.DisposableViewModel;
import com.cf.awevfx.model.creation.CreationItem;

import java.util.List;

public final class CreationEditListViewModel extends DisposableViewModel {
    public MutableLiveData<List<CreationItem>> items = new MutableLiveData<>();
    public MutableLiveData<Integer> selectedIndex = new MutableLiveData<>();

}
