/*
 * createAd must return a loader on every call. The reporter, callback and load options are
 * nullable, so a subclass has to cope when any of them is absent.
 */
package loader

import ad.loader.BaseAdLoader
import android.app.Activity
import app.adlistener.AdEventCallback
import com.cf.ixlador.adcore.data.CFAdConfig
import listener.AdListener
import report.AdEventReporter

/**
 * Makes the loader for one ad config of a source; registered in AdLoaderRegistry under the
 * source's type.
 */
abstract class AdLoaderFactory {
    abstract fun createAd(
        activity: Activity,
        config: CFAdConfig,
        reporter: AdEventReporter?,
        callback: AdEventCallback?,
        listener: AdListener?
    ): BaseAdLoader
}
