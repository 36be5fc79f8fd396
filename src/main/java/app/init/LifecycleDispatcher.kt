/*
 * Fans each application lifecycle callback out to every ApplicationLifecycle implementation that
 * ServiceLoader finds, in its iteration order. Being an ApplicationLifecycle itself, it can be
 * called in place of the individual implementations.
 */
package app.init

import android.app.Application
import android.content.Context
import android.util.Log
import java.util.ServiceLoader

class LifecycleDispatcher : ApplicationLifecycle {
    /**
     * ServiceLoader creates providers lazily on first iteration and caches them, so later
     * callbacks reach the same instances.
     */
    var lifecycles = ServiceLoader.load(ApplicationLifecycle::class.java)
    override fun getInfoProviders(): MutableList<() -> String> {
        // Concatenates each implementation's providers in order; with none found the list is
        // empty.
        val list = mutableListOf<() -> String>()
        lifecycles.forEach { lifecycle ->
            list.addAll(lifecycle.getInfoProviders())
        }
        return list
    }

    override fun onApplicationCreate(application: Application) {
        lifecycles.forEach {
            it.onApplicationCreate(application)
        }
    }

    override fun onBackgroundProcess(backgroundProcessName: String) {
        lifecycles.forEach {
            it.onBackgroundProcess(backgroundProcessName)
        }
    }

    override fun onApplicationStart(application: Application) {
        lifecycles.forEach {
            it.onApplicationStart(application)
        }
    }

    override fun onApplicationTerminate(application: Application) {
        lifecycles.forEach {
            it.onApplicationTerminate(application)
        }
    }

    override fun onAttachBaseContext(context: Context) {
        for (lifecycle in lifecycles) {
            // Logs each implementation before calling it.
            Log.d("ApplicationInit", lifecycle.toString())
            lifecycle.onAttachBaseContext(context)
        }
    }
}
