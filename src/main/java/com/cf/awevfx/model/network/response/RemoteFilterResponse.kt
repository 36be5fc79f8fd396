/*
 * Gson-mapped reply holding the FilterData list found under the JSON key "filterDatas".
 */
package com.cf.awevfx.model.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RemoteFilterResponse(@SerializedName("filterDatas") val filterDatas: List<FilterData>)
