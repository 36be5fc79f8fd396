/*
 * Holds the ad placement identifiers sent along with an ad report.
 */
package com.cf.ixlador.ocpa.ad

data class OCPAdParams (
    val adPosId: String,    // 广告位
    val adSceneId: String,  // 广告场景id
    val adSegmentId: String // 广告渠道id
)
