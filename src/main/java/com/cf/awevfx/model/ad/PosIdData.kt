/*
 * Gson-mapped record for one ad position id: its note, download-prompt and reward-tip texts, plus
 * the AdData entries read from "ad_list".
 */
package com.cf.awevfx.model.ad

import com.google.gson.annotations.SerializedName

data class PosIdData(
    @SerializedName("posid") val posid: String,
    @SerializedName("commet") val commet: String ,//备注
    @SerializedName("downloadAlert") val downloadAlert: String, //点击应用下载时候弹窗提示
    @SerializedName("rewardTipText") val rewardTipText: String, //奖励提示文案
    @SerializedName("ad_list") val ad_list: List<AdData>,
)
