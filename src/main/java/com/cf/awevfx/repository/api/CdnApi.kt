/*
 * Fetches seven kinds of remote configuration (ad slot ids, ad settings, home page, filters,
 * editor, launch guide and auth). Each method passes one ApiService call to the inherited
 * requestServer and returns its Result. They must run in a coroutine, share only the base-class
 * service and need no call order.
 */
package com.cf.awevfx.repository.api

import app.ads.AdEventDispatcher
import com.ixlador.network.base.BaseNetworkApi
import com.cf.awevfx.model.ad.AdPosIdConfigBean
import com.cf.awevfx.model.auth.AuthConfig
import com.cf.awevfx.model.editor.VFXEditorConfig
import com.cf.awevfx.model.home.HomePageConfigBean
import com.cf.awevfx.model.network.response.RemoteFilterResponse
import com.cf.awevfx.model.response.RemoteAdConfigResp
import com.cf.awevfx.model.userguide.LaunchGuideConfigResp

/**
 * Singleton facade over ApiService for remote config fetches. The base class is built once with
 * AdEventDispatcher.CDN_CONFIG_URL, read when this object first initializes, so a later change to
 * that URL does not reach these calls.
 */
object CdnApi : BaseNetworkApi<ApiService>(AdEventDispatcher.CDN_CONFIG_URL) {
    /**
     * Returns the object itself, so CdnApi.instance and CdnApi name the same singleton.
     */
    val instance get() = this

    suspend fun getRemoteAdPosIdConfig(): Result<AdPosIdConfigBean> {
        return requestServer {
            // Goes through getGromoreAdConfig, whose response type must stay AdPosIdConfigBean for
            // this Result to type-check.
            getService().getGromoreAdConfig()
        }
    }

    suspend fun getRemoteAdConfig(): Result<RemoteAdConfigResp> {
        return requestServer {
            getService().getAdConfig()
        }
    }

    suspend fun getRemoteHomePageConfig(): Result<HomePageConfigBean> {
        return requestServer { getService().getHomePageConfig() }
    }

    suspend fun getRemoteFilterConfig(): Result<RemoteFilterResponse> {
        return requestServer {
            getService().getFilterConfig()
        }
    }

    suspend fun getRemoteVFXEditorConfig(): Result<VFXEditorConfig> {
        return requestServer {
            getService().getEditorConfig()
        }
    }

    suspend fun getRemoteLaunchGuideConfig(): Result<LaunchGuideConfigResp> {
        return requestServer {
            getService().getLaunchGuideConfig()
        }
    }

    /**
     * The payload is a list, so a successful Result may hold an empty list, distinct from a failed
     * one.
     */
    suspend fun getRemoteAuthConfig(): Result<List<AuthConfig>> {
        return requestServer {
            getService().getAuthConfig()
        }
    }
}
