/*
 * Runs SplashActivityViewModel's remote loading against an in-process JDK HttpServer that answers
 * the version path with a fixed JSON body, reached through a Retrofit client with a Gson converter
 * on the server's port. The station use cases are stubs that give no stations, so only the version
 * result is left to check. The server has to be started before the client reads its port. The test
 * polls appVersionState while draining the main looper, then checks both the pop-up state and the
 * query the server recorded.
 */
package com.quavinia.digitalfactory.appliGares.presentation.splash

import android.app.Application
import android.content.Context
import android.os.Looper
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.presentation.splash.appversion.AppVersionViewState
import com.quavinia.digitalfactory.appliGares.testing.PivBackend
import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.data.appversion.AppVersionApi
import com.quavinia.digitalfactory.data.appversion.NetworkAppVersionsRepositoryImp
import com.quavinia.digitalfactory.domain.appversion.GetAppVersionUseCaseImp
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import com.quavinia.digitalfactory.domain.stations.getStations.GetAllStationUseCase
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The splash's version check: GET /API/V2/AppVersions decides the update pop-up for the installed
 * version 5200098; a minimum version above it forces the update.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashActivityViewModelTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Port 0 lets the system pick a free port, and a backlog of 0 leaves the default in place.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * The handler sets this to the request's query string, so the test can check what the client
     * sent.
     */
    private var query = ""

    /**
     * stop(0) closes the server without waiting for running exchanges to finish.
     */
    @After
    fun stopBackEnd() = server.stop(0)

    @Test
    fun minimumVersionAboveTheInstalledOne_forcesTheUpdatePopUp() {
        PivBackend.online(context)
        server.createContext("/API/V2/AppVersions") { exchange ->
            query = exchange.requestURI.query
            // MinVersion 5250000 is above the installed 5200098, so the expected state forces the
            // update even though Enforce is false in the body.
            val body = """{"Version":"5300000","DeviceType":"2","DeviceName":"Android","Enforce":false,"MinVersion":"5250000"}""".toByteArray()
            // Sends the exact body length as Content-Length, and closing the body stream ends the
            // exchange.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // Retrofit needs the base URL to end with a slash.
        val api = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${server.address.port}/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AppVersionApi::class.java)
        val preferences = context.getSharedPreferences("com.quavinia.digitalfactory.AppliGares", Context.MODE_PRIVATE)
        // The station list and the saved station are other jobs of the splash: none here.
        val noStations = object : GetAllStationUseCase {
            override suspend fun invoke(): Flow<GCResult<List<Station>>> = flowOf(GCResult.Success(emptyList()))
        }
        val noCurrentStation = object : GetCurrentStationUseCase {
            override fun saveCurrentStation(uic: String) {}
            override suspend fun init() {}
            // emptyFlow completes without emitting, so no current station ever arrives.
            override suspend fun getCurrentStationFlow(): Flow<Station> = emptyFlow()
        }
        val viewModel = SplashActivityViewModel(
            noStations,
            GetAppVersionUseCaseImp(NetworkAppVersionsRepositoryImp(context, api)),
            AnalyticsStatSender(preferences, context),
            preferences,
            noCurrentStation,
        )

        viewModel.getRemoteData()
        // Waits up to 60 seconds, sleeping 10 ms between looper drains. On timeout the assertion
        // below fails and shows the last state.
        val end = System.currentTimeMillis() + 60_000
        while (viewModel.appVersionState.value !is UiState.Success && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(UiState.Success(AppVersionViewState(showPopUp = true, shouldForce = true)), viewModel.appVersionState.value)
        // The server must have seen deviceType=2 as the whole query string.
        assertEquals("deviceType=2", query)
    }
}
