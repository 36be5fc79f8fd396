/*
 * Holds the category list and the selected index as LiveData; both start with no value set.
 */
package com.cf.awevfx.ui.creation;

import androidx.lifecycle.MutableLiveData;

import com.ixlador.framework.base.DisposableViewModel;
import com.ixlador.framework.widget.categorylistviewpage.bean.BaseItemCategory;

import java.util.List;

public final class CreationViewModel extends DisposableViewModel {
    public MutableLiveData<List<BaseItemCategory>> categories = new MutableLiveData<List<BaseItemCategory>>();
    public MutableLiveData<Integer> selectedIndex = new MutableLiveData<>();

}
