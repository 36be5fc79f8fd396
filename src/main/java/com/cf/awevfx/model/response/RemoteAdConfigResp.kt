/*
 * Gson-mapped wrapper whose "configData" key holds the list of per-scene CdnAdConfig entries.
 */
package com.cf.awevfx.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RemoteAdConfigResp(@SerializedName("configData") val configData: List<CdnAdConfig>)
