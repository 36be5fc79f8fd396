/*
 * Global, mutable state shared by start-up code and ad workers; LinkedHashMap keeps factories in
 * insertion order, and a second put for one type replaces the first.
 */
package registry

import adprovider.AdProvider
import loader.AdLoaderFactory

/**
 * The ad loader factories, keyed by ad source type, and the provider of the configs per ad
 * position; filled at start (SdkManager) and read by AdWorker.
 */
object AdLoaderRegistry {
    @JvmField
    val loaders: MutableMap<String, AdLoaderFactory> = LinkedHashMap()

    @JvmField
    var provider: AdProvider? = null
}
