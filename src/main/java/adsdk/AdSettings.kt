/*
 * Mutable ad settings: an enabled flag, event reporters, loader factories keyed by source string,
 * and an optional provider, event listener and OCPA config.
 */
package adsdk

import loader.AdLoaderFactory
import adprovider.AdProvider
import report.AdEventReporter
import app.adlistener.AdEventListener

class AdSettings(
    var enabled: Boolean = false,
    var adUnits: List<AdEventReporter> = emptyList(),
    var sources:  Map<String, AdLoaderFactory> = emptyMap(),
    var provider: AdProvider? = null,
    var loader: AdEventListener? = null,
    var ocpaConfig: OcpaConfig? = null,
)
