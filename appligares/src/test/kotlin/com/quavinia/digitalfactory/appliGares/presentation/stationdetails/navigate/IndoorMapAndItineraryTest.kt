/*
 * Checks the indoor-map flow against a local BackendServer. It looks up a station's map id through
 * the app's WeMap API, then loads that map and its POIs through the garviro SDK. It also asks the
 * SDK's itinerary service for a route and maps it to a preview. setUp points three system
 * properties at the same server: the app API, the SDK API under "v3.0/" and itineraries under
 * "v2/". tearDown clears all three and stops the server. The two tests do not depend on each
 * other, because the map id is written out in the itinerary test.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate

import android.app.Application
import android.content.Context
import com.garviro.sdk.core.CoreConstants
import com.garviro.sdk.core.model.ServiceFactory
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.services.parameters.ItineraryParameters
import com.garviro.sdk.map.WemapMapSDK
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps.StepsUiEnd
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps.StepsUiStart
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.toPreviewNavDetailUi
import com.quavinia.digitalfactory.appliGares.testing.PivBackend
import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.data.di.NetworkModule
import com.quavinia.digitalfactory.data.station.network.API_URL_PROPERTY
import com.quavinia.digitalfactory.data.wemap.WeMapRepositoryImp
import com.quavinia.digitalfactory.domain.wemap.Environment
import com.quavinia.digitalfactory.domain.wemap.GetMapIdByStationUicImp
import com.quavinia.digitalfactory.domain.wemap.WeMapEnvironment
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
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/**
 * The indoor map and its itineraries against the stand-in back end: the station's map id from the app's WeMap API,
 * the map data and its POIs through the garviro SDK, and an itinerary preview computed by the
 * SDK's itinerary service (the calls WemapViewModel and WeMapManager make).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IndoorMapAndItineraryTest {

    /**
     * Robolectric's Application, used for the HTTP cache, the repository and the preview mapping.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Each test instance starts its own server, and tearDown stops it.
     */
    private val server = BackendServer.forAppliGares().start(0)

    @Before
    fun setUp() {
        System.setProperty(API_URL_PROPERTY, server.url())
        // The SDK base url is the server url with "v3.0/" appended, and the itineraries url below
        // gets "v2/".
        System.setProperty(CoreConstants.API_BASE_URL_PROPERTY, server.url() + "v3.0/")
        System.setProperty(CoreConstants.ITINERARIES_BASE_URL_PROPERTY, server.url() + "v2/")
        PivBackend.online(context)
    }

    @After
    fun tearDown() {
        // All three properties are cleared, so no later test resolves a url against a server that
        // has stopped.
        System.clearProperty(API_URL_PROPERTY)
        System.clearProperty(CoreConstants.API_BASE_URL_PROPERTY)
        System.clearProperty(CoreConstants.ITINERARIES_BASE_URL_PROPERTY)
        server.stop()
    }

    @Test
    fun stationMap_isFoundByUic_andLoadedWithItsPois() = runBlocking {
        val gson = NetworkModule.provideGson()
        val client = NetworkModule.provideDefaultHttpClient(
            NetworkModule.provideHttpCache(context), NetworkModule.provideNetworkConfig("PROD"),
        )
        val api = NetworkModule.provideWeMapApi(
            NetworkModule.provideWeMapRetrofit(gson, client, Environment.PROD), Environment.PROD,
        )
        val getMapId = GetMapIdByStationUicImp(WeMapRepositoryImp(context, api))

        // Loading emissions are skipped, and the first emission that is not Loading is taken. If
        // that is an error, the cast on the next line throws.
        val result = getMapId("87686006").first { it !is GCResult.Loading }
        val mapResponse = (result as GCResult.Success).data
        // The server gives map id 21011 in the PROD environment, and the itinerary test reuses
        // that same id.
        assertEquals(21011, mapResponse.id)
        assertEquals(WeMapEnvironment.PROD, mapResponse.env)

        // blockingGet waits for the SDK's single result on the test thread and throws if the
        // request fails.
        val map = WemapMapSDK.instance.mapData(mapResponse.id, "map-token").blockingGet()
        assertEquals("Paris Gare de Lyon", map.name)
        assertEquals("pgl", map.extras?.graphId)

        // The POIs are fetched by the id of the loaded map, so this step also checks that mapData
        // returned the requested map.
        val pois = ServiceFactory.getPointOfInterestService().pointsOfInterestById(map.id).blockingGet().results
        assertTrue(pois.map { it.name }.contains("Point Information"))
    }

    @Test
    fun itineraryPreview_isComputedOnTheStationGraph() {
        // Both points take 0f as their third argument.
        val entrance = Coordinate(48.8447, 2.375, 0f)
        val information = Coordinate(48.84435, 2.3741, 0f)

        // The request runs on the map with id 21011 and blocks until the service answers.
        val response = ServiceFactory.getItineraryService().itineraries(
            ItineraryParameters(origin = entrance, destination = information, mapId = 21011)
        ).blockingGet()

        // first() throws if the response contains no itinerary.
        val itinerary = response.itineraries.first()
        assertTrue(itinerary.distance > 0.0)
        assertTrue(itinerary.legs.flatMap { it.steps }.isNotEmpty())
        // The tolerance is 1e-4 degrees, so the route must end near the requested destination
        // without matching it exactly.
        assertEquals(information.latitude, itinerary.destination.latitude, 1e-4)

        // what PreviewViewModel shows when WeMapManager reports the itinerary
        val preview = itinerary.toPreviewNavDetailUi(
            poiName = "Point Information", currentLevel = 0f, previousFloorListSize = 0, context = context,
        )
        // Math.round rounds half up to a long, so a distance of 42.6 is expected to show as "43
        // m".
        assertEquals("${Math.round(itinerary.distance)} m", preview.distance)
        assertTrue(preview.steps.first() is StepsUiStart)
        // The cast throws if the last step is not a StepsUiEnd, and its text must be the POI name
        // that was passed in.
        assertEquals("Point Information", (preview.steps.last() as StepsUiEnd).directionText)
    }
}
