/*
 * Runs the PIV, rating and Salesforce remote repositories as NetworkModule wires them, against a
 * local HttpServer whose handlers log each call into requests and answer with fixed bodies. setUp
 * registers the handlers, starts the server, points API_URL_PROPERTY at its port and puts the
 * device online. tearDown clears the property and stops the server. Assertions read both the
 * mapped results and the logged requests, including path, query, body and Authorization header.
 */
package com.quavinia.digitalfactory.data

import android.content.Context
import com.quavinia.digitalfactory.appliGares.testing.PivBackend
import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.data.di.NetworkModule
import com.quavinia.digitalfactory.data.piv.NetworkPivServicesRepositoryImpl
import com.quavinia.digitalfactory.data.salesforce.logevent.NetworkLogSfEventRepositoryImp
import com.quavinia.digitalfactory.data.station.network.API_URL_PROPERTY
import com.quavinia.digitalfactory.data.stationrating.remote.StationRatingRemoteRepositoryImp
import com.quavinia.digitalfactory.domain.piv.TrainStatus
import com.quavinia.digitalfactory.domain.salesforce.SalesForceEvent
import com.quavinia.digitalfactory.domain.stations.stationrating.ScoreRating
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import android.app.Application
import org.robolectric.annotation.Config

/**
 * Remote repositories, built as NetworkModule builds them, against an HTTP server on 127.0.0.1
 * that the API base URL setting points at.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteRepositoriesTest {

    /**
     * Port 0 takes a free port, which setUp reads back when it sets the property.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * All handlers share this list, so its order is the order in which calls reached the server;
     * the token handler also numbers its tokens from its size.
     */
    private val requests = mutableListOf<String>()
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server.createContext("/API/PIV/Departures/") { exchange ->
            requests += "${exchange.requestURI.path}?${exchange.requestURI.query} ${exchange.requestHeaders.getFirst("Authorization")}"
            val uic = exchange.requestURI.path.substringAfterLast('/')
            // Only uic 87391003 gets the board; any other station gets a 500 with an empty object.
            val (status, body) = if (uic == "87391003") 200 to departuresJson else 500 to "{}"
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.createContext("/API/V3/ScoreRating/") { exchange ->
            requests += "${exchange.requestMethod} ${exchange.requestURI.path} ${exchange.requestBody.readBytes().decodeToString()}"
            // A 204 with length -1 sends no body.
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        server.createContext("/v2/token") { exchange ->
            requests += "${exchange.requestMethod} ${exchange.requestURI.path}"
            // The token name comes from requests.size after this call was logged, so when it is a
            // test's first call the token is token-1.
            val bytes = "{\"access_token\":\"token-${requests.size}\",\"expires_in\":3600}".toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.createContext("/data/v1/async/dataextensions/") { exchange ->
            requests += "${exchange.requestMethod} ${exchange.requestURI.path} ${exchange.requestHeaders.getFirst("Authorization")}"
            val bytes = "{\"requestId\":\"r-1\"}".toByteArray()
            exchange.sendResponseHeaders(202, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        // The port is known only once the server is bound, which is why the property is set here.
        System.setProperty(API_URL_PROPERTY, "http://127.0.0.1:${server.address.port}")
        PivBackend.online(context)
    }

    /**
     * Clearing the property keeps later tests from aiming at this stopped server.
     */
    @After
    fun tearDown() {
        System.clearProperty(API_URL_PROPERTY)
        server.stop(0)
    }

    private fun repository(): NetworkPivServicesRepositoryImpl {
        // The PIV client takes the PIV config, while its header interceptor is built from the
        // general PROD config.
        val config = NetworkModule.provideNetworkConfigPiv("PROD")
        val client = NetworkModule.provideHttpClientPiv(
            NetworkModule.provideHttpCache(context),
            config,
            NetworkModule.provideHeaderInterceptor(NetworkModule.provideNetworkConfig("PROD")),
        )
        val retrofit = NetworkModule.provideRetrofitPiv(config, NetworkModule.provideGson(), client)
        return NetworkPivServicesRepositoryImpl(context, NetworkModule.providePivApi(retrofit))
    }

    @Test
    fun departures_ofAStation_areFetchedAndMapped() = runBlocking {
        // first skips Loading and takes the outcome of the call.
        val result = repository().getPivDeparturesServices("87391003", "87723197", "2026-12-15T08:00")
            .first { it !is GCResult.Loading }

        val trains = (result as GCResult.Success).data
        assertEquals(listOf("8511"), trains.map { it.trainNumber })
        // RETARD_OBSERVE in the JSON maps to TrainStatus.RETARD, and delay 10 matches the ten
        // minutes between scheduled and actual time.
        assertEquals(TrainStatus.RETARD, trains[0].informationStatus.trainStatus)
        assertEquals(10, trains[0].informationStatus.delay)
        assertEquals("Lyon Part Dieu", trains[0].traffic.destination)
        val request = requests.single()
        // Only the prefix is checked: the query must pass through as given, and the Authorization
        // header must start with Bearer; the token itself is not compared.
        assertTrue(request, request.startsWith("/API/PIV/Departures/87391003?uicDestination=87723197&departureDateTime=2026-12-15T08:00 Bearer "))
    }

    @Test
    fun failedCall_givesGCResultError() = runBlocking {
        // 00000000 is not the served uic, so the handler answers 500 and the repository wraps the
        // HttpException in GCResult.Error.
        val result = repository().getPivDeparturesServices("00000000", "", "").first { it !is GCResult.Loading }

        assertEquals(500, ((result as GCResult.Error).exception as HttpException).code())
    }

    @Test
    fun rating_isPostedForTheStation() = runBlocking {
        val config = NetworkModule.provideNetworkConfig("PROD")
        val client = NetworkModule.provideHttpClient(
            NetworkModule.provideHttpCache(context), config, NetworkModule.provideHeaderInterceptor(config),
        )
        val retrofit = NetworkModule.provideRetrofit(config, NetworkModule.provideGson(), client)
        val repository = StationRatingRemoteRepositoryImp(NetworkModule.provideRatingStationApi(retrofit))

        // The body is the ScoreRating as JSON, with fields userid, rating and origin, posted under
        // the station's uic.
        repository.postRating("87391003", ScoreRating("installation-1", 4, "android"))

        assertEquals(
            listOf("POST /API/V3/ScoreRating/87391003 {\"userid\":\"installation-1\",\"rating\":4,\"origin\":\"android\"}"),
            requests,
        )
    }

    @Test
    fun salesforceEvents_fetchATokenOnce_thenSendRowsWithIt() = runBlocking {
        val cache = NetworkModule.provideHttpCache(context)
        val config = NetworkModule.provideNetworkConfig("PROD")
        val gson = NetworkModule.provideGson()
        val tokenClient = NetworkModule.provideHttpClient(cache, config, NetworkModule.provideHeaderInterceptor(config))
        val tokenApi = NetworkModule.provideSalesForceTokenApi(NetworkModule.provideSalesForceTokenRetrofit(gson, tokenClient))
        // Rows go through a client whose authenticator gets tokens from tokenApi, which runs on
        // the general client.
        val client = NetworkModule.provideSalesForceHttpClient(NetworkModule.provideAuthenticator(tokenApi), cache, config)
        val repository = NetworkLogSfEventRepositoryImp(
            NetworkModule.provideSalesForceApi(NetworkModule.provideSalesForceRetrofit(gson, client))
        )
        val event = SalesForceEvent("app", "87391003", "", "gare_consult", "device", "contact", "", "", "")

        // Two events are sent in a row, and the log must show a single token call with both rows
        // carrying token-1, so the second send reuses the first token.
        val sent = listOf(repository.logEvent(event, "KEY").first(), repository.logEvent(event, "KEY").first())

        assertEquals(listOf(Result.success(true), Result.success(true)), sent)
        assertEquals(
            listOf(
                "POST /v2/token",
                "POST /data/v1/async/dataextensions/key:KEY/rows Bearer token-1",
                "POST /data/v1/async/dataextensions/key:KEY/rows Bearer token-1",
            ),
            requests,
        )
    }

    /**
     * One train for the served station, running ten minutes late.
     */
    private val departuresJson = """
        [{"direction":"Lyon Part Dieu","trainNumber":"8511","uic":"87391003",
          "scheduledTime":"2026-12-15T08:04:00","actualTime":"2026-12-15T08:14:00",
          "trainType":"TGV INOUI","trainMode":"TRAIN",
          "informationStatus":{"trainStatus":"RETARD_OBSERVE","eventLevel":"Normal","delay":10},
          "platform":{"track":"7","isTrackactive":true,"trackGroupTitle":"Hall","trackGroupValue":"1"},
          "traffic":{"origin":"Paris Montparnasse","destination":"Lyon Part Dieu","eventStatus":""},
          "isLeft":false}]
    """.trimIndent()
}
