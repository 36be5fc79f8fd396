/*
 * Broadcasts ad events to a mutable list of NoOpAdListener instances, seeded by the optional
 * constructor argument; callers may append more through listeners, and later additions are not
 * checked for duplicates.
 */
package ads.callback

import app.adlistener.NoOpAdListener
import com.cf.ixlador.adcore.data.CFAdConfig

/**
 * Fans out load, show failure, click, skip, close and failure to every registered listener in
 * insertion order; other events fall through to NoOpAdListener.
 */
open class CompositeAdListener(listener: NoOpAdListener?) : NoOpAdListener() {
    //每个事件都会转发给这些监听
    val listeners: MutableList<NoOpAdListener> = mutableListOf()

    init {
        // A null argument leaves the list empty, so every forwarded event does nothing until
        // listeners are added.
        listener?.let { listener ->
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        }
    }

    override fun onAdLoaded(adConfig: CFAdConfig) {
        // This iterates the live list, so adding or removing listeners from inside a callback
        // throws ConcurrentModificationException.
        listeners.forEach { l ->
            l.onAdLoaded(adConfig)
        }
    }

    override fun onAdShowFailed(config: CFAdConfig?, errorCode: Int) {
        listeners.forEach { l ->
            l.onAdShowFailed(config, errorCode)
        }
    }

    override fun onAdClicked(adConfig: CFAdConfig) {
        listeners.forEach { l ->
            l.onAdClicked(adConfig)
        }
    }

    override fun onAdSkip(adConfig: CFAdConfig) {
        listeners.forEach { l ->
            l.onAdSkip(adConfig)
        }
    }

    override fun onAdClose(adConfig: CFAdConfig) = listeners.forEach { l -> l.onAdClose(adConfig) }

    override fun onAdFail(config: CFAdConfig?, code: Int) = listeners.forEach { l -> l.onAdFail(config, code) }
}
