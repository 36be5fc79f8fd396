package com.cf.awevfx.model.network.response

import androidx.annotation.Keep
import x5.c

/**
 * Kept from shrinking; the JSON key must stay "filterDatas" exactly.
 */
@Keep
data class RemoteFilterResponse(@c("filterDatas") val filterDatas: List<FilterData>)
