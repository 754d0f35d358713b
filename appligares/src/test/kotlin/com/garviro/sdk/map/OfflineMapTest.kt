/*
 * Zips a small station bundle into the activity's cache, loads it with WemapMapSDK.localMapData
 * and drives a WemapMapView through its lifecycle under Robolectric. Results arrive on the main
 * thread, so waitFor idles the main looper in a polling loop, and await subscribes to a Single and
 * waits through waitFor. The main test goes from POIs and building levels to sorting by graph
 * distance, then draws and removes an itinerary. It ends with turn-by-turn navigation fed by a
 * SimulatorLocationSource, one coordinate at a time, while listener callbacks collect into lists
 * that waitFor polls.
 */
package com.garviro.sdk.map

import android.app.Activity
import android.os.Looper
import com.garviro.sdk.core.internal.DependencyManager
import com.garviro.sdk.core.location.simulation.SimulatorLocationSource
import com.garviro.sdk.core.model.ServiceFactory
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.entities.MapData
import com.garviro.sdk.core.model.services.parameters.ItinerarySearchOptions
import com.garviro.sdk.core.navigation.Navigation
import com.garviro.sdk.core.navigation.info.NavigationInfo
import com.garviro.sdk.core.navigation.instructions.Direction
import com.garviro.sdk.core.navigation.manager.NavigationManagerListener
import io.reactivex.rxjava3.core.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.android.MapLibre
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * A station map shipped as a zip (style, map data, buildings, graph and POIs) is loaded offline,
 * shown with its building, levels and POIs, routed on its own graph, and followed turn by turn with
 * a simulated position: progress is reported, leaving the route re-routes from where the user
 * stands, and reaching the destination ends the navigation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OfflineMapTest {

    /**
     * setup() takes the activity through create, start and resume, so cacheDir, filesDir and
     * setContentView can be used at once.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Only the factory is released here. The main test releases the view, the location source and
     * DependencyManager itself, in that order.
     */
    @After
    fun tearDown() {
        ServiceFactory.destroy()
    }

    /**
     * A corridor A-B-C and a short flight of stairs A-C, all on level 0; POIs at B and C. The
     * archive lists its folder as an entry of its own unless [folderEntry] is false.
     */
    private fun zip(folderEntry: Boolean = true): File {
        // Here C is at 48.85030, so the stairs A–C are about 33.4 m. The corridor is about 73.4 m
        // from A to B plus about 78.3 m from B to C, roughly 151.7 m. Café sits at B and
        // Information at C.
        val files = mapOf(
            "style.json" to """
                {"version": 8, "name": "offline", "sources": {"pois": {"type": "geojson", "data": "___ASSETS_URI___/pois.geojson"}},
                 "layers": [{"id": "background", "type": "background"},
                            {"id": "indoor-wemap-markers-poi", "type": "symbol", "source": "pois"}]}
            """,
            "map-data.json" to """
                {"id": 7, "name": "Gare hors ligne", "external_id": null,
                 "latitude": 48.85015, "longitude": 2.3505, "latitude_delta": 0.0003, "longitude_delta": 0.0008,
                 "snippet": {"tilesstyle": "___STYLE_URI___", "minzoom": 15, "maxzoom": 21,
                             "arnavigationdata": {"indoor": {"mapmatching": {"network": "offline"}}}}}
            """,
            "buildings.json" to """
                {"count": 1, "results": [{"id": 3, "name": "Hall", "bbox": [2.3495, 48.8498, 2.3515, 48.8505],
                  "default_level": 0, "levels": [{"level": 0, "name": "Rez", "short_name": "0"},
                                                 {"level": 1, "name": "Mezzanine", "short_name": "1"}]}]}
            """,
            "graph.json" to """
                {"vertices": [{"id": 0, "coords": [48.85000, 2.35000, 0]},
                              {"id": 1, "coords": [48.85005, 2.35100, 0]},
                              {"id": 2, "coords": [48.85030, 2.35000, 0]}],
                 "edges": [{"id": 0, "vertex1Idx": 0, "vertex2Idx": 2, "properties": {"areStairs": true}},
                           {"id": 1, "vertex1Idx": 0, "vertex2Idx": 1, "properties": {"name": "corridor"}},
                           {"id": 2, "vertex1Idx": 1, "vertex2Idx": 2}]}
            """,
            "pois.json" to """
                {"count": 2, "results": [${poi(1, "Café", 48.85005, 2.35100)}, ${poi(2, "Information", 48.85030, 2.35000)}]}
            """,
        )
        // Every call writes the same path and overwrites the previous archive.
        val zip = File(activity.cacheDir, "gare.zip")
        ZipOutputStream(zip.outputStream()).use { out ->
            if (folderEntry) out.putNextEntry(ZipEntry("gare/"))
            files.forEach { (name, text) ->
                out.putNextEntry(ZipEntry("gare/$name"))
                // trimIndent strips the raw strings' common indentation. Kotlin's toByteArray()
                // writes UTF-8, which covers the é in Café.
                out.write(text.trimIndent().toByteArray())
                out.closeEntry()
            }
        }
        return zip
    }

    /**
     * Every POI is on level 0 with type 1 and no media.
     */
    private fun poi(id: Int, name: String, lat: Double, lng: Double) = """
        {"id": $id, "name": "$name", "description": "", "address": "", "image_url": "", "latitude": $lat,
         "longitude": $lng, "level": 0, "tags": [], "media_thumbnail_url": null, "media_type": null,
         "media_url": null, "type": 1}
    """

    /**
     * Polls about every 20 ms and idles the main looper before each check so that posted tasks
     * run. It returns the first non-null value, or throws an AssertionError after the given
     * seconds, 10 by default.
     */
    private fun <T : Any> waitFor(what: String, seconds: Int = 10, value: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Subscribes and waits while the main looper runs, as results come back on the main thread. */
    private fun <T : Any> Single<T>.await(what: String): T {
        // Result keeps either the value or the error, so getOrThrow rethrows a failure on the test
        // thread. The subscription is disposed once a result has come.
        var result: Result<T>? = null
        val subscription = subscribe({ result = Result.success(it) }, { result = Result.failure(it) })
        return waitFor(what) { result }.getOrThrow().also { subscription.dispose() }
    }

    private fun showMap(data: MapData): WemapMapView {
        // MapLibre has to be initialised before any map view is built.
        MapLibre.getInstance(activity)
        val view = WemapMapView(activity, null)
        activity.setContentView(view)
        // The data is set before onCreate, and the view is returned only once isLoaded turns true.
        view.mapData = data
        view.onCreate(null)
        view.onStart()
        view.onResume()
        return waitFor("map loaded") { view.takeIf { it.isLoaded } }
    }

    @Test
    fun offlineMap_zippedWithoutAFolderEntry_loads() {
        val data = WemapMapSDK.instance.localMapData(activity, zip(folderEntry = false)).blockingGet()
        assertEquals("Gare hors ligne", data.name)
    }

    @Test
    fun getMapViewAsync_afterTheDataIsCleared_waitsForNewData() {
        val data = WemapMapSDK.instance.localMapData(activity, zip()).blockingGet()
        val view = showMap(data)
        // With the data cleared, the callback stays pending, and it fires only once new data is
        // set.
        view.mapData = null
        var ready: MapData? = null
        view.getMapViewAsync { _, _, _, it -> ready = it }
        assertNull(ready)
        view.mapData = data
        assertEquals(data, waitFor("map reloaded") { ready })
        view.onPause()
        view.onStop()
        view.onDestroy()
    }

    @Test
    fun offlineMap_showsItsPois_routesOnItsGraph_andGuidesTheUserWhoLeavesTheRoute() {
        val data = WemapMapSDK.instance.localMapData(activity, zip()).blockingGet()
        assertEquals("Gare hors ligne", data.name)
        // The bundle is unpacked under filesDir, into the folder named in the archive.
        assertEquals(File(activity.filesDir, "gare"), data.offlineBundle)

        val view = showMap(data)

        // building and POIs from the bundle
        val pois = view.pointOfInterestManager.getPOIs()
        assertEquals(setOf("Café", "Information"), pois.map { it.name }.toSet())
        val info = pois.single { it.name == "Information" }
        // animated = false moves the camera at once, which is why the target latitude can be
        // checked right after, at C's 48.85030.
        assertTrue(view.pointOfInterestManager.selectPOI(info, animated = false))
        assertEquals(info, view.pointOfInterestManager.getSelectedPOI())
        assertEquals(48.85030, view.map.cameraPosition.target!!.latitude, 1e-6)
        // The focused building is polled rather than read directly, because it may not be set
        // immediately after the camera move.
        val building = waitFor("focused building") { view.buildingManager.focusedBuilding }
        assertEquals(listOf("0", "1"), building.levels.map { it.shortName })
        // Index 1 is the second level in the bundle's list, named Mezzanine.
        building.activeLevelIndex = 1
        assertEquals("Mezzanine", building.activeLevel.name)
        assertTrue(view.pointOfInterestManager.unselectPOI(info))

        // the POIs by walking distance from A, on the bundle's graph: by the stairs, Information is nearer
        val a = Coordinate(48.85000, 2.35000, 0f)
        // By the stairs, Information is about 33.4 m away and Café about 73.4 m, so Information
        // comes first.
        val byDistance = view.pointOfInterestManager.sortPOIsByGraphDistance(a, pois.toList()).await("sorted POIs")
        assertEquals(listOf("Information", "Café"), byDistance.map { it.first.name })
        // Every POI gets a distance, none of them null.
        assertTrue(byDistance.all { it.second != null })

        // an itinerary avoiding the stairs, drawn and removed
        val itinerary = view.itineraryManager.getItineraries(a, info.coordinate, searchOptions = ItinerarySearchOptions(avoidStairs = true))
            .await("itinerary").first()
        // Avoiding the stairs gives A, B and C.
        assertEquals(3, itinerary.legsCoordinates.size)
        // addItinerary returns what it added, and removeItinerary returns what it removed.
        assertEquals(itinerary, view.itineraryManager.addItinerary(itinerary))
        assertEquals(setOf(itinerary), view.itineraryManager.itineraries)
        assertEquals(itinerary, view.itineraryManager.removeItinerary(itinerary))

        // the step at B is a sharp left turn
        assertTrue(itinerary.legsSteps[1].getNavigationInstructions(activity).direction is Direction.Left)

        // turn by turn: the simulated user starts at A, walks away from the route, then arrives
        val infos = mutableListOf<NavigationInfo>()
        // The listener runs on the main thread; these lists are read only through waitFor, which
        // idles that same looper.
        val recalculated = mutableListOf<Navigation>()
        val arrived = mutableListOf<Navigation>()
        view.navigationManager.addListener(object : NavigationManagerListener {
            override fun onNavigationInfoChanged(info: NavigationInfo) {
                infos += info
            }

            override fun onNavigationRecalculated(navigation: Navigation) {
                recalculated += navigation
            }

            override fun onArrivedAtDestination(navigation: Navigation) {
                arrived += navigation
            }
        })
        // The simulator is built from the same map data the view shows.
        val simulator = SimulatorLocationSource(data)
        view.locationManager.locationSource = simulator
        view.locationManager.isEnabled = true
        assertTrue(simulator.isStarted)
        // the map's location engine and MapLibre's location component each take at most a fix a second
        Thread.sleep(1000)
        // Advances the main looper's clock by one second after the real one-second sleep.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        simulator.setCoordinates(listOf(a), sample = false)
        val shown = waitFor("user shown on the map") { view.map.locationComponent.lastKnownLocation }
        assertEquals(a.latitude, shown.latitude, 1e-9)
        val started = view.navigationManager.startNavigation(itinerary).await("navigation")
        assertEquals(itinerary, started.itinerary)
        // The user stands at A, the origin, so the first remaining distance equals the whole
        // itinerary's length, to within 0.5 m.
        assertEquals(itinerary.distance, waitFor("navigation info") { infos.firstOrNull() }.remainingDistance, 0.5)

        // This point is about 67 m north of A and roughly 44 m from the nearest point of the B–C
        // leg.
        val away = Coordinate(48.85060, 2.35050, 0f)
        simulator.setCoordinates(listOf(away), sample = false)
        // Waits up to 20 s, twice the default.
        val rerouted = waitFor("re-routing", seconds = 20) { recalculated.firstOrNull() }
        // The new itinerary starts where the user stands and keeps the old destination, C.
        assertEquals(away.latitude, rerouted.itinerary.origin.latitude, 1e-9)
        assertEquals(info.coordinate.latitude, rerouted.itinerary.destination.latitude, 1e-9)
        // The recalculated navigation replaces the active one.
        assertEquals(rerouted, view.navigationManager.activeNavigation)

        // Standing on the destination, C, ends the navigation.
        simulator.setCoordinates(listOf(info.coordinate), sample = false)
        waitFor("arrival") { arrived.firstOrNull() }
        // After arrival there is no active navigation.
        assertNull(view.navigationManager.activeNavigation)

        // the source is shared by every map: let go of it, as a map screen does on release
        view.locationManager.locationSource = null
        // The simulator is deinitialised only after it has been detached from the location
        // manager.
        simulator.deinit()
        view.onPause()
        view.onStop()
        view.onDestroy()
        // Cleaned up last, after the view is destroyed.
        DependencyManager.cleanup()
    }
}
