/*
 * Gson wrapper that reads the JSON array under key datas into list.
 */
package com.cf.awevfx.model.vfx

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VFXEditoVipViewListBean(
    @SerializedName("datas") val list: List<VFXEditorVipViewBean>,
)
