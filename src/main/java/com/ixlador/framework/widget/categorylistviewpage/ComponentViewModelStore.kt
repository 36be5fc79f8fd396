/*
 * Function object that returns the activity's ViewModelStore on each call, in the form of
 * createViewModelLazy's store-producer argument.
 */
package com.ixlador.framework.widget.categorylistviewpage

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ComponentViewModelStore(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
