package com.cf.awevfx.model.ad

import x5.c

/**
 * Keys must match the JSON as written, including "commet"; correcting the spelling would stop the
 * field from being read.
 */
data class PosIdData(
    @c("posid") val posid: String,
    @c("commet") val commet: String ,//备注
    @c("downloadAlert") val downloadAlert: String, //点击应用下载时候弹窗提示
    @c("rewardTipText") val rewardTipText: String, //奖励提示文案
    @c("ad_list") val ad_list: List<AdData>,
)
