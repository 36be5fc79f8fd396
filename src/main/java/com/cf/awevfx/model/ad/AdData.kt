package com.cf.awevfx.model.ad

import com.google.gson.annotations.SerializedName

/**
 * Fields are non-null Kotlin types, but the SerializedName mapping supplies values by key, so a missing key
 * may still leave null here.
 */
data class AdData(
    @SerializedName("ad_id") val adId: String,
    @SerializedName("ad_source") val adSource: String,
    @SerializedName("ad_type") val adType: String,
    @SerializedName("scene_id") val sceneId: String
)
