/*
 * Shows one station's screen. It reads the launch options, keeps the favorite toggle in step with
 * FavoriteStationsViewModel, and shows either an indoor map with a bottom-sheet search or a plain
 * search list, depending on isMapAvailable. On the map path, PellatroManager looks up the venue
 * and the map view is built once a venue id comes back. NavigationMapManager then reports location
 * status and fixes through LiveData, and these drive the location button and the floor selector.
 * StationDetailsViewModel supplies station, POI, error and loading states. The bottom navigation
 * bar replaces this activity with the sibling station screens.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.detailsStation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.telmeno.naosdk.api.external.TNAOFIXSTATUS
import com.robertlevonyan.views.customfloatingactionbutton.FloatingActionButton
import com.quavinia.digitalfactory.ares.commons.android.tools.isDeviceBluetoothEnabled
import com.quavinia.digitalfactory.ares.commons.android.tools.isLocationActive
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.feature.poiDetails.PositionClickState
import com.quavinia.digitalfactory.ares.feature.poiDetails.PositionViewState
import com.quavinia.digitalfactory.ares.feature.poiDetails.settings.RuntimePermissionsListener
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.getConfig
import com.quavinia.digitalfactory.ares.presentation.common.os.forceLoad
import com.quavinia.digitalfactory.ares.presentation.common.os.hideFavoriteStationView
import com.quavinia.digitalfactory.ares.presentation.common.os.hideNavigationBottom
import com.quavinia.digitalfactory.ares.presentation.common.os.hideSwitchStationView
import com.quavinia.digitalfactory.ares.presentation.common.os.hide
import com.quavinia.digitalfactory.ares.presentation.common.os.hideKeyBoard
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.os.showNavigationBottom
import com.quavinia.digitalfactory.ares.presentation.common.os.startPlusAnimation
import com.quavinia.digitalfactory.ares.presentation.common.os.runLayoutAnimation
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.di.injector
import com.quavinia.digitalfactory.ares.presentation.common.tools.navigation.withArgs
import com.quavinia.digitalfactory.ares.presentation.common.tools.constant.Constants
import com.quavinia.digitalfactory.ares.presentation.common.tools.navigation.args
import com.quavinia.digitalfactory.ares.presentation.ui.goTo
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.Tracking
import com.quavinia.digitalfactory.ares.presentation.common.tools.viewmodel.Failed
import com.quavinia.digitalfactory.ares.presentation.common.views.headbands.HeadBandsBar
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.ChatBotFragment
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.MovableFloatingActionButton
import com.quavinia.digitalfactory.ares.presentation.ui.discover.DiscoverActivity
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.EssentialsActivity
import com.quavinia.digitalfactory.ares.presentation.ui.favorites.FavoriteStationsViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.levelPoi.LevelPoiFragment
import com.quavinia.digitalfactory.ares.presentation.ui.netWorkingError.NetworkingErrorFragment
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.IPoiDetailsContract
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.NavigationMapManager
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PoiDetailsActivity
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PointInteretUI
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.adapter.FloorListAdapter
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.settings.RuntimePermissionsConnection
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.userNavigationMap.FloorInfoUi
import com.quavinia.digitalfactory.ares.presentation.ui.poiSearch.SearchPoiFragment
import com.quavinia.digitalfactory.ares.presentation.ui.settings.SettingsActivity
import com.quavinia.digitalfactory.ares.presentation.ui.trains.PivActivity
import com.quavinia.digitalfactory.ares.presentation.ui.trains.details.PivDetailsActivity
import io.pellatro.mapwizesdk.api.Venue
import io.pellatro.mapwizesdk.map.FollowUserMode
import io.pellatro.mapwizesdk.map.MapOptions
import io.pellatro.mapwizesdk.map.PellatroMap
import io.pellatro.mapwizesdk.map.PellatroView
import javax.inject.Inject

/**
 * Receives callbacks from its own map manager, the floor list adapter, the level, network-error
 * and chat bot fragments and the permission flow. Each interface lands in one of the overrides
 * below, so those components act on the map, the fragments and the navigation bar through this
 * activity.
 */
class DetailsStationActivity : RuntimePermissionsConnection(R.layout.details_station_activity),
    IStationDetailsContract.ViewCapabilities, IStationDetailsContract.ViewListeners,
    PellatroManager.Delegate,
    FloorListAdapter.OnItemFloorClickListener,
    LevelPoiFragment.OnLevelPoiFragmentInteractionListener,
    NetworkingErrorFragment.OnNetworkingErrorFragmentInteractionListener,
    RuntimePermissionsListener,
    ChatBotFragment.Delegate {

    companion object {
        /**
         * Packs the launch options into Args and attaches them to the intent. onCreate reads them
         * back through the args delegate. A null image URL is stored as an empty string.
         */
        fun newIntent(
            caller: Context, stationName: String, stationUic: String, stationImageUrl: String?, isMapAvailable: Boolean,
            isMomentsAvailable: Boolean, isPreOrderAvailable: Boolean, isBotAvailable: Boolean, isGPAvailable: Boolean,
            directLineKey: String
        ): Intent {
            val intent = Intent(caller, DetailsStationActivity::class.java)
            // Args takes its values by position in an order that differs from this method's
            // parameters: isGPAvailable and directLineKey come before isBotAvailable. Any change
            // here must follow the Args constructor order.
            val args = Args(
                stationName, stationUic, stationImageUrl ?: "", isMapAvailable, isMomentsAvailable, isPreOrderAvailable,
                isGPAvailable, directLineKey, isBotAvailable
            )
            return intent.withArgs(args)
        }
    }

    private lateinit var stationName: String
    private lateinit var stationUIC: String
    /**
     * These flags are copied from args in onCreate. They are passed unchanged to every favorites
     * call and to every sibling screen opened from the bottom bar.
     */
    private var isMapAvailable = false
    private var isMomentsAvailable = false
    private var isPreOrderAvailable = false
    private var isBotAvailable = false
    private var isGPAvailable = false
    private var stationImageUrl: String? = null
    private val stationDetailsNavigator by unsafeLazy {
        StationDetailsNavigator()
    }
    private var isFavoriteStation = false

    /**
     * Both stay null unless the map path reaches initializeMap. The lifecycle overrides use safe
     * calls, so they do nothing on screens without a map.
     */
    private var pellatroMap: PellatroMap? = null
    private var pellatroView: PellatroView? = null

    /**
     * Set only by initBottomSheetBehavior on the map path. Reading it anywhere else throws
     * UninitializedPropertyAccessException, which is why setExpandBottomSheetBehavior checks
     * isMapAvailable first.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<RelativeLayout>
    private var navigationMapManager = NavigationMapManager()

    private var isUserInteracting: Boolean = false
    /**
     * True while a position is awaited: after checkUserFollow found no user location, or after a
     * floor was selected. onLocationChanged consumes it on the next non-null fix, recentres the
     * map and clears it.
     */
    private var getCurrentPosition = false
    private lateinit var floorListAdapter: FloorListAdapter
    /**
     * The selected floor number, starting at 0. onFloorSelected copies it into floorListAdapter
     * and navigationMapManager so the list highlight and the location provider agree.
     */
    private var currentFloor = 0

    /**
     * Both view models are filled by injector in onCreate, before super.onCreate. Nothing may
     * touch them before that call.
     */
    @Inject
    lateinit var favoriteStationsViewModel: FavoriteStationsViewModel

    @Inject
    lateinit var stationDetailsViewModel: StationDetailsViewModel

    private val chatBotBtn: MovableFloatingActionButton by unsafeLazy { findViewById(R.id.chat_bot_btn) }
    private var directLineKey: String = ""
    /**
     * Built in init with this activity as its delegate, so it already exists when onCreate calls
     * getVenue.
     */
    private val pellatroManager: PellatroManager
    private val mapContainer: FrameLayout by unsafeLazy { findViewById<FrameLayout>(R.id.map_container_sdk) }
    private val btnLocation: ImageView by unsafeLazy { findViewById<ImageView>(R.id.btn_location) }

    private val args: Args by args()


    init {
        pellatroManager = PellatroManager(this)
    }

    /**
     * Injection comes first because the favorites and station view models are observed a few lines
     * later. stationUIC is assigned before super.onCreate, while the other fields are copied from
     * args afterwards.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        injector?.inject(this)
        stationUIC = args.stationUic
        super.onCreate(savedInstanceState)

        // favoriteAction can be null, so every use goes through a safe call and is skipped when
        // the view is absent.
        favoriteAction?.forceLoad()

        floorListAdapter = FloorListAdapter(this)
        stationName = args.stationName
        isMapAvailable = args.isMapAvailable
        stationImageUrl = args.stationImageUrl
        isMomentsAvailable = args.isMomentsAvailable
        isPreOrderAvailable = args.isPreOrderAvailable
        isBotAvailable = args.isBotAvailable
        directLineKey = args.directLineKey
        isGPAvailable = args.isGPAvailable


        // The tap chooses remove or add from the current isFavoriteStation. The flag itself
        // changes only when one of the favorite observers receives the result, so two quick taps
        // can both see the old value.
        favoriteAction?.setOnClickListener {
            if (isFavoriteStation) {
                favoriteStationsViewModel.removeStationFromFavorites(
                    stationUIC, stationName, stationImageUrl
                        ?: "", isMapAvailable, isMomentsAvailable, isPreOrderAvailable, isBotAvailable
                )
            } else {
                favoriteStationsViewModel.addStationToFavorites(
                    stationUIC, stationName, stationImageUrl
                        ?: "", isMapAvailable, isMomentsAvailable, isPreOrderAvailable, isBotAvailable
                )
            }
        }
        favoriteStationsViewModel.observeFavoriteStationStatus().observe(this,
            isFavoriteStationObserver)
        favoriteStationsViewModel.observeAddFavoriteStation().observe(this,
            addStationToFavoritesObserver)
        favoriteStationsViewModel.observeRemoveFavoriteStation().observe(this,
            removeStationFromFavoritesObserver)
        findViewById<TextView>(R.id.toolbar_station_title).text = stationName

        configFloatingActionButtonColor(true)
        // Map path. getVenue starts the venue lookup. Its result comes back through onVenueReady,
        // then setVenueResult, then initializeMap. The bottom sheet, the location button and the
        // floor selector are wired only in this branch.
        if (isMapAvailable) {
            pellatroManager.getVenue(stationUIC)
            initBottomSheetBehavior()
            initLocationClickListener()
            addListener(this)
            initFloorClickListener()
            // The !! turns a null click state into a NullPointerException. Only NAO_ERROR has an
            // effect in handleClickBtnPosition.
            navigationMapManager.observePositionButtonClickState().observe(this, {
                handleClickBtnPosition(it!!)
            })
            // Receives the result of onClickPoi's lookup. It opens the POI details screen and
            // sends the selection tracking event. Any other state type is ignored.
            stationDetailsViewModel.observePoiDetailsState().observe(this, {
                if (it is IStationDetailsContract.PoiDetailsState) {
                    displayDetailsPoi(it.poi.id)
                    showPoiMarker(it.poi)
                }
            })
            // Status changes and location fixes from the indoor provider are routed here. Other
            // navigation states are ignored.
            navigationMapManager.observableNavigationState().observe(this, {
                when (it) {
                    is IPoiDetailsContract.LocationStatusChangedState -> onLocationStatusChanged(it.tnaofixstatus)
                    is IPoiDetailsContract.LocationChangedState -> onLocationChanged(it.location)
                }
            })
            findViewById<CardView>(R.id.card_action_switch_station).setOnClickListener {
                switchStation()
            }
            findViewById<AppCompatImageButton>(R.id.ic_switch).setOnClickListener {
                switchStation()
            }
        } else {
            val detailsFragContainer = findViewById<FrameLayout>(R.id.frame_details_station)
            detailsFragContainer.show()
            val mapContainer = findViewById<View>(R.id.map_layout)
            mapContainer.makeGone()
        }
        // The bot icon depends on the isNoel flag of the app config. The button is movable and
        // starts with an attention animation.
        val icon = if (getConfig().isNoel) R.drawable.ic_bot_nole else R.drawable.ic_bot_send
        chatBotBtn.setImageDrawable(getDrawable(icon))
        chatBotBtn.setOnClickListener {
            stationDetailsNavigator.openChatBot(
                supportFragmentManager, isMapAvailable, stationName, stationUIC, directLineKey
            )
        }
        chatBotBtn.startPlusAnimation()
        stationDetailsViewModel.observeErrorScreenState().observe(this, {
            showErrorNetwork()
        })

        // A successful station details state opens the search screen for this station. Failed is
        // only logged.
        stationDetailsViewModel.observeStationDetailsState().observe(this, {
            when (it) {
                is Failed -> showError(it.error)
                is IStationDetailsContract.StationDetailsState -> {
                    redirectToSearchPoi(stationUIC, stationName)
                }
            }
        })
        // This observer and the one below drive the same loader. Whichever emits last decides: if
        // one emits false while the other is still loading, the loader is hidden anyway.
        stationDetailsViewModel.observeLoadingState().observe(this, {
            findViewById<ProgressBar>(R.id.loader_details_station).visibility =
                if (it == true) View.VISIBLE else View.GONE
        })
        navigationMapManager.observeLoadingState().observe(this, {
            findViewById<ProgressBar>(R.id.loader_details_station).visibility =
                if (it == true) View.VISIBLE else View.GONE
        })
        // Stores the current station's UIC under UIC_SHARED_PREF, replacing any earlier station.
        // apply writes it asynchronously.
        sharedPreferences.edit().putString(
            Constants.UIC_SHARED_PREF, stationUIC
        ).apply()
        configBottomNavigationView(stationUIC, stationName)
        // Starts the station details request. The observers above are already registered, so the
        // loading, error and details states reach them.
        stationDetailsViewModel.sendStationUic(stationUIC)
        // The centre search button selects the search tab, switches the button to its active
        // colours and reopens the search fragment.
        findViewById<FloatingActionButton>(R.id.search_navigation_view).setOnClickListener {
            findViewById<BottomNavigationView>(R.id.app_navigation_bar).selectedItemId = R.id
                .search
            configFloatingActionButtonColor(true)
            redirectToSearchPoi(stationUIC, stationName)
        }
        // The tracked screen name tells map and non-map stations apart. The same two labels are
        // reused for the favorites and switch-station events.
        if (isMapAvailable)
            sendTrackingClickNavigationBottom(
                "recherche", "recherche pois avec carte"
            )
        else
            sendTrackingClickNavigationBottom(
                "recherche", "recherche pois sans carte"
            )
    }

    /**
     * Result of a favorite-status query. null counts as not favorite. The status is also pushed to
     * SearchPoiFragment when one is attached under its class-name tag.
     */
    private val isFavoriteStationObserver = Observer<Boolean> {
        favoriteAction?.setImageResource(if (it == true) R.drawable.ic_favorite_on else R
            .drawable.ic_favorite_off)
        isFavoriteStation = it ?: false
        val searchPoIFragment: SearchPoiFragment? =
            supportFragmentManager.findFragmentByTag(SearchPoiFragment::class.java.name) as SearchPoiFragment?
        searchPoIFragment?.updateFavoriteStationStatus(isFavoriteStation)
    }

    /**
     * Result of an add call: true means the station is now a favorite. It updates the icon, the
     * flag and the search fragment the same way as the status observer, then sends the favorite
     * tracking event.
     */
    private val addStationToFavoritesObserver = Observer<Boolean> {
        favoriteAction?.setImageResource(if (it == true) R.drawable.ic_favorite_on else R
            .drawable.ic_favorite_off)
        isFavoriteStation = it ?: false
        val searchPoIFragment: SearchPoiFragment? =
            supportFragmentManager.findFragmentByTag(SearchPoiFragment::class.java.name) as SearchPoiFragment?
        searchPoIFragment?.updateFavoriteStationStatus(isFavoriteStation)
        val section = if (isMapAvailable) "recherche pois avec carte" else "recherche pois sans carte"
        val clickSource = "recherche"

        Tracking(this).Event().sendFavoriteStationEvent(stationName, !isFavoriteStation, section, clickSource)
    }

    /**
     * The value is read inverted: true means the removal succeeded. For example, true gives
     * ic_favorite_off and isFavoriteStation = false, while false or null gives ic_favorite_on and
     * true.
     */
    private val removeStationFromFavoritesObserver = Observer<Boolean> {
        favoriteAction?.setImageResource(if (it == true) R.drawable.ic_favorite_off else R.drawable.ic_favorite_on)
        isFavoriteStation = !(it ?: false)
        val searchPoIFragment: SearchPoiFragment? =
            supportFragmentManager.findFragmentByTag(SearchPoiFragment::class.java.name) as SearchPoiFragment?
        searchPoIFragment?.updateFavoriteStationStatus(isFavoriteStation)
        val section = if (isMapAvailable) "recherche pois avec carte" else "recherche pois sans carte"
        val clickSource = "recherche"

        Tracking(this).Event().removeFavoriteStationEvent(stationName, section, clickSource)
    }

    /**
     * Retry from the network error dialog resends the UIC, which reruns the whole station details
     * load.
     */
    override fun onRefreshClicked() {
        stationDetailsViewModel.sendStationUic(stationUIC)
    }

    override fun onRefreshDismissed() {
        onBackPressed()
    }

    /**
     * Start and resume are forwarded to the map view after super, while pause, stop and destroy
     * are forwarded before super. The navigation manager is paused and stopped in step with the
     * map.
     */
    override fun onStart() {
        super.onStart()
        pellatroView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        pellatroView?.onResume()
        navigationMapManager.onResumeNao()
        // The favorite status is queried again on every resume, so a change made on another screen
        // shows here. checkVisibility restores the bottom bar when no fragment is stacked.
        favoriteStationsViewModel.checkStationIsFavorite(
            stationUIC, stationName, stationImageUrl ?: "", isMapAvailable, isMomentsAvailable, isPreOrderAvailable,
            isBotAvailable
        )
        checkVisibility()
        this.hideFavoriteStationView()
        this.hideSwitchStationView()
    }

    override fun onPause() {
        navigationMapManager.onPauseNao()
        pellatroView?.onPause()
        super.onPause()
    }

    override fun onStop() {
        navigationMapManager.onStopNao()
        pellatroView?.onStop()
        super.onStop()
    }

    /**
     * Detaches the three favorite observers before the map view is destroyed.
     */
    override fun onDestroy() {
        favoriteStationsViewModel.observeRemoveFavoriteStation().removeObserver(removeStationFromFavoritesObserver)
        favoriteStationsViewModel.observeAddFavoriteStation().removeObserver(addStationToFavoritesObserver)
        favoriteStationsViewModel.observeFavoriteStationStatus().removeObserver(isFavoriteStationObserver)
        pellatroView?.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        pellatroView?.onLowMemory()
    }

    /**
     * RESULT_OK with an empty intent tells the caller that the user asked to switch station. The
     * event is tracked before the activity finishes.
     */
    private fun switchStation() {
        setResult(Activity.RESULT_OK, Intent())
        val section = if (isMapAvailable) "recherche pois avec carte" else "recherche pois sans carte"
        val sectionClickSource = "recherche"
        Tracking(this).Event().sendSwitchStationEvent(section, sectionClickSource, stationName)
        finish()
    }

    /**
     * The icon starts disabled when Bluetooth or location is off. On tap, Bluetooth is checked
     * first, then location. Each missing one opens its permission screen with
     * LAUNCH_POSITION_FROM_SEARCH, and onActivityResult picks up the return.
     */
    private fun initLocationClickListener() {
        if (!isDeviceBluetoothEnabled() || !isLocationActive(this)) {
            btnLocation.setImageResource(R.drawable.btn_location_disabled)
        }
        btnLocation.setOnClickListener {
            if (!isDeviceBluetoothEnabled()) {
                stationDetailsNavigator.goBluetoothPermission(
                    this, Constants.LAUNCH_POSITION_FROM_SEARCH, stationName
                )
            } else if (!isLocationActive(this)) {
                stationDetailsNavigator.goLocalisationPermission(
                    this, Constants.LAUNCH_POSITION_FROM_SEARCH, stationName
                )
            } else {
                // The loader appears only while no position is known. onLocationChanged or a
                // NAO_ERROR click state hides it again.
                if (navigationMapManager.userPosition == null) {
                    findViewById<ProgressBar>(R.id.loader_details_station).visibility =
                        View.VISIBLE
                }
                isUserInteracting = false
                checkUserFollow()
            }
        }
    }

    /**
     * With no user location on the map, it starts the location service and waits for a fix through
     * getCurrentPosition. Otherwise each call cycles the follow mode: NONE goes to FOLLOW_USER,
     * FOLLOW_USER goes to FOLLOW_USER_AND_HEADING, and FOLLOW_USER_AND_HEADING goes back to
     * FOLLOW_USER.
     */
    private fun checkUserFollow() {
        // A null map also yields a null userLocation, so before the map is ready this branch
        // starts the service and no follow mode is set.
        if (pellatroMap?.userLocation == null) {
            navigationMapManager.startLocationService(this)
            getCurrentPosition = true
        } else {
            getCurrentPosition = false
            when (pellatroMap?.followUserMode) {
                FollowUserMode.NONE, FollowUserMode.FOLLOW_USER_AND_HEADING -> {
                    pellatroMap?.setFollowUserMode(FollowUserMode.FOLLOW_USER)
                }
                FollowUserMode.FOLLOW_USER -> {
                    pellatroMap?.setFollowUserMode(FollowUserMode.FOLLOW_USER_AND_HEADING)
                }
                else -> {}
            }
        }
    }

    /**
     * Each call creates and shows a new dialog under the tag fragment_network_error. Its retry and
     * dismiss buttons come back through onRefreshClicked and onRefreshDismissed.
     */
    private fun showErrorNetwork() {
        val fragmentNetworkError = NetworkingErrorFragment()
        fragmentNetworkError.show(supportFragmentManager, "fragment_network_error")
    }

    /**
     * Despite its name, this only sends the selectPoi tracking event with the POI's group, name,
     * id and station.
     */
    private fun showPoiMarker(poi: PointInteretUI) {
        val tracking = Tracking(this)
        tracking.Event().selectPoi(poi.groupName, poi.name, poi.id, stationName)
    }

    private fun onFloorChanged(floor: FloorInfoUi) {
        currentFloor = floor.floorNumber
        setSelectedFloor(floor.name)
    }

    /**
     * Any exception while updating the level label is swallowed, so a missing view leaves the
     * label unchanged.
     */
    private fun setSelectedFloor(floorName: String) {
        try {
            findViewById<TextView>(R.id.selected_level_info).text = floorName
        } catch (e: Exception) {
        }
    }

    /**
     * Runs the same favorite-status query as onResume. The answer arrives in
     * isFavoriteStationObserver.
     */
    fun checkStationIsFavorite() {
        favoriteStationsViewModel.checkStationIsFavorite(
            stationUIC, stationName, stationImageUrl ?: "",
            isMapAvailable, isMomentsAvailable, isPreOrderAvailable, isBotAvailable
        )
    }

    /**
     * Tapping the level label opens the floor list with its layout animation. The close button
     * hides the list again.
     */
    private fun initFloorClickListener() {
        findViewById<RelativeLayout>(R.id.layout_selected_level).setOnClickListener {
            findViewById<RecyclerView>(R.id.floor_list).runLayoutAnimation()
            configVisibilityListFloor(true)
        }
        findViewById<ImageView>(R.id.btn_close_floor_list).setOnClickListener {
            configVisibilityListFloor(false)
        }
    }

    /**
     * Floors are ordered from highest to lowest, so 0, 2, -1 are listed as 2, 0, -1. The adapter
     * gets a mutable copy plus the current floor to highlight, and the layout manager and adapter
     * are set again on every call.
     */
    private fun initFloorList(floors: List<FloorInfoUi>) {
        val floorList = floors.sortedByDescending { it.floorNumber }
        with(floorListAdapter) {
            setOnItemFloorClickListener(this@DetailsStationActivity)
            data = floorList.toMutableList()
            this.currentFloor = this@DetailsStationActivity.currentFloor
        }
        findViewById<RecyclerView>(R.id.floor_list).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.floor_list).adapter = floorListAdapter
    }

    /**
     * Resets the location icon to ENABLED and hands the selection to onFloorSelected, which moves
     * the map. The adapter is then refreshed so the new floor is highlighted.
     */
    override fun onFloorItemClick(view: View, floorInfo: FloorInfoUi) {
        changeImageBtnLocalisation(PositionViewState.ENABLED)
        currentFloor = floorInfo.floorNumber
        onFloorSelected(floorInfo)
        floorListAdapter.currentFloor = currentFloor
        floorListAdapter.notifyDataSetChanged()
    }

    /**
     * The list and its close button are shown together, and the level label is hidden while they
     * are visible, and the reverse.
     */
    private fun configVisibilityListFloor(isFloor: Boolean) {
        findViewById<RecyclerView>(R.id.floor_list).visibility = if (isFloor) View.VISIBLE
        else View.GONE
        findViewById<ImageView>(R.id.btn_close_floor_list).visibility = if (isFloor) View.VISIBLE
        else View.GONE
        findViewById<RelativeLayout>(R.id.layout_selected_level).visibility = if (isFloor) View
            .GONE
        else View.VISIBLE
    }

    /**
     * With a map, the search goes into the carto fragment inside the bottom sheet. Without one,
     * the plain search fragment fills the details frame. Either way, the bottom bar and the search
     * button are shown again.
     */
    private fun redirectToSearchPoi(stationUIC: String, stationName: String) {
        configVisibilitySearchMap()
        if (isMapAvailable) stationDetailsNavigator.displaySearchPoiCartoFragment(
            supportFragmentManager, stationUIC, stationName
        )
        else
            stationDetailsNavigator.displaySearchPoiFragment(
                supportFragmentManager, stationUIC, stationName
            )
        findViewById<BottomNavigationView>(R.id.app_navigation_bar).show()
        findViewById<FloatingActionButton>(R.id.search_navigation_view).show()
    }

    private fun changeImageBtnLocalisation(positionViewState: PositionViewState) {
        //In case user has not enabled the bluetooth or localisation, disable location icon must be displayed (already displayed).
        if (isDeviceBluetoothEnabled() && isLocationActive(this)) {
            // Maps each position state to its button image. Any other state leaves the image as it
            // is.
            when (positionViewState) {
                PositionViewState.CENTRED -> btnLocation.setImageResource(
                    R.drawable.btn_localisation_centred
                )
                PositionViewState.DISABLED -> btnLocation.setImageResource(
                    R.drawable.btn_location_disabled
                )
                PositionViewState.ENABLED -> btnLocation.setImageResource(R.drawable.btn_localisation)
                PositionViewState.ROTATED -> btnLocation.setImageResource(
                    R.drawable.btn_localisation_rotated
                )
                else -> {}
            }
        }
    }

    private fun initializeMap(venueId: String) {
        // Centres the map on the venue and restricts content to that venue and the given
        // organization.
        val mapOptions = MapOptions.Builder()
            .centerOnVenue(venueId)
            .restrictContentToOrganization("YOUR_PELLATRO_ORGANIZATION_ID")
            .restrictContentToVenueId(venueId)
            .build()
        pellatroView = PellatroView(this, mapOptions)
        pellatroView!!.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams
                .MATCH_PARENT
        )
        mapContainer.addView(pellatroView)
        // The view is created with an empty Bundle, so no saved map state is restored. It may be
        // built after the activity has already started or resumed, because the venue id arrives
        // later. These checks bring it to the activity's current state, and later transitions come
        // from the forwarding overrides.
        pellatroView?.onCreate(Bundle())
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) pellatroView?.onStart()
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) pellatroView?.onResume()
        // pellatroMap stays null until this callback fires, so every earlier pellatroMap?. call does
        // nothing. The location button is only shown once the map is ready.
        pellatroView?.getMapAsync(object : PellatroView.OnPellatroReadyCallback {
            // Keeps the map for the location, floor and follow-mode calls. It also hands the map
            // to PellatroManager, turns off the compass and sets 16.0 as the minimum zoom, so the
            // user cannot zoom out further than that level.
            override fun onPellatroReady(pellatroMap: PellatroMap) {
                this@DetailsStationActivity.pellatroMap = pellatroMap
                pellatroManager.initMap(pellatroMap, this@DetailsStationActivity)
                pellatroMap.mapboxMap.uiSettings.isCompassEnabled = false
                pellatroMap.mapboxMap.setMinZoomPreference(16.0)
                btnLocation.show()
                FollowUserButtonManager(
                    pellatroMap, btnLocation
                )
            }
        })
    }

    /**
     * Station loading failures are only logged. Nothing is shown to the user.
     */
    private fun showError(error: Throwable) {
        Logger.e("error on DetailsStations Details $error")
    }

    /**
     * Marks search as the current tab. Each other tab starts its screen with the same station
     * arguments and finishes this activity, so the stack keeps one station screen.
     * PivActivity.newIntent takes the UIC before the name.
     */
    private fun configBottomNavigationView(stationUIC: String, stationName: String) {
        findViewById<BottomNavigationView>(R.id.app_navigation_bar).selectedItemId = R.id.search
        findViewById<BottomNavigationView>(R.id.app_navigation_bar).setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.essential -> {
                    startActivity(
                        EssentialsActivity.newIntent(
                            this@DetailsStationActivity, stationName, stationUIC, stationImageUrl,
                            isMapAvailable, isMomentsAvailable, isPreOrderAvailable,
                            isBotAvailable, isGPAvailable, directLineKey
                        )
                    )
                    finish()
                }
                R.id.discover -> {
                    startActivity(
                        DiscoverActivity.newIntent(
                            this@DetailsStationActivity, stationName, stationUIC, stationImageUrl,
                            isMapAvailable, isMomentsAvailable, isPreOrderAvailable,
                            isBotAvailable, isGPAvailable, directLineKey
                        )
                    )
                    finish()
                }
                R.id.trains -> {
                    startActivity(
                        PivActivity.newIntent(
                            this@DetailsStationActivity, stationUIC, stationName, stationImageUrl,
                            isMapAvailable, isMomentsAvailable, isPreOrderAvailable,
                            isBotAvailable, isGPAvailable, directLineKey
                        )
                    )
                    finish()
                }
                R.id.settings -> {
                    startActivity(
                        SettingsActivity.newIntent(
                            this@DetailsStationActivity, stationName, stationUIC, stationImageUrl,
                            isMapAvailable, isMomentsAvailable, isPreOrderAvailable,
                            isBotAvailable, isGPAvailable, directLineKey
                        )
                    )
                    finish()
                }
                // Search does not leave the activity. It reopens the search fragment and sets the
                // active colours on the search button.
                R.id.search -> {
                    redirectToSearchPoi(stationUIC, stationName)
                    configFloatingActionButtonColor(true)
                }
            }
            // Returning true for every item keeps the tapped item shown as selected.
            true
        }
    }

    /**
     * Opens the POI details screen with the section set to recherche. isGoogleInDoor carries the
     * map availability.
     */
    override fun displayDetailsPoi(idPoi: String) {
        val poiDetailsIntent = Intent(this, PoiDetailsActivity::class.java).apply {

            val bundle = Bundle()
            bundle.putString(Constants.ARG_POI, idPoi)
            bundle.putString(Constants.STATION_NAME, stationName)
            bundle.putString(Constants.UIC, stationUIC)
            bundle.putBoolean("isGoogleInDoor", isMapAvailable)
            bundle.putString("SECTION_APP", "recherche")
            putExtras(bundle)
        }
        startActivity(poiDetailsIntent)
    }

    /**
     * Shows the details frame, closes the keyboard and shows the level list for the named POI. The
     * last argument is false here and true in displayLevelPoiByCategory. Both send the same liste
     * pois 3 tracking.
     */
    override fun displayLevelPoi(namePoi: String, uic: String) {
        findViewById<FrameLayout>(R.id.frame_details_station).show()
        findViewById<RelativeLayout>(R.id.container).hideKeyBoard()
        stationDetailsNavigator.displayLevelPoi(
            supportFragmentManager, namePoi, uic, true, isMapAvailable, stationName, false
        )
        sendTrackingClickNavigationBottom(
            "recherche", "liste pois 3"
        )
    }

    /**
     * Dismisses any banner, shows the category list in the details frame and hides the bottom
     * navigation. checkVisibility brings the bar back once the back stack is empty.
     */
    override fun displayPoiByCategory(uic: String, category: String, isFromStationDetails: Boolean) {
        findViewById<FrameLayout>(R.id.frame_details_station).show()
        HeadBandsBar.dismiss(this)
        stationDetailsNavigator.displayPoiByCategory(
            supportFragmentManager, uic, category, isFromStationDetails, stationName
        )
        findViewById<RelativeLayout>(R.id.container).hideKeyBoard()
        sendTrackingClickNavigationBottom(
            "recherche", "liste pois 2"
        )
        this.hideNavigationBottom()
    }

    override fun displayLevelPoiByCategory(namePoi: String, uic: String) {
        stationDetailsNavigator.displayLevelPoi(
            supportFragmentManager, namePoi, uic, true, isMapAvailable, stationName, true
        )
        sendTrackingClickNavigationBottom(
            "recherche", "liste pois 3"
        )
    }

    override fun onPermissionsGranted() {
    }

    /**
     * Reacts only to an OK result from the permission screens opened by the location button.
     * Location must be active and the returned data must report Bluetooth as activated. Then it
     * shows the loader if no position is known and runs the same follow logic as a button tap.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Constants.LAUNCH_POSITION_FROM_SEARCH && resultCode == Activity
                .RESULT_OK) {
            if (isLocationActive(this)) {
                if (data != null) {
                    run {
                        if (data.getBooleanExtra(Constants.BUNDLE_BLUETOOTH_ACTIVATED, false)) {
                            if (navigationMapManager.userPosition == null) {
                                findViewById<ProgressBar>(R.id.loader_details_station).visibility =
                                    View.VISIBLE
                            }
                            checkUserFollow()
                        }
                    }
                }
            }
        }
    }

    /**
     * true gives a dark button with a white icon. false inverts both colours.
     */
    override fun configFloatingActionButtonColor(isSearchPoi: Boolean) {
        findViewById<FloatingActionButton>(R.id.search_navigation_view).setFabColor(
            if (isSearchPoi) ContextCompat.getColor(this, R.color.blackCarbon) else ContextCompat.getColor
                (this, R.color.white)
        )
        findViewById<FloatingActionButton>(R.id.search_navigation_view).setFabIconColor(
            ContextCompat.getColor(this, if (isSearchPoi) R.color.white else R.color.blackCarbon)
        )
    }

    /**
     * The bottom bar and the search button are always shown or hidden together. A POI details view
     * hides both.
     */
    override fun displayBottomNavigationView(isDetailsPoi: Boolean) {
        findViewById<BottomNavigationView>(R.id.app_navigation_bar).visibility = if (isDetailsPoi)
            View.GONE else View.VISIBLE
        findViewById<FloatingActionButton>(R.id.search_navigation_view).visibility = if
            (!isDetailsPoi) View.VISIBLE else View.GONE
    }

    /**
     * Expanding the sheet dismisses banners, darkens the toolbar and status spacer, whitens the
     * title and hides the search badge. Collapsing restores the transparent toolbar, closes the
     * keyboard and shows the badge.
     */
    private fun initBottomSheetBehavior() {
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById<RelativeLayout>(R.id.search_carto_content))
        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(
                bottomSheet: View, @BottomSheetBehavior.State newState: Int
            ) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        HeadBandsBar.dismiss(this@DetailsStationActivity)
                        findViewById<View>(R.id.space).setBackgroundResource(R.color.blackCarbon)
                        findViewById<View>(R.id.toolbarDetailsStation).setBackgroundResource(R.color.blackCarbon)
                        findViewById<View>(R.id.toolbarDetailsStation)
                            .findViewById<TextView>(R.id.toolbar_station_title).setTextColor(ContextCompat.getColor(
                                this@DetailsStationActivity, R.color.white
                            ))
                        findViewById<View>(R.id.toolbarDetailsStation).show()
                        findViewById<ImageView>(R.id.badge_search).hide()
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        changeColorToolbar()
                        findViewById<RelativeLayout>(R.id.container).hideKeyBoard()
                        findViewById<ImageView>(R.id.badge_search).show()
                    }
                }
            }

            // Any offset below 1, meaning not fully expanded, restores the transparent toolbar
            // during the drag.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (slideOffset < 1) changeColorToolbar()
            }
        })
    }

    private fun changeColorToolbar() {
        findViewById<View>(R.id.toolbarDetailsStation)
            .findViewById<TextView>(R.id.toolbar_station_title)
            .setTextColor(ContextCompat.getColor(this, R.color.black))
        findViewById<View>(R.id.space).setBackgroundResource(R.color.transparent)
        findViewById<View>(R.id.toolbarDetailsStation).setBackgroundResource(R.color.transparent)
    }

    /**
     * Does nothing on screens without a map, where bottomSheetBehavior was never set.
     */
    override fun setExpandBottomSheetBehavior() {
        if (isMapAvailable) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Simulates a tap so the same add-or-remove path runs as for a user click.
     */
    override fun onFavoriteStationClicked() {
        favoriteAction?.performClick()
    }

    /**
     * Turning location or Bluetooth on goes through changeImageBtnLocalisation, which changes the
     * icon only when both are enabled. Turning either one off sets the disabled icon directly.
     */
    override fun onLocationOn() {
        changeImageBtnLocalisation(PositionViewState.ENABLED)
    }

    override fun onLocationOff() {
        btnLocation.setImageResource(R.drawable.btn_location_disabled)

    }

    override fun onBluetoothOff() {
        btnLocation.setImageResource(R.drawable.btn_location_disabled)
    }

    override fun onBluetoothOn() {
        changeImageBtnLocalisation(PositionViewState.ENABLED)
    }

    /**
     * Shows a five-second connection banner and asks again for the venue id, so a load that failed
     * while offline is retried.
     */
    override fun onConnected() {
        HeadBandsBar.build(this)
            .setMessage(R.string.toast_internet_retrieved)
            .setIcon(R.drawable.ic_connection_actif)
            .setMarginTop(90)
            .setDuration(5000)
            .show()
        stationDetailsViewModel.getVenueId(stationUIC)
    }

    /**
     * Unlike onConnected, this sets no duration and makes the banner cancelable by the user.
     */
    override fun onDisonnected() {
        HeadBandsBar.build(this)
            .setMessage(R.string.toast_no_internet_please_check)
            .setIcon(R.drawable.ic_connection_inactif)
            .setMarginTop(90)
            .setCancelable(true)
            .show()
    }

    /**
     * Any update hides the loader. The map is centred in FOLLOW_USER mode only on the first
     * non-null fix after getCurrentPosition was set, and the flag is then cleared so later fixes
     * do not recentre.
     */
    private fun onLocationChanged(location: Location?) {
        findViewById<ProgressBar>(R.id.loader_details_station).visibility = View.GONE
        if (location != null) {
            if (getCurrentPosition) {
                changeImageBtnLocalisation(PositionViewState.CENTRED)
                pellatroMap?.setFollowUserMode(FollowUserMode.FOLLOW_USER)
                getCurrentPosition = false
            }
        }
    }

    /**
     * A NAO_ERROR hides the loader started by the location button and shows the cannot-locate
     * banner. Other click states are ignored.
     */
    private fun handleClickBtnPosition(positionClickState: PositionClickState) {
        when (positionClickState) {
            PositionClickState.NAO_ERROR -> {
                findViewById<ProgressBar>(R.id.loader_details_station).visibility = View.GONE
                showBandError(R.string.toast_issues_to_locate_you)
            }
            else -> {}
        }
    }

    /**
     * The error shows only when no fix is available and the map has no user location yet. Losing
     * the fix after a position was shown stays silent. The icon is reset to ENABLED.
     */
    private fun onLocationStatusChanged(tnaofixStatus: TNAOFIXSTATUS?) {
        if (tnaofixStatus != TNAOFIXSTATUS.NAO_FIX_AVAILABLE) {
            if (pellatroMap?.userLocation == null) {
                showBandError(R.string.toast_issues_to_locate_you)
                changeImageBtnLocalisation(PositionViewState.ENABLED)
            }
        }
    }

    private fun showBandError(@StringRes msg: Int) {
        stationDetailsViewModel.showBandError(this, msg)
    }

    /**
     * With a map, the map layout is shown and the details frame removed. Otherwise only the
     * details frame is shown.
     */
    private fun configVisibilitySearchMap() {
        if (isMapAvailable) {
            findViewById<View>(R.id.map_layout).show()
            findViewById<FrameLayout>(R.id.frame_details_station).makeGone()
        } else
            findViewById<FrameLayout>(R.id.frame_details_station).show()
    }

    /**
     * Uses the station name from the launch arguments, with the bottom bar section and screen
     * labels given by the caller.
     */
    private fun sendTrackingClickNavigationBottom(section: String, screen: String) {
        val tracking = Tracking(this).Event()
        tracking.clickNavigationBottom(args.stationName, section, screen)
    }


    override fun openLegalUrlQuaviTro() = openPdfFromUrl()

    /**
     * Used by the chat bot. Unlike displayDetailsPoi, the section is découvrir, the extras say
     * whether to show the station map, and the intent goes through goTo.
     */
    override fun openPoiDetails(
        poiId: String, stationName: String, stationUic: String,
        isMapAvailable: Boolean, showStationMap: Boolean
    ) {
        val poiDetailsIntent = Intent(this, PoiDetailsActivity::class.java).apply {
            val bundle = Bundle()
            bundle.putString(Constants.ARG_POI, poiId)
            bundle.putString(Constants.STATION_NAME, stationName)
            bundle.putString(Constants.UIC, stationUic)
            bundle.putBoolean("isGoogleInDoor", isMapAvailable)
            bundle.putBoolean("IS_FROM_BOT_MAP_STATION", showStationMap)
            bundle.putString("SECTION_APP", "découvrir")
            putExtras(bundle)
        }
        goTo(poiDetailsIntent)
    }

    /**
     * Opens the train details from a chat bot link and tracks the train that was opened.
     */
    override fun openPivDetailsFromChatBot(
        uic: String, url: String, trainRef: String, stationName: String, isDeparture: Boolean,
        trainType: String, missionCode: String
    ) {
        startActivity(
            PivDetailsActivity.newIntent(
                this@DetailsStationActivity, uic, stationName, trainRef, isDeparture, trainType,
                url, missionCode
            )
        )
        Tracking(this).Event().openDetailsTrain(stationName, trainRef, stationName)
    }

    /**
     * Switches the map to the floor and updates the level label, the navigation manager and the
     * list highlight. getCurrentPosition is set, so the next location fix recentres the map.
     */
    override fun onFloorSelected(floor: FloorInfoUi) {
        getCurrentPosition = true
        currentFloor = floor.floorNumber
        pellatroMap?.setFloor(currentFloor.toDouble())
        onFloorChanged(floor)
        navigationMapManager.currentFloor = currentFloor
        floorListAdapter.apply {
            this.currentFloor = this@DetailsStationActivity.currentFloor
            notifyDataSetChanged()
        }
    }

    /**
     * Rebuilds the floor list. The level selector is hidden when the venue has no floors.
     */
    override fun onFloorsAvailable(floors: List<FloorInfoUi>) {
        initFloorList(floors)
        findViewById<RelativeLayout>(R.id.layout_selected_level).visibility = if (floors
                .isNotEmpty()
        ) View.VISIBLE else View.GONE
    }

    /**
     * Only the first key is applied. Once naoApiKey is non-empty, later venue entries change
     * neither the key nor the provider.
     */
    override fun onVenueEnter(keyTelmeno: String) {
        Logger.d("onVenueEnter --> $keyTelmeno")
        if (navigationMapManager.naoApiKey.isEmpty()) {
            navigationMapManager.naoApiKey = keyTelmeno
            pellatroMap?.setIndoorLocationProvider(navigationMapManager)
        }
    }

    override fun loader(isLoading: Boolean) {
        findViewById<ProgressBar>(R.id.loader_details_station).visibility = if (isLoading) View
            .VISIBLE else View.GONE
    }

    /**
     * The id is upper-cased with the default locale before the lookup. The result arrives in the
     * POI details observer registered in onCreate.
     */
    override fun onClickPoi(idPoi: String) {
        stationDetailsViewModel.getPoiById(idPoi.toUpperCase())
    }

    override fun onVenueReady(venue: Venue) {
        setVenueResult(venue.id)
    }

    /**
     * On a map error, the screen falls back to the plain details frame.
     */
    override fun onErrorOccurred() {
        findViewById<FrameLayout>(R.id.frame_details_station).show()
        findViewById<View>(R.id.map_layout).makeGone()
    }

    override fun launchNavigationFromSearch() {
        super.launchNavigationFromSearch()
    }


    /**
     * An empty venue id gets the same fallback as onErrorOccurred. Any other id builds the map.
     */
    private fun setVenueResult(idVenue: String) {
        if (idVenue.isNotEmpty()) {
            initializeMap(idVenue)
        } else {
            findViewById<FrameLayout>(R.id.frame_details_station).show()
            findViewById<View>(R.id.map_layout).makeGone()
        }
    }

    /**
     * The bottom navigation is restored only when no fragment is on the back stack. It is also
     * shown according to bot availability.
     */
    private fun checkVisibility() {
        if (supportFragmentManager.backStackEntryCount == 0) {
            showNavigationBottom(args.isBotAvailable)
        }
    }

    /**
     * super runs first, so the back-stack count checked next reflects the press.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        checkVisibility()
    }

}
