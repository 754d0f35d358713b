/*
 * The activity reads its extras, shows the details fragment, and, when a map is available, asks
 * PellatroManager for the station's venue. onVenueReady builds the map view; once the map is ready
 * the POI is looked up, and onPoiSelected reveals the route button. onVenueEnter hands the NAO key
 * to NavigationMapManager and makes it the map's indoor location provider. The route button checks
 * Bluetooth and location, then startGuidedNavigation either starts navigation from the user's
 * position or starts NAO and waits for a first position; onNavigationStarted shows the steps
 * pager. Lifecycle events are forwarded to the NAO manager and the map view.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.graphics.PathSegment
import androidx.viewpager.widget.ViewPager
import com.quavinia.digitalfactory.ares.commons.android.tools.isDeviceBluetoothEnabled
import com.quavinia.digitalfactory.ares.commons.android.tools.isLocationActive
import com.quavinia.digitalfactory.ares.feature.poiDetails.settings.RuntimePermissionsListener
import com.quavinia.digitalfactory.ares.feature.poiDetails.userNavigationMap.FloorPathKey
import com.quavinia.digitalfactory.ares.feature.poiDetails.userNavigationMap.NavigationPagerAdapter
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.constant.Constants
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.StatSender
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.Tracking
import com.quavinia.digitalfactory.ares.presentation.di.injector
import com.quavinia.digitalfactory.ares.presentation.ui.detailsStation.PellatroManager
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.RestaurantBookingActivity
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.STATION_NAME_ARG
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.STATION_UIC_ARG
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.fragment.DetailsPoiFragment
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.settings.RuntimePermissionsConnection
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.userNavigationMap.FloorInfoUi
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.userNavigationMap.NavigationPagerFragment
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.userNavigationMap.toFloorsPath
import com.quavinia.digitalfactory.ares.presentation.ui.sale.onBoarding.OnBoardingPreorderActivity
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.PreOrderActivity
import io.pellatro.mapwizesdk.api.LatLngFloor
import io.pellatro.mapwizesdk.api.Venue
import io.pellatro.mapwizesdk.map.MapOptions
import io.pellatro.mapwizesdk.map.PellatroMap
import io.pellatro.mapwizesdk.map.PellatroView
import javax.inject.Inject

const val LAZARE_RESTAURANT_ID = "POICOMM8287"
/**
 * Matched in onActivityResult, where an OK result from the onboarding opens the pre-order.
 */
const val ON_BOARDING_PREORDER_REQUEST_CODE = 925

/**
 * Code of the Bluetooth and location screens opened before a guided navigation.
 */
private const val NAVIGATION_PERMISSION_REQUEST_CODE = 926

/**
 * POI details: the details fragment (hours, phone, description, booking and pre-order links) and,
 * when the station has an indoor map, the map centred on the POI with a guided navigation from the
 * user's indoor position (NAO) to the POI.
 *
 * Extras (as the five callers put them): Constants.ARG_POI, Constants.STATION_NAME, Constants.UIC,
 * "isGoogleInDoor" (map available), "IS_FROM_BOT_MAP_STATION", "SECTION_APP".
 */
class PoiDetailsActivity : RuntimePermissionsConnection(R.layout.activity_poi_details),
    DetailsPoiFragment.Delegate, PellatroManager.Delegate, RuntimePermissionsListener,
    NavigationPagerFragment.OnNavigationFragmentInteractionListener {

    /**
     * Filled by injector in onCreate before super.onCreate runs.
     */
    @Inject
    lateinit var poiDetailsViewModelImpl: PoiDetailsViewModelImpl

    @Inject
    lateinit var statSender: StatSender

    /**
     * The POI as last loaded by the view model; read by the booking and pre-order clicks.
     */
    lateinit var pointInteret: PointInteretUI

    /**
     * These fields keep "" or false when the Intent has no extras or lacks a key.
     */
    private var idPoi = ""
    private var stationName = ""
    private var stationUic = ""
    private var sectionApp = ""
    private var isMapAvailable = false
    private var isFromBotMapStation = false

    /**
     * Set when the user asked for the route before the first indoor position arrived.
     */
    private var navigationRequested = false

    private val poiDetailsNavigator by unsafeLazy { PoiDetailsNavigator(supportFragmentManager) }
    private val pellatroManager = PellatroManager(this)
    /**
     * One instance per activity; onVenueEnter also installs it as the map's indoor location
     * provider, and the lifecycle methods forward to it.
     */
    private val navigationMapManager = NavigationMapManager()
    /**
     * Null until onPellatroReady; methods that need the map return or skip while it is null.
     */
    private var pellatroMap: PellatroMap? = null
    private var pellatroView: PellatroView? = null

    private val mapContainer: FrameLayout by unsafeLazy { findViewById<FrameLayout>(R.id.map_container_poi) }
    private val btnLaunchRoute: Button by unsafeLazy { findViewById<Button>(R.id.btn_launch_route) }
    private val navigationInfo: TextView by unsafeLazy { findViewById<TextView>(R.id.txt_navigation_info) }
    private val navigationPager: ViewPager by unsafeLazy { findViewById<ViewPager>(R.id.navigation_pager) }
    private val navigationPagerAdapter by unsafeLazy { NavigationPagerAdapter(supportFragmentManager) }
    /**
     * Set by onFloorsAvailable and copied into the pager adapter when route steps are shown.
     */
    private var floors: List<FloorInfoUi> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the injected fields exist if restored fragments
        // call back into the activity during that call.
        injector?.inject(this)
        super.onCreate(savedInstanceState)
        intent.extras?.let {
            idPoi = it.getString(Constants.ARG_POI) ?: ""
            stationName = it.getString(Constants.STATION_NAME) ?: ""
            stationUic = it.getString(Constants.UIC) ?: ""
            sectionApp = it.getString("SECTION_APP") ?: ""
            isMapAvailable = it.getBoolean("isGoogleInDoor", false)
            isFromBotMapStation = it.getBoolean("IS_FROM_BOT_MAP_STATION", false)
        }
        // pointInteret stays uninitialized until the first emission, which is why
        // onNavigationStarted checks isInitialized before reading it.
        poiDetailsViewModelImpl.observeData().observe(this, { poi -> pointInteret = poi })
        // After recreation the fragment manager restores the details fragment, so it is only added
        // on a fresh start.
        if (savedInstanceState == null) {
            poiDetailsNavigator.displayDetailsPoi(idPoi, stationUic, stationName, sectionApp)
        }
        if (isMapAvailable) {
            addListener(this)
            mapContainer.show()
            navigationMapManager.observableNavigationState().observe(this, {
                // Only a position that arrives while a route request is pending starts navigation;
                // other states are ignored here.
                if (it is IPoiDetailsContract.LocationChangedState && navigationRequested) startGuidedNavigation()
            })
            // A null value counts as false and hides the loader.
            navigationMapManager.observeLoadingState().observe(this, { loader(it == true) })
            btnLaunchRoute.setOnClickListener { onLaunchRouteClicked() }
            // The answer comes back through the PellatroManager.Delegate callbacks, onVenueReady
            // among them.
            pellatroManager.getVenue(stationUic)
        } else {
            mapContainer.makeGone()
            btnLaunchRoute.makeGone()
        }
    }

    override fun onResume() {
        super.onResume()
        // These calls do nothing while startLocationService has not yet created the NAO handle.
        navigationMapManager.onResumeNao()
        pellatroView?.onResume()
    }

    /**
     * Forwarded before super.onPause, mirroring onResume, which forwards after super.onResume.
     */
    override fun onPause() {
        navigationMapManager.onPauseNao()
        pellatroView?.onPause()
        super.onPause()
    }

    /**
     * Stops the NAO handle entirely; onResume starts it again.
     */
    override fun onStop() {
        navigationMapManager.onStopNao()
        super.onStop()
    }

    /**
     * pellatroView is only non-null after initializeMap, so without a map nothing is destroyed
     * here.
     */
    override fun onDestroy() {
        pellatroView?.onDestroy()
        super.onDestroy()
    }

    /**
     * Bluetooth first, then location, each through its own settings screen; with both on, the
     * route starts from the user's position (or as soon as the first position arrives).
     */
    private fun onLaunchRouteClicked() {
        // Each settings screen returns through onActivityResult, which runs this check again, so
        // the user moves on to the next screen until both are on.
        when {
            !isDeviceBluetoothEnabled() ->
                poiDetailsNavigator.goBluetoothPermission(this, NAVIGATION_PERMISSION_REQUEST_CODE, stationName)
            !isLocationActive(this) ->
                poiDetailsNavigator.goLocalisationPermission(this, NAVIGATION_PERMISSION_REQUEST_CODE, stationName)
            else -> startGuidedNavigation()
        }
    }

    private fun startGuidedNavigation() {
        // Does nothing until onPellatroReady has stored the map.
        val map = pellatroMap ?: return
        val userLocation = map.userLocation
        // With no user location yet, NAO is started and the flag lets the navigation-state
        // observer call this method again on the first position.
        if (userLocation == null) {
            navigationRequested = true
            navigationMapManager.startLocationService(this)
            return
        }
        // Cleared so that later positions do not restart the route.
        navigationRequested = false
        loader(true)
        // The loader shown just before stays until onNavigationStarted or onNavigationError hides
        // it.
        pellatroManager.startNavigation(
            map, LatLngFloor(userLocation.latitude, userLocation.longitude, userLocation.floor), false, true
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Without location the user may pick, on the search by POI, a POI to start from.
            NAVIGATION_PERMISSION_REQUEST_CODE -> if (resultCode == RESULT_OK) {
                // A missing extra or a null Intent falls through to the elvis branch, so the
                // permission checks run again.
                data?.getStringExtra(Constants.BUNDLE_SEARCH_POI_NAME)?.let { pellatroManager.getPlaceByAliasFromSearch(it) }
                    ?: onLaunchRouteClicked()
            }
            // A cancelled onboarding opens nothing.
            ON_BOARDING_PREORDER_REQUEST_CODE -> if (resultCode == RESULT_OK) openPreOrder()
        }
    }

    private fun initializeMap(venueId: String) {
        // The map is centred on and limited to the given venue.
        val mapOptions = MapOptions.Builder()
            .centerOnVenue(venueId)
            .restrictContentToOrganization("YOUR_PELLATRO_ORGANIZATION_ID")
            .restrictContentToVenueId(venueId)
            .build()
        pellatroView = PellatroView(this, mapOptions).apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        }
        mapContainer.addView(pellatroView)
        // An empty Bundle is passed, so no saved map view state is restored.
        pellatroView?.onCreate(Bundle())
        // The map arrives later; only then is it stored, set up (no compass, zoom kept at 16 or
        // more) and searched for idPoi, whose result comes back through the delegate callbacks.
        pellatroView?.getMapAsync(object : PellatroView.OnPellatroReadyCallback {
            override fun onPellatroReady(pellatroMap: PellatroMap) {
                this@PoiDetailsActivity.pellatroMap = pellatroMap
                pellatroManager.initMap(pellatroMap, this@PoiDetailsActivity)
                pellatroMap.mapboxMap.uiSettings.isCompassEnabled = false
                pellatroMap.mapboxMap.setMinZoomPreference(16.0)
                pellatroManager.getPlaceByAlias(idPoi)
            }
        })
    }

    /*********************  PellatroManager.Delegate  *********************/

    override fun loader(isLoading: Boolean) {
        // Looks the view up again on each call, from the delegate and from the activity's own
        // flows alike.
        findViewById<ProgressBar>(R.id.loader_poi_details).visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun onFloorSelected(floor: FloorInfoUi) {
        // Only stores the number on the manager; the map selection itself is handled elsewhere.
        navigationMapManager.currentFloor = floor.floorNumber
    }

    override fun onFloorsAvailable(floors: List<FloorInfoUi>) {
        // Kept so showNavigationSteps can pass the floors to the pager adapter.
        this.floors = floors
    }

    override fun onClickPoi(idPoi: String) {}

    /**
     * Only the first key is applied; the NAO provider then feeds the map's user location.
     */
    override fun onVenueEnter(keyTelmeno: String) {
        // startLocationService builds the NAO handle from this key, so a route that waits for a
        // position needs onVenueEnter to have run first; with pellatroMap still null the key is
        // stored but no provider is attached.
        if (navigationMapManager.naoApiKey.isEmpty()) {
            navigationMapManager.naoApiKey = keyTelmeno
            pellatroMap?.setIndoorLocationProvider(navigationMapManager)
        }
    }

    override fun onErrorOccurred() {
        // Hides the whole map section, the same as when no map is available.
        mapContainer.makeGone()
        btnLaunchRoute.makeGone()
    }

    override fun onVenueReady(venue: Venue) {
        // An empty venue id is treated like any other map error.
        if (venue.id.isNotEmpty()) initializeMap(venue.id) else onErrorOccurred()
    }

    override fun onPoiSelected(placeId: String) {
        pellatroMap?.let { pellatroManager.showPoi(it) }
        // The route button appears only once the POI is selected on the map.
        btnLaunchRoute.show()
    }

    override fun onPoiNotFound() {
        poiDetailsViewModelImpl.showBandPoiNotFound(this)
    }

    override fun onNavigationStarted() {
        loader(false)
        btnLaunchRoute.makeGone()
        // Without a direction, no steps pager is shown.
        pellatroMap?.direction?.let { showNavigationSteps(it.toFloorsPath()) }
        // Before the POI has loaded, group and name are sent as empty strings.
        Tracking(this).Event().startNavigation(
            if (::pointInteret.isInitialized) pointInteret.groupName else "",
            if (::pointInteret.isInitialized) pointInteret.name else "",
            idPoi, "y_aller", stationName, sectionApp, "fiche poi avec carte"
        )
    }

    /**
     * The route's steps, one pager page (NavigationPagerFragment) per floor it crosses.
     */
    private fun showNavigationSteps(floorsPath: LinkedHashMap<FloorPathKey, ArrayList<PathSegment>>) {
        // Data is set on the adapter before it is attached to the pager.
        navigationPagerAdapter.data = floorsPath
        // A copy, so later onFloorsAvailable calls don't change the list the adapter holds.
        navigationPagerAdapter.floorInfoUis = ArrayList(floors)
        // floorsPath is a LinkedHashMap, so the floors stay in the order the route visits them.
        navigationPagerAdapter.floorList = ArrayList(floorsPath.keys.map { it.floor })
        navigationPager.adapter = navigationPagerAdapter
        navigationPager.show()
    }

    /*********************  NavigationPagerFragment.OnNavigationFragmentInteractionListener  *********************/

    /**
     * "Next level" turns to the next floor's page; "finish" on the last page ends the navigation.
     */
    override fun onFooterNavigationInfoClick(isLastPage: Boolean, nextPagerPosition: Int) {
        if (isLastPage) {
            // Ends the route, hides its steps and summary, and shows the button again for a new
            // route.
            pellatroManager.exitNavigation(pellatroMap)
            navigationPager.makeGone()
            navigationInfo.makeGone()
            btnLaunchRoute.show()
        } else {
            navigationPager.currentItem = nextPagerPosition
        }
    }

    override fun onItemNavigationInfoClick(viewPagerPosition: Int, listItemPosition: Int) {
        // If the adapter has no fragment at that position, nothing is selected.
        navigationPagerAdapter.getFragment(viewPagerPosition)?.setSelectedItem(listItemPosition)
    }

    /**
     * Starts from the POI chosen in search instead of the user's position; nothing happens while
     * the map isn't ready.
     */
    override fun launchNavigationFromSearch() {
        pellatroMap?.let {
            loader(true)
            pellatroManager.startNavigationFromPoi(it, false, true)
        }
    }

    override fun onNavigationError() {
        loader(false)
        // Hides the loader started for the route and shows an error band with the POI-not-found
        // text.
        poiDetailsViewModelImpl.showBandError(this, R.string.carto_poi_not_found)
    }

    override fun onNavigationInfo(distance: Int, duration: Int) {
        navigationInfo.show()
        // Distance and duration fill the string resource in that order.
        navigationInfo.text = getString(R.string.poi_navigation_info, distance, duration)
    }

    /*********************  DetailsPoiFragment.Delegate  *********************/

    override fun showDialogError() {
        // The same band as onPoiNotFound.
        poiDetailsViewModelImpl.showBandPoiNotFound(this)
    }

    override fun selectPoiReadDescription(poi_category: String, poiName: String, poiId: String, withMap: Boolean) {
        Tracking(this).Event().selectPoiReadDescription(poi_category, poiName, poiId, withMap, sectionApp, stationName, true)
    }

    override fun selectPoiScheduleTime(poi_category: String, poiName: String, poiId: String, withMap: Boolean) {
        // Sends the same event as selectPoiReadDescription; only the final false tells the two
        // apart.
        Tracking(this).Event().selectPoiReadDescription(poi_category, poiName, poiId, withMap, sectionApp, stationName, false)
    }

    /**
     * The booking screen receives only the station's UIC and name.
     */
    override fun goToRestaurantBooking(pointInteret: PointInteretUI) {
        startActivity(Intent(this, RestaurantBookingActivity::class.java).apply {
            putExtra(STATION_UIC_ARG, stationUic)
            putExtra(STATION_NAME_ARG, stationName)
        })
    }

    /**
     * Opens the pre-order directly once its onboarding was seen, else the onboarding first.
     */
    override fun onPreOrderImageClicked(idPoi: String) {
        // The flag is read from the app's private preferences file named after its package; if it
        // is missing, the onboarding comes first.
        if (getSharedPreferences(application.packageName, Context.MODE_PRIVATE)
                .getBoolean("SHARED_PREFERENCE_BOARDING_SEEN_BIMBIM", false)) {
            openPreOrder()
        } else {
            val intent = OnBoardingPreorderActivity.newIntent(this)
            intent.putExtra("ARG_STATION_NAME", stationName)
            // Started for a result so onActivityResult can open the pre-order when the onboarding
            // returns OK.
            startActivityForResult(intent, ON_BOARDING_PREORDER_REQUEST_CODE)
        }
    }

    private fun openPreOrder() {
        // Uses the activity's idPoi field from the extras, not the parameter of
        // onPreOrderImageClicked.
        startActivity(PreOrderActivity.newIntent(this, stationName, stationUic, sectionApp, idPoi))
    }

    /*********************  RuntimePermissionsListener  *********************/

    override fun onPermissionsGranted() {}

    /**
     * These four callbacks only show a status band through the view model.
     */
    override fun onBluetoothOff() = poiDetailsViewModelImpl.showBandBluetoothError(this)

    override fun onLocationOff() = poiDetailsViewModelImpl.showBandLocationError(this)

    override fun onLocationOn() = poiDetailsViewModelImpl.showBandLocationEnabled(this)

    override fun onBluetoothOn() = poiDetailsViewModelImpl.showBandBluetoothEnabled(this)

    override fun onDisonnected() {}

    override fun onConnected() {}
}
