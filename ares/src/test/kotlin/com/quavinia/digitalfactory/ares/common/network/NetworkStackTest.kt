/*
 * Runs NetworkModule's real provider chain against a local HttpServer. The server is bound to a
 * free loopback port, and BASE_URL_PROPERTY points the network config at it. Each handler appends
 * one line per request to seen and replies with canned JSON, so the tests can assert both the
 * parsed result and the exact order of requests. setUp must run before any provide call, because
 * the config is read inside each test after the property is set.
 */
package com.quavinia.digitalfactory.ares.common.network

import android.content.Context
import com.google.gson.Gson
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule
import com.quavinia.digitalfactory.ares.commons.android.tools.GCSchedulers
import com.quavinia.digitalfactory.ares.data.sale.preorder.authentication.TokenStorage
import com.quavinia.digitalfactory.ares.data.startup.NetworkStratupRepository
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NetworkStackTest {

    private lateinit var server: HttpServer
    /**
     * Synchronized because the server's handlers append from its own threads while the test thread
     * reads the list.
     */
    private val seen: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /**
     * A getter, so the application is fetched on each use rather than when the test instance is
     * built.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val module = NetworkModule()

    /**
     * Sets Content-Length from the byte length, not the character count. Closing the body with use
     * ends the exchange.
     */
    private fun HttpExchange.reply(code: Int, body: String) {
        val bytes = body.toByteArray()
        responseHeaders.add("Content-Type", "application/json")
        sendResponseHeaders(code, bytes.size.toLong())
        responseBody.use { it.write(bytes) }
    }

    @Before
    fun setUp() {
        // Trampoline schedulers run the Rx work on the calling thread, so blockingGet sees the
        // whole chain finish in order.
        GCSchedulers.init(io = Schedulers.trampoline(), ui = Schedulers.trampoline())
        // Port 0 lets the OS pick a free port. The real port is read back from server.address once
        // the server is running.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Records the Accept header sent. The second station has no IsMapAvailable, and the test
        // expects it to parse as false.
        server.createContext("/API/V2/RefStation") { ex ->
            seen += "stations ${ex.requestHeaders.getFirst("Accept")}"
            ex.reply(200, """[{"UIC":"87384008","StationName":"Paris Saint-Lazare","IsMapAvailable":true},
                |{"UIC":"87113001","StationName":"Paris Est"}]""".trimMargin())
        }
        // Only "Bearer new-access" gets 200. Any other token, including the stored old one, gets
        // 401.
        server.createContext("/API/V2/PreOrder/me") { ex ->
            val auth = ex.requestHeaders.getFirst("Authorization")
            seen += "me $auth"
            if (auth == "Bearer new-access") ex.reply(200, "{}") else ex.reply(401, "{}")
        }
        // Records the query string and always hands out the new access and refresh pair.
        server.createContext("/API/PreOrder/RefreshToken") { ex ->
            seen += "refresh ${ex.requestURI.query}"
            ex.reply(200, """{"Access-Token":"new-access","Refresh-Token":"new-refresh"}""")
        }
        server.start()
        // Set after start, with the port the server actually bound.
        System.setProperty(BASE_URL_PROPERTY, "http://127.0.0.1:${server.address.port}")
    }

    @After
    fun tearDown() {
        // Cleared so later tests don't build clients pointing at this stopped server.
        System.clearProperty(BASE_URL_PROPERTY)
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0)
    }

    @Test
    fun stationListComesFromTheConfiguredServer() {
        val config = module.provideNetworkConfig()
        val client = module.provideHttpClient(module.provideHttpCache(context), config)
        val api = module.provideStationApi(module.provideRetrofit(config, Gson(), client))

        val stations = NetworkStratupRepository(api).getAllStations().blockingGet()

        assertEquals(listOf("87384008", "87113001"), stations.map { it.uic })
        assertEquals(listOf(true, false), stations.map { it.isMapAvailable })
        // Exactly one request reached the server, and it asked for application/json.
        assertEquals(listOf("stations application/json"), seen)
    }

    @Test
    fun anExpiredTokenIsRefreshedOnceAndTheCallRepeated() {
        val prefs = context.getSharedPreferences("tokens", Context.MODE_PRIVATE)
        // Seeds the old pair, so the first call goes out with the expired access token.
        val tokenStorage = TokenStorage(prefs).apply { saveToken("old-access", "old-refresh") }
        val config = module.provideNetworkConfig()
        val cache = module.provideHttpCache(context)
        // The refresh API is built on this plain client, separate from the authenticated client
        // below.
        val plain = module.provideRetrofit(config, Gson(), module.provideHttpClient(cache, config))
        val client = module.providePreOrderAuthenticatedClient(
            cache, config,
            module.provideRefreshAuthenticator(tokenStorage, module.providePreOrderAuthenticationApi(plain)),
            module.provideAuthenticationInterceptor(tokenStorage)
        )
        val api = module.provideOrderDetailsApi(module.providePreOrderAuthenticatedRetrofit(config, Gson(), client))

        // A single call. It returns only after the server has answered 200 to the repeated
        // request.
        api.getListOfOrderDetails().blockingGet()

        // The order shows the flow: old token refused, one refresh carrying the old refresh token,
        // then the same call repeated with the new token.
        assertEquals(listOf("me Bearer old-access", "refresh refreshToken=old-refresh", "me Bearer new-access"), seen)
        // The refresh response replaced both stored tokens.
        assertEquals("new-access", tokenStorage.getAccessTokenValue())
        assertEquals("new-refresh", tokenStorage.getRefreshTokenValue())
    }
}
