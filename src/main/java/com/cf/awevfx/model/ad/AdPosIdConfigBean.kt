package com.cf.awevfx.model.ad

import x5.c

/**
 * @Desc: 广告配置数据
 */
data class AdPosIdConfigBean(
    @c("posid_list") val posidList: List<PosIdData>,
    @c("version") val version: Int
)
