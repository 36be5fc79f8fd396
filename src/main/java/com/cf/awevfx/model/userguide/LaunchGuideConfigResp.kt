package com.cf.awevfx.model.userguide

import androidx.annotation.Keep
import x5.c

@Keep
data class LaunchGuideConfigResp(
    @c("channelConfig") val channelConfig: List<ChannelConfig>,
    @c("guideData") val guideData: List<UserGuideData>,
) {

    @Keep
    data class ChannelConfig(
        @c("channelList") val channelList: List<String>,  // 渠道列表
        @c("guideIdList") val guideIdList: List<Int>,  // 引导ID列表

    ) {
        companion object {
            /**
             * The channel value "default" is used as the match-all entry.
             */
            const val CHANNEL_ALL = "default"
        }
    }

}
