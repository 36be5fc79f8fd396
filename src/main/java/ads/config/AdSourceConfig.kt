/*
 * Provides the ad core with a new GroMoreAdapter, built from appId and defaultAdConfig, as its
 * event reporter, and a new AdFactory as its loader factory.
 */
package ads.config

import com.cf.ixlador.adcore.CFAdSourceConfig
import ad.gromore.GroMoreAdapter
import report.AdEventReporter
import loader.AdLoaderFactory
import ads.AdFactory

class AdSourceConfig(val appId: String,val defaultAdConfig: String) : CFAdSourceConfig {

    override fun adSource(): AdEventReporter {
        return GroMoreAdapter(appId,defaultAdConfig)
    }

    override fun loaderFactory(): AdLoaderFactory {
        return AdFactory()
    }

}
