/*
 * Runs BaseNetworkApi against the local BackendStub to check how requestServer turns Retrofit
 * responses into a Result. A file that exists comes back as a success. A missing file comes back
 * as a failure whose exception is a NetworkException carrying the HTTP status.
 */
package com.ixlador.network

import backendstub.BackendStub
import com.ixlador.network.base.BaseNetworkApi
import com.ixlador.network.exception.NetworkException
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

@RunWith(RobolectricTestRunner::class)
class FrameworkNetworkApiTest {
    /**
     * A minimal Retrofit service whose name path segment is resolved against the base URL.
     */
    interface CdnFiles {
        @GET("cdn/{name}")
        suspend fun get(@Path("name") name: String): Response<Map<String, Any>>
    }

    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = BackendStub.start(0, Paths.get("stubs/backend/data"))
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    @Test
    fun aBodyIsASuccessAndAnHttpErrorCarriesItsStatusCode() = runBlocking {
        // An anonymous subclass fixes the service type. Retrofit requires the base URL to end with
        // a slash before it can join relative paths.
        val api = object : BaseNetworkApi<CdnFiles>(backend.baseUrl() + "/") {}
        val found = api.requestServer { api.getService().get("ad_config_v2.json") }
        assertTrue(found.isSuccess)
        val missing = api.requestServer { api.getService().get("no_such_file.json") }
        // The stub's 404 comes out as the exception's code.
        assertEquals(404, (missing.exceptionOrNull() as NetworkException).code)
    }
}
