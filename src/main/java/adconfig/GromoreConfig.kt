/*
 * This is a plain mutable holder whose fields start empty or null. Every field is a var, so the
 * setup can be filled in step by step before it is applied. Nothing here checks that any field was
 * set.
 */
package adconfig

import adsdk.OcpaConfig
import report.AdEventReporter
import loader.AdLoaderFactory
import router.ColorUtil
import utils.AppUtils

/**
 * The GroMore ad setup SdkManager assembles and then applies: the ad sources, their loader
 * factories by source type, the ad provider, the colour/first-install helper and the OCPA config.
 */
class GromoreConfig {
    var isDebug: Boolean = false
    var adSources: List<AdEventReporter> = emptyList()
    var loaderFactories: Map<String, AdLoaderFactory> = emptyMap()
    var strategy: AppUtils? = null
    var colorUtil: ColorUtil? = null
    var ocpaConfig: OcpaConfig? = null
}
