/*
 * Gson-mapped ad settings for one scene; only the first three fields are nullable, so the others
 * are typed as always present.
 */
package com.cf.awevfx.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CdnAdConfig(
  @SerializedName("main_ad_aviod_new_user_times") val mainAdAvoidNewUserTimes: Int?, //屏蔽新用户看开屏广告次数
  @SerializedName("main_ad_show_interval_second") val mainAdShowIntervalSecond: Int?, //开屏广告触发间隔
  @SerializedName("main_ad_show_switch") val mainAdShowSwitch: Boolean?, //开屏广告流程控制
  @SerializedName("scene") val scene: String,
  @SerializedName("ad_show_interval") val adShowIntervalSecond: Int,//广告显示间隔
  @SerializedName("global_disable") val globalDisable: Boolean //是否全渠道强制无广
)
