package com.cf.awevfx.model.ad

import com.google.gson.annotations.SerializedName

/**
 * @Desc: 广告配置数据
 */
data class AdPosIdConfigBean(
    @SerializedName("posid_list") val posidList: List<PosIdData>,
    @SerializedName("version") val version: Int
)
