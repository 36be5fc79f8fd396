package com.ixlador.framework.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.ixlador.framework.base.BaseApplication

/**
 * Tracks whether the app is in the foreground: the app is started while at least one of its
 * activities is started, and stopped when the last one stops.
 */
object AppStateUtils : LifecycleOwner, Application.ActivityLifecycleCallbacks {
    private val registry = LifecycleRegistry(this)
    /** The started activities themselves: one started before the first listener is added is not counted. */
    private val started = HashSet<Activity>()
    private var registered = false

    override val lifecycle: Lifecycle
        get() = registry

    /**
     * onForeground runs each time the app comes back after having gone to the background;
     * onBackground runs each time it goes there. The listener is returned for removal from [lifecycle].
     */
    fun addStateChangeListener(onForeground: (() -> Unit)?, onBackground: (() -> Unit)?): LifecycleObserver {
        if (!registered) {
            registered = true
            registry.currentState = Lifecycle.State.CREATED
            (BaseApplication.context.applicationContext as Application).registerActivityLifecycleCallbacks(this)
        }
        return StateChangeObserver(onForeground, onBackground).also { registry.addObserver(it) }
    }

    override fun onActivityStarted(activity: Activity) {
        if (started.add(activity) && started.size == 1) {
            registry.currentState = Lifecycle.State.STARTED
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (started.remove(activity) && started.isEmpty()) {
            registry.currentState = Lifecycle.State.CREATED
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
