/*
 * ViewModel that disposes its shared CompositeDisposable in onCleared before calling the
 * superclass, so subscriptions that subclasses add end together with the model.
 */
package com.ixlador.framework.base;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 可销毁的ViewModel
 * 调用onCleared之后disposables执行dispose方法。
 * 之后如果添加disposable会直接dispose掉。
 */
public abstract class DisposableViewModel extends ViewModel {

    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCleared() {
        disposables.dispose();
        super.onCleared();
    }
}
