/*
 * Plain ViewModel holding a list screen's observable state: loading and load-more flags, a current
 * index, a preview mode and the item list, plus an adapter that is not observable.
 */
package com.cf.awevfx.ui.transform.detailList;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cf.awevfx.model.dataload.DataLoadAdapter;
import com.cf.awevfx.model.transform.BaseTransformData;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TransformDetailListViewModel extends ViewModel {
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> canLoadMore = new MutableLiveData<>(true);
    public final MutableLiveData<Integer> currentPosition = new MutableLiveData<>(0);
    public MutableLiveData<PreviewUIMode> previewMode = new MutableLiveData<>(PreviewUIMode.PREVIEW_NORMAL);
    /**
     * Starts as an empty list rather than null, so observers can read it before any data arrives.
     */
    public MutableLiveData<List<BaseTransformData>> transformList = new MutableLiveData<>(CollectionsKt.emptyList());
    /**
     * Not wrapped in LiveData, and stays null until something assigns it.
     */
    public DataLoadAdapter dataLoadAdapter;
}
