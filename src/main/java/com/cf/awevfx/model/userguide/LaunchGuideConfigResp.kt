/*
 * Gson response model that pairs per-channel lists of guide ids with a list of guide entries;
 * ChannelConfig.CHANNEL_ALL is a named channel value, and @Keep keeps these classes from being
 * stripped by shrinking.
 */
package com.cf.awevfx.model.userguide

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LaunchGuideConfigResp(
    @SerializedName("channelConfig") val channelConfig: List<ChannelConfig>,
    @SerializedName("guideData") val guideData: List<UserGuideData>,
) {

    @Keep
    data class ChannelConfig(
        @SerializedName("channelList") val channelList: List<String>,  // 渠道列表
        @SerializedName("guideIdList") val guideIdList: List<Int>,  // 引导ID列表

    ) {
        companion object {
            const val CHANNEL_ALL = "default"
        }
    }

}
