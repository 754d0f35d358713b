/*
 * Runs the app's real screens under Robolectric with BackendRule, after pointing the map SDK at
 * the backend's server before each test. Several tests first store the station's POIs through
 * saveStationDetails, which fetches them over a hand-built NetworkModule stack and saves them
 * locally. The screens then open with those POIs in place. The guidance test sets Bluetooth,
 * location and a NaoDevice position before opening a POI. The @After hook clears that position so
 * it cannot carry into other tests. One test shifts the default time zone so the clock reads
 * 00:20, and restores it in a finally block.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poi

import android.bluetooth.BluetoothAdapter
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule
import com.quavinia.digitalfactory.ares.data.stationDetails.LocalStationDetailsRepository
import com.quavinia.digitalfactory.ares.feature.poiDetails.userNavigationMap.NavigationPagerAdapter
import com.quavinia.digitalfactory.ares.data.stationDetails.NetworkStationDetailsRepository
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetStationDetailsNetworkUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.SaveStationDetailsUseCase
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.constant.Constants
import com.quavinia.digitalfactory.ares.presentation.ui.detailsStation.DetailsStationActivity
import com.quavinia.digitalfactory.ares.presentation.ui.detailsStation.PellatroManager
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.LAZARE_RESTAURANT_ID
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PoiDetailsActivity
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.adapter.FloorListAdapter
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.userNavigationMap.NavigationPagerFragment
import com.quavinia.digitalfactory.ares.testing.BackendRule
import com.quavinia.digitalfactory.ares.testing.waitFor
import com.telmeno.naosdk.standin.NaoDevice
import io.pellatro.mapwizesdk.core.PellatroConfiguration
import io.pellatro.mapwizesdk.map.PellatroMap
import io.pellatro.mapwizesdk.map.PellatroView
import android.content.Context
import android.widget.EditText
import com.quavinia.digitalfactory.ares.commons.android.tools.GCSchedulers
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.searchByPoi.SearchByPoiActivity
import io.reactivex.schedulers.Schedulers
import com.quavinia.digitalfactory.ares.domain.poiDetails.ActualTimeInfo
import com.quavinia.digitalfactory.ares.domain.stationDetails.OpeningTimePoiService
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.AndroidResources
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.getActualTimes
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The indoor map as the app runs it (AresApplication, Dagger, Realm): the station hub opens the
 * station's indoor map from the pellatro venue of its UIC, a POI's details lead the user from
 * their indoor (NAO) position to the POI, floor by floor in the steps pager, and only the
 * restaurant's details offer the table booking. Map and venues come from the stand-in back end.
 */
@RunWith(RobolectricTestRunner::class)
class IndoorMapTest {

    /**
     * Passed as the UIC extra and fetched in saveStationDetails, so the screens and the stored
     * POIs refer to the same station.
     */
    private val uic = "87686006"
    @get:Rule
    val backend = BackendRule()

    /**
     * Runs before each test, so every map view created in a test asks the backend's server for its
     * venue and floors.
     */
    @Before
    fun startMap() {
        val app = RuntimeEnvironment.getApplication()
        PellatroConfiguration.start(PellatroConfiguration.Builder(app, "YOUR_PELLATRO_API_KEY").serverUrl(backend.server.url()).build())
    }

    /**
     * NaoDevice's position is shared state, so it is reset after each test.
     */
    @After
    fun stop() {
        NaoDevice.setPosition(null, null)
    }

    /**
     * Opens two POI details screens and checks the restaurant booking row's visibility on each:
     * hidden for a metro POI, shown for LAZARE_RESTAURANT_ID.
     */
    @Test
    fun theTableBookingRowShowsOnTheRestaurantsDetailsOnly() {
        // The POIs are stored before either details screen is built.
        saveStationDetails()
        val details = { poi: String ->
            Robolectric.buildActivity(PoiDetailsActivity::class.java,
                android.content.Intent(RuntimeEnvironment.getApplication(), PoiDetailsActivity::class.java)
                    .putExtra(Constants.ARG_POI, poi).putExtra(Constants.STATION_NAME, "Paris Gare de Lyon")
                    .putExtra(Constants.UIC, uic).putExtra("SECTION_APP", "recherche")).setup().get()
        }

        // Each call to details builds and sets up a new PoiDetailsActivity for the given POI id.
        val metro = details("pgl-3")
        waitFor { metro.findViewById<TextView>(R.id.title_poi)?.text?.toString() == "Métro ligne 1" }
        assertEquals(View.GONE, metro.findViewById<View>(R.id.poi_detail_restaurant_booking_content).visibility)

        val restaurant = details(LAZARE_RESTAURANT_ID)
        // Only waits for the view to exist; visibility is checked next.
        waitFor { restaurant.findViewById<View>(R.id.poi_detail_restaurant_booking_content) != null }
        assertEquals(View.VISIBLE, restaurant.findViewById<View>(R.id.poi_detail_restaurant_booking_content).visibility)
    }

    @Test
    fun theStationHubShowsTheIndoorMapWithTheVenuesFloors() {
        // The station hub is opened with the same station name and uic as the other tests.
        val intent = DetailsStationActivity.newIntent(
            RuntimeEnvironment.getApplication(), "Paris Gare de Lyon", uic, null,
            true, true, true, false, false, ""
        )
        val hub = Robolectric.buildActivity(DetailsStationActivity::class.java, intent).setup().get()

        val floors = hub.findViewById<RecyclerView>(R.id.floor_list)
        // The floor list is filled once the venue loads, so the test waits for at least one item.
        waitFor { (floors.adapter?.itemCount ?: 0) > 0 }
        // The map SDK's view is added as the first child of the map container.
        assertTrue(hub.findViewById<FrameLayout>(R.id.map_container_sdk).getChildAt(0) is PellatroView)
        // floors read top-down, as in the building
        assertEquals(listOf("Niveau 0", "Niveau -1"), (floors.adapter as FloorListAdapter).data.map { it.name })
        // With floors loaded, the selected-level bar is shown.
        assertEquals(View.VISIBLE, hub.findViewById<View>(R.id.layout_selected_level).visibility)
        // the POI search, slid up over the map, darkens the toolbar and whitens its title
        BottomSheetBehavior.from(hub.findViewById<View>(R.id.search_carto_content)).state = BottomSheetBehavior.STATE_EXPANDED
        // Runs the main looper's pending work so that the bottom sheet's state change reaches the
        // toolbar before its colour is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Checks the title has turned to the app's white colour resource.
        assertEquals(ContextCompat.getColor(hub, R.color.white), hub.findViewById<TextView>(R.id.toolbar_station_title).currentTextColor)
    }

    /**
     * Sets up Bluetooth, location and an indoor position, opens a metro POI and starts the route.
     * It then checks the distance and time line, the two-page steps pager and its footer, and that
     * a page rebuilt from its parcelled arguments shows the same steps.
     */
    @Test
    fun aPoisDetailsGuideTheUserFromTheirIndoorPosition() {
        saveStationDetails()
        // Bluetooth and location on, the user in the hall (floor 0)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
            .setLocationEnabled(true)
        // An altitude of 0.0 puts the user on floor 0. The second argument is the venue the
        // position belongs to.
        NaoDevice.setPosition(Location("nao").apply { latitude = 48.84435; longitude = 2.3741; altitude = 0.0 }, "venue21011")

        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), PoiDetailsActivity::class.java)
            .putExtra(Constants.ARG_POI, "pgl-3")
            .putExtra(Constants.STATION_NAME, "Paris Gare de Lyon")
            .putExtra(Constants.UIC, uic)
            .putExtra("isGoogleInDoor", true)
            .putExtra("SECTION_APP", "recherche")
        // isGoogleInDoor is set to true here, unlike in the other details tests.
        val details = Robolectric.buildActivity(PoiDetailsActivity::class.java, intent).setup().get()

        waitFor { details.findViewById<TextView>(R.id.title_poi)?.text?.toString() == "Métro ligne 1" }
        val route = details.findViewById<Button>(R.id.btn_launch_route)
        // The route button only becomes visible after the POI has loaded.
        waitFor { route.visibility == View.VISIBLE }
        // the map shows the station's venue (the POI and the venue load one after the other): the
        // venue gives the NAO key the route starts from
        var map: PellatroMap? = null
        (details.findViewById<FrameLayout>(R.id.map_container_poi).getChildAt(0) as PellatroView).getMapAsync { map = it }
        // getMapAsync delivers the map through its callback, so the test waits until the captured
        // map has its venue before starting the route.
        waitFor { map?.venue != null }

        // Starting the route hides its button and shows the navigation info and the steps pager.
        route.performClick()
        // the walk to the metro, one floor down: 47 m left along the route, under a minute
        val info = details.findViewById<TextView>(R.id.txt_navigation_info)
        waitFor { info.visibility == View.VISIBLE }
        // Distance and duration are shown together in one line, separated by a middle dot.
        assertEquals("47 m · 1 min", info.text.toString())
        assertEquals(View.GONE, route.visibility)

        // the steps pager: a page per floor crossed, the hall's step then "change floor"
        val pager = details.findViewById<ViewPager>(R.id.navigation_pager)
        assertEquals(View.VISIBLE, pager.visibility)
        // One page for each floor crossed: the hall, then the floor below.
        assertEquals(2, pager.adapter!!.count)
        val hall = (pager.adapter as NavigationPagerAdapter).getFragment(0)!!.requireView()
        val steps = hall.findViewById<ListView>(R.id.direction_list)
        // One direction step plus the footer row.
        assertEquals(1 + 1, steps.adapter.count)
        // The footer is obtained through the adapter's getView at position 1, because the list is
        // not laid out.
        val footer = steps.adapter.getView(1, null, steps).findViewById<TextView>(R.id.button_label)
        assertEquals("Changez d'étage", footer.text.toString())
        // The footer's click moves the pager to the next floor's page.
        footer.performClick()
        assertEquals(1, pager.currentItem)

        // a page the system rebuilds from its parcelled arguments alone keeps its steps
        val args = Parcel.obtain().run { writeBundle((pager.adapter as NavigationPagerAdapter).getFragment(0)!!.requireArguments()); setDataPosition(0); readBundle(javaClass.classLoader) }
        // The new fragment gets nothing but the round-tripped arguments.
        val rebuilt = NavigationPagerFragment().apply { arguments = args }
        // commitNow adds the fragment synchronously, so its view exists on the next line.
        details.supportFragmentManager.beginTransaction().add(rebuilt, "rebuilt").commitNow()
        // Same count as the original page: one step plus the footer.
        assertEquals(1 + 1, rebuilt.requireView().findViewById<ListView>(R.id.direction_list).adapter.count)
    }

    @Test
    fun aPoiOpenPastMidnightShowsOpenAfterMidnight() {
        // the clock reads 00:20 wherever the test runs
        val day = TimeUnit.DAYS.toMillis(1)
        // Picks the zone offset that makes local time 00:20. now % day is milliseconds since UTC
        // midnight. Adding day keeps the dividend positive, because Kotlin's % keeps the sign.
        // Adding and then subtracting day / 2 places the result in [-12 h, 12 h). For example, at
        // 10:00 UTC: 1,200,000 − 36,000,000 + 86,400,000 + 43,200,000 = 94,800,000; % day =
        // 8,400,000; − 43,200,000 = −34,800,000 ms, which is −9 h 40 min, and 10:00 − 9:40 =
        // 00:20.
        val offset = (TimeUnit.MINUTES.toMillis(20) - System.currentTimeMillis() % day + day + day / 2) % day - day / 2
        // The offset is always within ±43,200,000, so toInt() cannot overflow.
        // Calendar.getInstance() below then reads this zone.
        TimeZone.setDefault(SimpleTimeZone(offset.toInt(), "00:20"))
        try {
            // The hours run from 05:30 to 01:15 the next day, so at 00:20 the POI is still inside
            // the previous day's span.
            val status = ActualTimeInfo(listOf(OpeningTimePoiService("05:30", "01:15", 1, false)), Calendar.getInstance(), "")
                .getActualTimes(AndroidResources(RuntimeEnvironment.getApplication()))
            assertEquals("Ouvert jusqu'à 01:15", status.first)
        } finally {
            // setDefault(null) drops the custom zone, so later tests read the JVM's own default
            // again.
            TimeZone.setDefault(null)
        }
    }

    @Test
    fun aPoiToStartFromIsSearchedByTypedText() {
        saveStationDetails()
        val app = RuntimeEnvironment.getApplication()
        // The search activity is built with no intent extras, so the uic reaches it only through
        // this preference, which is written synchronously with commit().
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit().putString(Constants.UIC_SHARED_PREF, uic).commit()
        // the station's POIs load before the first typed text is searched
        GCSchedulers.init(io = Schedulers.trampoline())
        val search = Robolectric.buildActivity(SearchByPoiActivity::class.java).setup().get()
        // Opens the search field before any text is typed.
        search.findViewById<View>(R.id.edit_text_container).performClick()
        val results = search.findViewById<RecyclerView>(R.id.searchFromPoiRecycleView)
        val noResult = search.findViewById<View>(R.id.result_not_found_search_poi)

        // Exactly one stored POI matches this text.
        search.findViewById<EditText>(R.id.search_edit_text).setText("métro")
        waitFor { results.visibility == View.VISIBLE }
        assertEquals(1, results.adapter!!.itemCount)
        assertEquals(View.GONE, noResult.visibility)

        // No POI matches, so the list is hidden and the no-result view is shown.
        search.findViewById<EditText>(R.id.search_edit_text).setText("zzz")
        waitFor { results.visibility == View.GONE }
        assertEquals(View.VISIBLE, noResult.visibility)
    }

    @Test
    fun aPoiLookupWithNoVenueLoadedLeavesNoLoaderShown() {
        saveStationDetails()
        // Only the POI and uic extras are passed, and no map venue is loaded for this screen.
        val details = Robolectric.buildActivity(PoiDetailsActivity::class.java,
            android.content.Intent(RuntimeEnvironment.getApplication(), PoiDetailsActivity::class.java)
                .putExtra(Constants.ARG_POI, "pgl-3").putExtra(Constants.UIC, uic)).setup().get()
        // no indoor map, so no venue: the lookups cannot be made
        val loader = details.findViewById<View>(R.id.loader_poi_details)
        // Each lookup uses a new PellatroManager, and the loader is checked after each call.
        PellatroManager(details).getPlaceByAliasFromSearch("pgl-3")
        assertEquals(View.GONE, loader.visibility)
        PellatroManager(details).getPlaceByAlias("pgl-3")
        assertEquals(View.GONE, loader.visibility)
    }

    /** The station's POIs, as the hub stores them. */
    private fun saveStationDetails() {
        val module = NetworkModule()
        val network = module.provideNetworkConfig()
        val client = module.provideHttpClient(module.provideHttpCache(RuntimeEnvironment.getApplication()), network)
        val api = module.provideStationDetailsApi(module.provideRetrofit(network, Gson(), client))
        // blockingGet waits for the network result on the test thread, and throws if it fails,
        // before the details are saved.
        SaveStationDetailsUseCase(LocalStationDetailsRepository())
            .execute(GetStationDetailsNetworkUseCase(NetworkStationDetailsRepository(api)).execute(uic).blockingGet())
    }
}
