/*
 * Reads the cache folder from the application context on every call and returns its absolute path.
 */
package storage

import com.ixlador.framework.base.BaseApplication

/**
 * Root folders of the app's own storage.
 */
object AppPaths {

    @JvmStatic
    fun getCacheDir(): String = BaseApplication.context.cacheDir.absolutePath
}
