/*
 * Checks which launch guide config CdnConfig.fetchLaunchGuideConfig keeps, with the CDN URL
 * pointed at a stub on its own port. The key_user_guide_page flag in the id_default MMKV store
 * decides it. When the flag is true, the bundled config stays, and its guide URLs carry port
 * 18123. When it is false, the fetched CDN copy, whose URLs carry the stub's base URL, replaces
 * it.
 */
package com.cf.awevfx

import app.ads.AdEventDispatcher
import backendstub.BackendStub
import com.cf.awevfx.repository.remote.CdnConfig
import com.ixlador.framework.base.BaseApplication
import com.ixlador.log.EasyLog
import com.tencent.mmkv.MMKV
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CoreRemoteConfigTest {
    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        // a port other than the bundled assets' 18123, so the CDN copy can be told from the asset
        backend = BackendStub.start(0, Paths.get("stubs/backend/data"))
        val app = RuntimeEnvironment.getApplication()
        BaseApplication.context = app
        MMKV.initialize(app)
        EasyLog.init(app, false)
        // This must be set before fetchLaunchGuideConfig runs, so that the fetch reaches this
        // stub.
        AdEventDispatcher.CDN_CONFIG_URL = backend.baseUrl() + "/cdn/"
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    @Test
    fun theBundledGuideConfigComesFirstAndTheCdnCopyReplacesItUntilTheGuideWasShown() = runBlocking {
        val kv = MMKV.mmkvWithID("id_default", MMKV.MULTI_PROCESS_MODE)
        kv.encode("key_user_guide_page", true)
        CdnConfig.fetchLaunchGuideConfig()
        assertTrue(CdnConfig.launchGuideConfig!!.guideData[0].url.startsWith("http://127.0.0.1:18123/cdn/"))

        kv.encode("key_user_guide_page", false)
        CdnConfig.fetchLaunchGuideConfig()
        assertTrue(CdnConfig.launchGuideConfig!!.guideData[0].url.startsWith(backend.baseUrl() + "/cdn/"))
        // getAvailableGuides on the CDN copy yields the guides with ids 1 and 2, in that order.
        assertEquals(listOf(1, 2), CdnConfig.getAvailableGuides().map { it.id })
    }
}
