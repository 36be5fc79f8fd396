package gmresult

import adresult.AdResult
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd
import com.cf.ixlador.adcore.data.CFAdConfig
import report.AdEventReporter

/** A loaded GroMore interstitial (full) ad in the cache. */
class InterstitialFullAdResult(ad: GMInterstitialFullAd, config: CFAdConfig, reporter: AdEventReporter?) :
    AdResult(ad, config, reporter)
