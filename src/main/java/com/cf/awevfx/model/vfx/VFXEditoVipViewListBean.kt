package com.cf.awevfx.model.vfx

import androidx.annotation.Keep
import x5.c

/**
 * The payload key is "datas", exposed here as list.
 */
@Keep
data class VFXEditoVipViewListBean(
    @c("datas") val list: List<VFXEditorVipViewBean>,
)
