/*
 * Writes a three-vertex graph.json into a temporary bundle folder and hands that folder to
 * ServiceFactory.getItineraryService. The routing tests block on the returned Single and take its
 * only itinerary. The first test compares the direct route over the stairs with the route taken
 * when stairs are avoided. The second feeds the avoiding route to NavigationInfoHandler with a
 * point halfway along A–B. The last checks GeoUtils.trimRoute on an empty list.
 */
package com.garviro.sdk.core

import com.garviro.sdk.core.extensions.distanceTo
import com.garviro.sdk.core.internal.geo.GeoUtils
import com.garviro.sdk.core.model.ServiceFactory
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.services.parameters.ItineraryParameters
import com.garviro.sdk.core.model.services.parameters.ItinerarySearchOptions
import com.garviro.sdk.core.navigation.info.NavigationInfoHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import android.app.Application
import org.robolectric.annotation.Config

/**
 * The offline itinerary service routes on the graph.json of a map bundle: from A to C either by a
 * short flight of stairs or by a corridor through B.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GraphRouterTest {

    /**
     * TemporaryFolder gives each test a fresh root and deletes it afterwards, so
     * newFolder("bundle") never clashes between tests.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * A and C share a longitude and are 0.0001° of latitude apart, about 11.1 m. B lies 0.001°
     * east, about 73.2 m at this latitude, and 0.00005° north, so A–B and B–C are each about 73.4
     * m.
     */
    private val a = Coordinate(48.85000, 2.35000)
    private val b = Coordinate(48.85005, 2.35100)
    private val c = Coordinate(48.85010, 2.35000)

    /**
     * The vertex coordinates equal a, b and c. Edge 0 is the named stairs A–C, edge 1 the named
     * corridor A–B, and edge 2 (B–C) has no properties.
     */
    private fun bundle(): File = folder.newFolder("bundle").also {
        File(it, "graph.json").writeText(
            """
            {"vertices": [
               {"id": 0, "coords": [48.85000, 2.35000]},
               {"id": 1, "coords": [48.85005, 2.35100]},
               {"id": 2, "coords": [48.85010, 2.35000]}],
             "edges": [
               {"id": 0, "vertex1Idx": 0, "vertex2Idx": 2, "properties": {"areStairs": true, "name": "stairs"}},
               {"id": 1, "vertex1Idx": 0, "vertex2Idx": 1, "properties": {"name": "corridor"}},
               {"id": 2, "vertex1Idx": 1, "vertex2Idx": 2}]}
            """.trimIndent()
        )
    }

    /**
     * Each test builds its service from its own new bundle, and the factory is destroyed after
     * each test.
     */
    @After
    fun tearDown() = ServiceFactory.destroy()

    @Test
    fun routesByTheStairsUnlessAskedToAvoidThem() {
        val service = ServiceFactory.getItineraryService(bundle())

        // single() fails if the service returns zero itineraries or more than one.
        val direct = service.itineraries(ItineraryParameters(a, c)).blockingGet().itineraries.single()
        assertEquals(listOf(a, c).map { it.latitude to it.longitude },
            direct.legsCoordinates.map { it.latitude to it.longitude })
        // The stairs edge is about 11.1 m, under the 12 m bound.
        assertTrue(direct.distance < 12)

        val avoiding = service.itineraries(
            ItineraryParameters(a, c, searchOptions = ItinerarySearchOptions(avoidStairs = true))
        ).blockingGet().itineraries.single()
        assertEquals(listOf(a, b, c).map { it.latitude to it.longitude },
            avoiding.legsCoordinates.map { it.latitude to it.longitude })
        // The corridor route is about 73.4 + 73.4 ≈ 146.8 m, above 140 m.
        assertTrue(avoiding.distance > 140)
        // The first step takes the name of the corridor edge. Edge 2 has no name to offer.
        assertEquals("corridor", avoiding.legs.single().steps.first().name)
    }

    @Test
    fun navigationInfoCountsTheWayWalkedAlongTheRoute() {
        val itinerary = ServiceFactory.getItineraryService(bundle()).itineraries(
            ItineraryParameters(a, c, searchOptions = ItinerarySearchOptions(avoidStairs = true))
        ).blockingGet().itineraries.single()

        // halfway along the corridor from A to B
        val info = NavigationInfoHandler(itinerary).getNavigationInfo(Coordinate(48.850025, 2.3505))!!
        // Here ab is about 73.4 m. The point passed above is the midpoint of A and B, so the
        // walked distance should be about 36.7 m and the remaining distance about 146.8 − 36.7 ≈
        // 110.1 m, each within 0.5 m.
        val ab = a.point.distanceTo(b.point)
        assertEquals(ab / 2, info.traveledDistance, 0.5)
        assertEquals(itinerary.distance - ab / 2, info.remainingDistance, 0.5)
        // Halfway along A–B, the step last passed is the one at A, named after the corridor.
        assertEquals("corridor", info.previousStep!!.name)
    }

    @Test
    fun trimmingAnEmptyRouteFromItsDefaultStartGivesAnEmptyRoute() {
        // Only the route is passed, so every other parameter of trimRoute keeps its default.
        assertEquals(emptyList<Coordinate>(), GeoUtils.trimRoute(emptyList()))
    }
}
