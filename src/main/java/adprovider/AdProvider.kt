/*
 * The contract is a single lookup keyed by the position id, and implementations decide where each
 * config comes from.
 */
package adprovider

import com.cf.ixlador.adcore.data.CFAdConfig

/**
 * Gives the ad config to load for an ad position, or null when the position has none.
 */
interface AdProvider {
    fun getAdConfig(posId: String): CFAdConfig?
}
