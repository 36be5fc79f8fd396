package com.cf.awevfx.model.ad

import x5.c

/**
 * Fields are non-null Kotlin types, but the x5.c mapping supplies values by key, so a missing key
 * may still leave null here.
 */
data class AdData(
    @c("ad_id") val adId: String,
    @c("ad_source") val adSource: String,
    @c("ad_type") val adType: String,
    @c("scene_id") val sceneId: String
)
