/*
 * Function object that returns the activity's default ViewModelProvider.Factory on every
 * invocation, in the form createViewModelLazy accepts as its factory producer.
 */
package com.ixlador.framework.widget.categorylistviewpage

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ComponentDefaultFactory(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
