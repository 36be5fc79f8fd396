/*
 * Holds app-wide remote configuration (filter, ad, GroMore ad positions, auth and launch guide) in
 * mutable properties that other code reads directly. fetch() starts four loaders at once on
 * Dispatchers.Default in the process lifecycle scope. Most loaders first fill their property from
 * a bundled asset JSON, then overwrite it with the CDN result, so readers see either the asset
 * default or the remote value. fetchLaunchGuideConfig is started separately, and
 * getAvailableGuides returns an empty list until it has run.
 */
package com.cf.awevfx.repository.remote

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.json.JsonUtils
import com.ixlador.framework.base.BaseApplication
import com.ixlador.framework.utils.ThreadUtils
import com.ixlador.log.EasyLog
import com.cf.awevfx.model.ad.AdPosIdConfigBean
import com.cf.awevfx.model.auth.AuthConfig
import com.cf.awevfx.model.network.response.RemoteFilterResponse
import com.cf.awevfx.model.response.RemoteAdConfigResp
import com.cf.awevfx.model.userguide.LaunchGuideConfigResp
import com.cf.awevfx.model.userguide.UserGuideData
import com.cf.awevfx.repository.api.CdnApi
import com.cf.awevfx.repository.eventbus.AweEventBus
import com.tencent.mmkv.MMKV
import channel.ChannelHelper
import appinfo.AppInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

object CdnConfig {
    private const val TAG = "CdnConfig"
    private const val DEFAULT_CHANNEL = "default"
    private const val KEY_USER_GUIDE_PAGE = "key_user_guide_page"
    private const val EVENT_REFRESH_REMOTE_CONFIG = "refresh_remote_config"

    var groMoreConfig: AdPosIdConfigBean? = null
    var remoteAdConfig: RemoteAdConfigResp? = null
    var filterConfig: RemoteFilterResponse? = null
    /**
     * Filled from the asset file, then cleared and replaced by the remote list on success. On
     * remote failure the asset entries stay.
     */
    var authConfigs = mutableListOf<AuthConfig>()
    var launchGuideConfig: LaunchGuideConfigResp? = null

    /**
     * True when the type-1 filter entry lists the channel and the installed version is above its
     * versionCode; without a loaded filter only channel "800026" is listed.
     */
    fun isShowFilterDataWhiteList(channel: String): Boolean {
        val filter = filterConfig ?: return channel == "800026"
        val data = filter.filterDatas.firstOrNull { it.type == 1 } ?: return false
        return appinfo.AppInfo.getVersionCode(com.ixlador.framework.base.BaseApplication.context) > data.versionCode &&
            data.cn.contains(channel)
    }

    /**
     * Lazy, so ProcessLifecycleOwner is first touched on the first fetch() call, and all loaders
     * share the process-wide lifecycle scope.
     */
    private val globalScope by lazy {
        ProcessLifecycleOwner.get().lifecycleScope
    }

    fun fetch() {
        globalScope.launch(Dispatchers.Default) {
            // Each loader runs in its own async child, and awaitAll waits for all of them. An
            // exception in one, such as a missing asset, cancels its siblings.
            listOf(
                async { fetchFilterConfig() },
                async { fetchAdConfig() },
                async { fetchGroMoreConfig() },
                async { fetchAuthConfig() },
            ).awaitAll()
        }
    }

    suspend fun fetchLaunchGuideConfig() {
        val jsonStr = BaseApplication.context.assets.open("config/launch_guide_config.json")
        // The asset default is set before the flag check, so a user who has already seen the guide
        // still gets the bundled config.
        launchGuideConfig = JsonUtils.fromJsonStream(jsonStr, LaunchGuideConfigResp::class.java)
        // 已展示过引导页时不再拉取 remote 配置
        if (MMKV.mmkvWithID("id_default", MMKV.MULTI_PROCESS_MODE)
                .decodeBool(KEY_USER_GUIDE_PAGE, false)
        ) return
        // The remote result replaces the asset default only on success. A failure is only logged.
        CdnApi.instance.getRemoteLaunchGuideConfig()
            .onSuccess {
                launchGuideConfig = it
                EasyLog.debug(TAG, "fetch: getRemoteLaunchGuideConfig Success $it")
            }.onFailure {
                EasyLog.error(TAG, "fetch: getRemoteLaunchGuideConfig Fail $it", null)
            }
    }

    fun getAvailableGuides(): List<UserGuideData> {
        val channel = ChannelHelper.getChannel()
        val channelConfig = launchGuideConfig ?: return emptyList()

        // 根据当前渠道，确定 guideId 列表
        var guideIdList = channelConfig.channelConfig.find {
            it.channelList.contains(channel)
        }?.guideIdList
        if (guideIdList == null) {
            guideIdList = channelConfig.channelConfig.find {
                it.channelList.contains(DEFAULT_CHANNEL)
            }?.guideIdList
        }
        if (guideIdList == null) {
            return channelConfig.guideData
        }

        val versionCode = AppInfo.getVersionCode(BaseApplication.context)
        // Example: guideIdList [3, 1] with guides id 1 (version 10) and id 3 (version 20), and
        // installed versionCode 15. This yields [guide 1]. The result keeps guideIdList order and
        // silently drops unknown or too-new ids.
        val filterList = channelConfig.guideData.filter { it.version <= versionCode }
        return ArrayList<UserGuideData>().also { r ->
            guideIdList.forEach { guideId ->
                filterList.find { guideId == it.id }?.let {
                    r.add(it)
                }
            }
        }
    }


    private suspend fun fetchFilterConfig() {
        // Runs only while nothing is loaded. A failed request leaves null, so a later fetch()
        // retries.
        if (filterConfig != null) return
        CdnApi.instance.getRemoteFilterConfig().let {
            filterConfig = it.getOrNull()
            // Posted whether or not the request succeeded.
            AweEventBus.post(EVENT_REFRESH_REMOTE_CONFIG)
        }
    }

    private suspend fun fetchGroMoreConfig() {
        // 拉取 remote 配置
        val jsonStr = BaseApplication.context.assets.open("config/ad_gromore_config.json")
        groMoreConfig = JsonUtils.fromJsonStream(jsonStr, AdPosIdConfigBean::class.java)
        val zeusAdPosIdConfig = CdnApi.instance.getRemoteAdPosIdConfig().getOrNull()
        if (zeusAdPosIdConfig != null) {
            // The compare-and-swap happens on the main thread. Remote replaces the asset config
            // only when its version is equal or newer: asset 5 with remote 5 uses the remote
            // config, while remote 4 keeps the asset. If the asset parsed to null, the remote
            // config is discarded.
            ThreadUtils.runOnMainThread {
                groMoreConfig?.let { currVersion ->
                    if (zeusAdPosIdConfig.version >= currVersion.version) {
                        groMoreConfig = zeusAdPosIdConfig
                    }
                }
            }
        }
    }

    private suspend fun fetchAdConfig() {
        // 拉取 remote 配置
        val jsonStr = BaseApplication.context.assets.open("config/ad_config_v2.json")
        remoteAdConfig = JsonUtils.fromJsonStream(jsonStr, RemoteAdConfigResp::class.java)
        CdnApi.instance.getRemoteAdConfig()
            .onSuccess {
                remoteAdConfig = it
                EasyLog.debug(TAG, "fetch: getRemoteAdConfig Success $it")
            }.onFailure {
                EasyLog.error(TAG, "fetch: getRemoteAdConfig Fail $it", null)
            }
    }

    private suspend fun fetchAuthConfig() {
        // 拉取 remote 配置
        val tokenType = AuthConfigListToken().type
        // A null parse result adds nothing, leaving the list as it was.
        authConfigs.addAll(
            JsonUtils.fromJsonStream<List<AuthConfig>>(
                BaseApplication.context.assets.open("config/auth_config.json"),
                tokenType
            ) ?: emptyList()
        )

        CdnApi.instance.getRemoteAuthConfig()
            .onSuccess {
                authConfigs.clear()
                authConfigs.addAll(it)
                EasyLog.debug(TAG, "fetchAuthConfig: Success $it")
            }.onFailure {
                EasyLog.warn(TAG, "fetchAuthConfig: Fail $it", null)
            }
    }
}
