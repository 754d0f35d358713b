/*
 * Starts a stub back end on a free port and points the SDK's API and itinerary base URLs at it
 * through system properties. The test then reads the POIs of station 21011, asks the itinerary
 * provider for walking distances from an entrance to all of them, and fetches the "pgl" graph.
 * JUnit makes a new instance for each test method, so the server start and the init block run
 * before every test.
 */
package com.garviro.sdk.core

import android.app.Application
import com.garviro.sdk.core.model.ServiceFactory
import com.garviro.sdk.core.model.entities.Coordinate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/**
 * The itinerary provider asks the multi-routers service, in one request, how far each POI of the
 * station lies from the user, and pairs each POI with its answer; it also fetches the station's
 * routing graph by id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MultipleDestinationsTest {

    /**
     * start(0) lets the stub pick a free port, and url() gives the base that the version paths are
     * appended to.
     */
    private val server = BackendServer.forAppliGares().start(0)

    init {
        ServiceFactory.destroy()
        System.setProperty(CoreConstants.API_BASE_URL_PROPERTY, server.url() + "v3.0/")
        System.setProperty(CoreConstants.ITINERARIES_BASE_URL_PROPERTY, server.url() + "v2/")
    }

    @After
    fun tearDown() {
        ServiceFactory.destroy()
        System.clearProperty(CoreConstants.API_BASE_URL_PROPERTY)
        System.clearProperty(CoreConstants.ITINERARIES_BASE_URL_PROPERTY)
        server.stop()
    }

    @Test
    fun eachPoiIsPairedWithItsWalkingDistance_andTheGraphIsFetchedById() {
        val pois = ServiceFactory.getPointOfInterestService().pointsOfInterestById(21011).blockingGet().results
        val entrance = Coordinate(48.8447, 2.375, 0f)

        val answers = ServiceFactory.getItineraryProvider()
            .itinerariesInfoToMultipleDestinations(entrance, pois, 21011).blockingGet().toList()

        // The pairs come back in the same order as the POI list, each holding that POI as its
        // first element.
        assertEquals(pois, answers.map { it.first })
        val information = answers.single { it.first.name == "Point Information" }.second!!
        // 80.84 m is the distance expected for that POI, to within 0.01 m.
        assertEquals(80.84, information.distance, 0.01)
        assertTrue(answers.filter { it.first.name != "Point Information" }.all { it.second!!.distance > 0 })

        val graph = ServiceFactory.getItineraryProvider().graph("pgl").blockingGet()
        assertTrue(graph.vertices.size >= pois.size)
        // firstOrNull returns null only when no vertex has a latitude of exactly 0.0.
        assertNull(graph.vertices.firstOrNull { it.coordinate.latitude == 0.0 })
    }
}
