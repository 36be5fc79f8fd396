package com.cf.awevfx.model.response

import androidx.annotation.Keep
import x5.c

/**
 * Wraps a list of CdnAdConfig, one entry per scene.
 */
@Keep
data class RemoteAdConfigResp(@c("configData") val configData: List<CdnAdConfig>)
