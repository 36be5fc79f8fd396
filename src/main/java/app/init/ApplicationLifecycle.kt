/*
 * Contract for start-up modules that hook into the application's lifecycle stages.
 */
package app.init

import android.app.Application
import android.content.Context

/**
 * A part of the app's start-up, found through ServiceLoader (META-INF/services) and driven by
 * LifecycleDispatcher from BaseApplication. [getInfoProviders] hands out the initializers that run
 * in the main process; each returns a line for the start-up log.
 */
interface ApplicationLifecycle {
    fun getInfoProviders(): List<() -> String>

    /**
     * Every hook except getInfoProviders has an empty default, so a module overrides only the
     * stages it cares about.
     */
    fun onAttachBaseContext(context: Context) {}

    fun onApplicationCreate(application: Application) {}

    fun onApplicationStart(application: Application) {}

    fun onBackgroundProcess(backgroundProcessName: String) {}

    fun onApplicationTerminate(application: Application) {}
}
