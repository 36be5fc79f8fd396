/*
 * Finds the CDN-backed config of an ad position and copies its first ad into a new CFAdConfig.
 */
package utils

import adprovider.AdProvider
import com.cf.awevfx.repository.remote.CdnConfig
import com.cf.ixlador.adcore.data.CFAdConfig

/**
 * The app's ad provider: the config of an ad position is the first ad of that position in the
 * GroMore ad config (bundled asset, replaced by a newer CDN copy).
 */
class AppUtils : AdProvider {
    override fun getAdConfig(posId: String): CFAdConfig? {
        // Returns null when no config is loaded, when no entry matches posId, or when the position
        // has an empty ad list; any ads after the first are ignored.
        val position = CdnConfig.groMoreConfig?.posidList?.find { it.posid == posId } ?: return null
        val ad = position.ad_list.firstOrNull() ?: return null
        return CFAdConfig().setAdId(ad.adId).setAdSource(ad.adSource).setAdType(ad.adType).also {
            it.setPosId(posId)
            it.setSceneId(ad.sceneId)
        }
    }
}
