/*
 * Shows a station search screen: a text field whose results replace the station panels, and below
 * it either a two-tab pager of favorite and nearest stations or a lone nearest-stations fragment,
 * chosen by whether the user has favorites. Typed text goes to the search view model along with
 * the cached full station list, and results come back through a LiveData observer into
 * showStation, which switches what is visible. Picking a station from the results, a favorite or a
 * nearby station opens EssentialsActivity for result with the current chatbot state; an OK result
 * clears the search. Flags shared between the fragment callbacks and the pager listener decide
 * when the favorites tab reloads. The activity also loads an ad image with Glide, offers an app
 * update dialog, and walks through Bluetooth and location prompts before starting
 * LocationServiceManager.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.station.search

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.batch.android.Batch
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.quavinia.digitalfactory.ares.commons.android.tools.isDeviceBluetoothEnabled
import com.quavinia.digitalfactory.ares.commons.android.tools.enabledDeviceBluetooth
import com.quavinia.digitalfactory.ares.commons.android.tools.isLocationActive
import com.quavinia.digitalfactory.ares.domain.station.Station
import com.quavinia.digitalfactory.ares.feature.poiDetails.settings.RuntimePermissionsListener
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.createShortcut
import com.quavinia.digitalfactory.ares.presentation.common.os.startIntentService
import com.quavinia.digitalfactory.ares.presentation.common.os.isNotificationSatActivated
import com.quavinia.digitalfactory.ares.presentation.common.os.getNotificationDelay
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.os.hide
import com.quavinia.digitalfactory.ares.presentation.common.os.hideKeyBoard
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.tools.constant.Constants
import com.quavinia.digitalfactory.ares.presentation.common.tools.nao.LocationServiceManager
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.Tracking
import com.quavinia.digitalfactory.ares.presentation.common.views.getCustomTitle
import com.quavinia.digitalfactory.ares.presentation.common.views.onShowListener
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import com.quavinia.digitalfactory.ares.presentation.ui.ads.AdsViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.ChatBotManager
import com.quavinia.digitalfactory.ares.presentation.ui.discover.FilterListManager
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.EssentialsActivity
import com.quavinia.digitalfactory.ares.presentation.ui.favorites.FavoriteStationUi
import com.quavinia.digitalfactory.ares.presentation.ui.favorites.FavoriteStationsFragment
import com.quavinia.digitalfactory.ares.presentation.ui.favorites.FavoriteStationsViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.settings.RuntimePermissionsConnection
import com.quavinia.digitalfactory.ares.presentation.ui.station.nearest.NearestStationUi
import com.quavinia.digitalfactory.ares.presentation.ui.station.nearest.NearestStationsFragment
import com.quavinia.digitalfactory.ares.presentation.ui.trains.details.PivDetailsActivity
import com.quavinia.digitalfactory.ares.presentation.ui.trains.notification.PivNotificationUi
import com.quavinia.digitalfactory.ares.presentation.ui.versionUpdate.AppVersionFragement
import javax.inject.Inject

/**
 * Acts as delegate for both station fragments and the update dialog, and as the permissions
 * listener, so fragment events come back here and change the shared flags and the layout.
 */
class StationActivity : RuntimePermissionsConnection(R.layout.search_station_activity),
    AppVersionFragement.OnUpdateVersionInteractionListener,
    NearestStationsFragment.Delegate, RuntimePermissionsListener, FavoriteStationsFragment.Delegate {

    /**
     * Full station list from observeAllStatinsResult, passed with every query. Until that result
     * arrives, each search runs against an empty list.
     */
    private var listOfStation: List<Station> = mutableListOf()
    /**
     * Trimmed text from the last change in the search field. showStation uses its length and
     * whether it has a hyphen to decide on the no-result message.
     */
    private var searchText: String = ""
    /**
     * Starts as bot disabled with an empty key and is replaced by each observeBotAvailability
     * value. It is forwarded to every EssentialsActivity launch.
     */
    private var chatBotUi: ChatBotUi = ChatBotUi(false, "")
    /**
     * Set when a favorite is added or removed from the nearest list. The pager's onPageScrolled
     * listener reads it to reload the favorites tab once, then resets it to false.
     */
    private var favoriteStationCanBeModified = false
    private var nearestStationCanBeModified = false
    /**
     * Created and registered in initGpsReceiver, and unregistered in onDestroy only if it is set.
     */
    private var gpsReceiver: BroadcastReceiver? = null
    private var stationAdapter: SearchStationAdapter? = null
    /**
     * Picks the layout: true shows the tabbed pager and false shows the lone nearest fragment. It
     * also decides which nearest fragment getPermission and handleLocationState reach, and which
     * panel showStation restores.
     */
    private var userHasFavoriteStations: Boolean = false
    /**
     * These views are looked up on first access, so they must not be read before the layout is in
     * place.
     */
    private val nearestStationsFrame by unsafeLazy {
        findViewById<FrameLayout>(R.id.nearestStationsFrame) }
    private val allStationsLayout by unsafeLazy {
        findViewById<ConstraintLayout>(R.id.allStationsContainer) }
    private val stationsTabLayout by unsafeLazy {
        findViewById<TabLayout>(R.id.stationsTabs) }
    private val stationsViewPager by unsafeLazy {
        findViewById<ViewPager>(R.id.stationsViewPager) }
    private val navigator by unsafeLazy { SearchStationNavigator() }
    /**
     * This instance and the nearest one below are the fragments the pager adapter returns. They
     * are separate from the NearestStationsFragment that displayNearestStations adds by tag.
     */
    private val favoriteStationsFragment by unsafeLazy {
        FavoriteStationsFragment.newInstance()
    }
    private val nearestStationsFragment by unsafeLazy {
        NearestStationsFragment.newInstance(true)
    }

    /**
     * All injected fields are filled by the inject call in onCreate. If getInjector returns null,
     * they stay uninitialized and the first access throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var searchStationViewModel: SearchStationViewModel
    @Inject lateinit var favoritesStationsViewModel: FavoriteStationsViewModel
    @Inject lateinit var adsViewModel: AdsViewModel
    @Inject lateinit var filterListManager: FilterListManager
    @Inject lateinit var chatBotManager: ChatBotManager

    private val tracking = Tracking(this)

    /**
     * Injection must come before the observers are attached, and the observers are attached before
     * getAllStations and getAds start the loads whose results they handle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getInjector()?.inject(this)
        // Every search result goes through showStation, which switches between the result list and
        // the station panels.
        searchStationViewModel.observeSearchResult().observe(this, Observer { list ->
            showStation(list) })
        searchStationViewModel.observeAllStatinsResult().observe(this, Observer { list ->
            listOfStation = list!!
        })
        searchStationViewModel.observeBotAvailability().observe(this, Observer { uiChatBot ->
            chatBotUi = uiChatBot
        })
        favoritesStationsViewModel.observeRetrieveFavoritesStations().observe(
            this, favoriteStationsObserver
        )
        // The ad triple is read in launchAds' parameter order: image URL, target URL, then
        // tracking label.
        adsViewModel.observeAdsState().observe(this, Observer { adsUiData ->
            launchAds(
                adsUiData!!.first,
                adsUiData.second,
                adsUiData.third
            )
        })
        // Wires the clear button, the text watcher and the container touch handler. The watcher
        // uses stationAdapter null-safely because the adapter is only created a few lines below.
        componentInit()
        navigator.focusSearchTextChanged(this)
        // Its result reaches listOfStation through the observer registered above.
        searchStationViewModel.getAllStations()
        stationAdapter = SearchStationAdapter(this)
        findViewById<RecyclerView>(R.id.searchResultRecycleView).apply {
            adapter = stationAdapter
        }
        // A tapped search result opens the station screen with REQUEST_CHANGE_GARE, so a
        // successful return clears the search in onActivityResult.
        stationAdapter?.setOnItemClickListener(object : SearchStationAdapter.OnItemClickListener {
            override fun onItemClick(view: View, station: Station) {

                val uic = station.uic
                startActivityForResult(
                    EssentialsActivity.newIntent(
                        this@StationActivity, station.name, uic, station.imageUrl,
                        station.isMapAvailable, station.isMomentsAvailable,
                        station.isPreOrderAvailable, chatBotUi.isBotEnabled, isGPAvailable = false, directLineKey = chatBotUi.directLineKey
                    ),
                    Constants.REQUEST_CHANGE_GARE
                )

                // getScreenNumber gives 2 when the GPS provider is enabled and 1 otherwise.
                tracking.Event().selectStationFromSearch(station.name, getScreenNumber())
                // Holds back in-app messages while the station screen is open. configBatch turns
                // this off again on the next onCreate.
                Batch.Messaging.setDoNotDisturbEnabled(true)
            }
        })
        // The search key is always consumed so the keyboard action does nothing further. An empty
        // field gets its text reset.
        findViewById<TextInputEditText>(R.id.searchViewGare).setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (view!!.text.isEmpty()) {
                    clearSearchButton()
                }
                return@setOnEditorActionListener true
            }
            false
        }
        initGpsReceiver()
        checkVersionApp()
        adsViewModel.getAds()

        // A train notification payload, if present, opens the train details screen right away. The
        // extra is removed from this activity's intent so later reads of the intent no longer find
        // it.
        val serviceIntent: PivNotificationUi? = intent.getParcelableExtra("dataPushBroadCast")
        serviceIntent?.let {
            intent.removeExtra("dataPushBroadCast")
            startActivity(
                PivDetailsActivity.newIntent(this,
                it.stationUic, "",
                it.trainNumber,
                it.isDeparture, it.trainType,
                it.detailsUrl,"")
            )
        }

        addListener(this)

        // With the notification setting on, the checks run in order: Bluetooth first, then
        // location, and the location service starts only when both are on. The Bluetooth dialog
        // continues the same chain after enabling Bluetooth.
        if (isNotificationSatActivated()){
            when {
                !isDeviceBluetoothEnabled() -> showAlertBluetooth()
                !isLocationActive() -> showAlertLocation()
                else -> startServiceLocation()
            }
        }
        // Runs last, after any details screen or dialog has been started above.
        configBatch()
    }

    /**
     * Favorites are reloaded on every resume, so favoriteStationsObserver runs again, which
     * rebuilds the layout and clears the search text. The filter list and chatbot conversation id
     * are reset to null each time.
     */
    override fun onResume() {
        super.onResume()
        favoritesStationsViewModel.retrieveFavoriteStations()
        searchStationViewModel.checkBotAvailability()
        filterListManager.list = null
        chatBotManager.conversationId = null
    }

    /**
     * A null or empty list gives false and shows the lone nearest fragment; a list with one or
     * more favorites shows the pager. A null list still yields shortcuts for an empty list.
     */
    private val favoriteStationsObserver = Observer<List<FavoriteStationUi>?> { list ->
        userHasFavoriteStations = !list.isNullOrEmpty()
        createShortcut(list.orEmpty())
        if (userHasFavoriteStations) {
            displayAllStations()
        } else {
            displayNearestStations()
        }
    }

    /**
     * Lets in-app messages show again and displays any message that was held back while
     * do-not-disturb was on.
     */
    private fun configBatch() {
        Batch.Messaging.setDoNotDisturbEnabled(false)
        val message = Batch.Messaging.popPendingMessage()
        if(message!=null){
            Batch.Messaging.show(this, message )
        }
    }

    /**
     * The market link is tried first. If no app handles it, startActivity throws, and the web
     * store link is opened instead.
     */
    override fun onUpdateClicked() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.stationapp")))
        } catch (e: Exception) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.stationapp")))
        }
    }

    /**
     * The back button on a forced-update dialog closes this activity instead of dismissing the
     * dialog.
     */
    override fun backClickedWhenUpdateForced() {
        this.finish()
    }

    /**
     * A location request that returns OK tells the nearest fragment that location is on, then asks
     * it for the permission. A station screen that returns OK clears the search; any other result
     * code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            Constants.REQUEST_LOCATION -> if (resultCode == Activity.RESULT_OK) {
                handleLocationState(true)
                getPermission()
            }
            Constants.REQUEST_CHANGE_GARE -> if (resultCode == Activity.RESULT_OK) {
                clearSearchText()
            }
        }
    }

    /**
     * The receiver is only unregistered if initGpsReceiver created it.
     */
    override fun onDestroy() {
        super.onDestroy()
        favoritesStationsViewModel.observeRetrieveFavoritesStations()
            .removeObserver(favoriteStationsObserver)
        gpsReceiver?.let {
            unregisterReceiver(it)
        }
    }

    /**
     * Same launch as for search results, but tracking always uses screen number 2 instead of
     * getScreenNumber.
     */
    override fun onNearestStationSelected(nearestStation: NearestStationUi) {
        val uic = nearestStation.uic
        startActivityForResult(
            EssentialsActivity.newIntent(
                this,
                nearestStation.name,
                uic,
                nearestStation.imageUrl,
                nearestStation.isMapAvailable,
                nearestStation.isMomentsAvailable,
                nearestStation.isPreOrderAvailable,
                chatBotUi.isBotEnabled, isGPAvailable = false, directLineKey = chatBotUi.directLineKey
            ),
            Constants.REQUEST_CHANGE_GARE
        )
        Tracking(this).Event().selectStationFromNearby(nearestStation.name, 2)
        Batch.Messaging.setDoNotDisturbEnabled(true)
    }

    /**
     * A favorite tap is tracked through selectStationFromNearby with the screen number taken from
     * the GPS state.
     */
    override fun onStationSelected(station: FavoriteStationUi) {
        val uic = station.uic
        startActivityForResult(
            EssentialsActivity.newIntent(
                this,
                station.name,
                uic,
                station.imageUrl,
                station.isMapAvailable,
                station.isMomentsAvailable,
                station.isPreOrderAvailable,
                chatBotUi.isBotEnabled, isGPAvailable = false, directLineKey = chatBotUi.directLineKey
            ),
            Constants.REQUEST_CHANGE_GARE
        )
        Tracking(this).Event().selectStationFromNearby(station.name, getScreenNumber())
        Batch.Messaging.setDoNotDisturbEnabled(true)
    }

    /**
     * Called by the favorites fragment. It switches to the pager without waiting for the next
     * favorites observation.
     */
    override fun onListFavoriteNotEmpty() {
        userHasFavoriteStations = true
        displayAllStations()
    }

    /**
     * Called when the last favorite is removed. It replaces the pager with the lone nearest
     * fragment.
     */
    override fun onAllFavoriteStationRemoved() {
        userHasFavoriteStations = false
        displayNearestStations()
    }

    /**
     * The tracking origin follows the GPS state: screen 1 gives the first label and 2 gives the
     * second. The pager's nearest fragment is then told to unmark the station.
     */
    override fun onFavoriteStationRemovedFromFavoriteStations(station: FavoriteStationUi) {
        val origin = if (getScreenNumber() == 1) {
            "recherche une gare1"
        } else {
            "recherche une gare2"
        }
        Tracking(this).Event().removeFavoriteStationEvent(
            station.name, origin, "consultation gare"
        )

        nearestStationsFragment.retireFavorite(station)
        nearestStationCanBeModified = true
    }

    /**
     * Removing a favorite from the nearest tab sets the flag so the favorites tab reloads the next
     * time page 0 is scrolled.
     */
    override fun onFavoriteStationRemovedFromNearestStations(station: String) {
        val origin = if (getScreenNumber() == 1) {
            "recherche une gare1"
        } else {
            "recherche une gare2"
        }

        Tracking(this).Event().removeFavoriteStationEvent(
            station, origin, "consultation gare"
        )
        favoriteStationCanBeModified = true
    }

    /**
     * Adding a favorite sets the same reload flag. The tracking origin is fixed to the nearest-tab
     * label.
     */
    override fun onFavoriteStationAddedFromNearestStations(station: NearestStationUi) {
        favoriteStationCanBeModified = true
        Tracking(this).Event().sendFavoriteStationEvent(
            station.name,
            false,
            "recherche une gare2",
            "consultation gare"
        )
    }

    /**
     * The dialog only appears when the launch intent carries the update extra. The forced flag
     * defaults to false, and the dialog calls back onUpdateClicked and
     * backClickedWhenUpdateForced.
     */
    private fun checkVersionApp() {
        if (intent.getBooleanExtra("APP_VERSION_UPDATE", false)) {
            val versionEnForce = intent.getBooleanExtra("APP_VERSION_EN_FORCE", false)
            val dialog = AppVersionFragement.newInstance(versionEnForce)
            dialog.show(supportFragmentManager, "showVersionUpdate")
        }
    }

    /**
     * A non-empty result shows the autocomplete list and hides both panels. An empty result brings
     * back the panel that matches userHasFavoriteStations, then shows the no-result message only
     * for real queries. For example, "Ly" (2 characters, no hyphen) shows the message and hides
     * the panels, while "A-" (2 characters with a hyphen) hides the message and keeps the panel.
     */
    private fun showStation(station: List<Station>?) {
        if (station != null) {
            stationAdapter?.data = station
        }
        if (station!!.isNotEmpty()) {
            navigator.displayAutoCompletSearch(this, true)
            nearestStationsFrame.makeGone()
            allStationsLayout.makeGone()
        } else {
            navigator.displayAutoCompletSearch(this, false)
            val container = if (userHasFavoriteStations) allStationsLayout else nearestStationsFrame
            container.show()
            if ((searchText.length >= 2 && !searchText.contains("-")) ||
                (searchText.length >= 3 && searchText.contains("-"))
            ) {
                navigator.displayOrHideView(
                    true,
                    findViewById<TextView>(R.id.no_search_station_result)
                )
                nearestStationsFrame.makeGone()
                allStationsLayout.makeGone()
            } else {
                navigator.displayOrHideView(
                    false,
                    findViewById<TextView>(R.id.no_search_station_result)
                )
            }
        }
    }

    /**
     * Clearing through the button also hides the no-result message if it is visible, since the
     * text change alone does not hide it.
     */
    private fun componentInit() {

        findViewById<ImageView>(R.id.clear_search).setOnClickListener {
            clearSearchButton()
            if (findViewById<TextView>(R.id.no_search_station_result).visibility == View.VISIBLE) {
                navigator.displayOrHideView(
                    false,
                    findViewById<TextView>(R.id.no_search_station_result)
                )
            }
        }
        findViewById<TextInputEditText>(R.id.searchViewGare).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int) {
            }

            // Each change reruns the search against the cached list, and the answer arrives later
            // through the observer. The clear icon shows whenever the text is non-empty. From two
            // characters on, the adapter gets the text to match against and the list jumps back to
            // its top; shorter text resets the adapter's text to empty.
            override fun onTextChanged(textSearch: CharSequence, start: Int, before: Int, count: Int) {
                searchText = textSearch.trim().toString()
                searchStationViewModel.searchStationByName(searchText, listOfStation)
                if (searchText.isEmpty()) {
                    navigator.displayOrHideView(false, findViewById<ImageView>(R.id.clear_search))
                } else {
                    navigator.displayOrHideView(true, findViewById<ImageView>(R.id.clear_search))
                }

                if (searchText.length > 1) {
                    stationAdapter?.textInputed = searchText
                    navigator.displayOrHideView(true, findViewById<ImageView>(R.id.clear_search))

                    val layoutManager =
                        findViewById<RecyclerView>(R.id.searchResultRecycleView).layoutManager
                    (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
                } else {
                    stationAdapter?.textInputed = ""
                }
                stationAdapter?.notifyDataSetChanged()
            }
        })
        // Touches on the main container are always consumed. If the search field has focus, the
        // touch also empties it and closes the keyboard.
        findViewById<ConstraintLayout>(R.id.main_container).setOnTouchListener { _, _ ->
            if (findViewById<TextInputEditText>(R.id.searchViewGare).hasFocus()) {
                clearSearchText()
            }
            true
        }
    }

    /**
     * Empties the field, drops focus, and makes it non-focusable, then turns touch focus back on.
     * In Android, enabling focusable-in-touch-mode makes the view focusable again, so the field
     * stays unfocused until it is tapped.
     */
    private fun clearSearchText() {
        findViewById<TextInputEditText>(R.id.searchViewGare).setText("")
        findViewById<TextInputEditText>(R.id.searchViewGare).clearFocus()
        findViewById<TextInputEditText>(R.id.searchViewGare).isFocusable = false
        findViewById<TextInputEditText>(R.id.searchViewGare).isFocusableInTouchMode = true
        findViewById<TextInputEditText>(R.id.searchViewGare).hideKeyBoard()
    }

    /**
     * Only empties the text, keeping focus and the keyboard, unlike clearSearchText.
     */
    private fun clearSearchButton() {
        findViewById<TextInputEditText>(R.id.searchViewGare).setText("")
    }

    /**
     * On each location provider change, an active location leads to a permission request through
     * the nearest fragment; otherwise that fragment is told location is off.
     */
    private fun initGpsReceiver() {
        gpsReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action!!.matches(LocationManager.PROVIDERS_CHANGED_ACTION.toRegex())) {
                    if (isLocationActive()) {
                        getPermission()
                    } else {
                        handleLocationState(false)
                    }
                }
            }
        }
        registerReceiver(
            gpsReceiver,
            IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        )
    }

    private fun getPermission() {
        // When the pager is shown, its nearest fragment is used; otherwise the standalone fragment
        // added by displayNearestStations is found by tag.
        val fragment = if (userHasFavoriteStations) nearestStationsFragment else
            (supportFragmentManager.findFragmentByTag(NearestStationsFragment.TAG)
                ?: supportFragmentManager.findFragmentById(R.id.stationsViewPager)) as NearestStationsFragment?
        fragment?.requestLocationPermission()
    }

    /**
     * Resolves the nearest fragment the same way as getPermission. It does nothing when no
     * fragment is found.
     */
    private fun handleLocationState(isActive: Boolean) {
        val fragment = if (userHasFavoriteStations) nearestStationsFragment else
            (supportFragmentManager.findFragmentByTag(NearestStationsFragment.TAG)
                ?: supportFragmentManager.findFragmentById(R.id.stationsViewPager)) as NearestStationsFragment?
        fragment?.handleLocationState(isActive)
    }

    /**
     * Only looks up the tagged standalone fragment and returns true only if it exists and reports
     * true.
     */
    private fun getLocationState(): Boolean {
        val fragment = supportFragmentManager.findFragmentByTag(NearestStationsFragment.TAG) as NearestStationsFragment?
        return fragment?.getLocationState() == true
    }

    /**
     * The ad image is disabled while loading so it can't be tapped, and re-enabled on either
     * outcome. A failed load hides the image and its close button. Returning false from both
     * callbacks leaves Glide's default handling in place, so on success Glide sets the drawable on
     * the target.
     */
    private fun launchAds(imageUrl: String, url: String, label: String) {
        findViewById<AppCompatImageView>(R.id.imageViewAds).isEnabled = false
        Glide.with(this).load(imageUrl).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                findViewById<AppCompatImageView>(R.id.closeAds).hide()
                findViewById<AppCompatImageView>(R.id.imageViewAds).hide()
                findViewById<AppCompatImageView>(R.id.imageViewAds).isEnabled = true
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                findViewById<AppCompatImageView>(R.id.closeAds).show()
                findViewById<AppCompatImageView>(R.id.imageViewAds).show()
                findViewById<AppCompatImageView>(R.id.imageViewAds).isEnabled = true
                return false
            }
        }).into(findViewById(R.id.imageViewAds))


        // A tap opens the ad URL, records the click, and hides the ad and its close button.
        findViewById<AppCompatImageView>(R.id.imageViewAds).setOnClickListener {
            tracking.Event().openInterstitiel(label)
            val intents = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intents)
            adsViewModel.saveAdsClick()
            findViewById<AppCompatImageView>(R.id.imageViewAds).hide()
            findViewById<AppCompatImageView>(R.id.closeAds).hide()
        }

        // Closing only hides the ad and tracks the close; it does not record a click.
        findViewById<AppCompatImageView>(R.id.closeAds).setOnClickListener {
            findViewById<AppCompatImageView>(R.id.imageViewAds).hide()
            findViewById<AppCompatImageView>(R.id.closeAds).hide()
            tracking.Event().closeInterstitiel()
        }
    }

    /**
     * Can run many times, because each favorites observation may call it. Old page listeners are
     * removed first so they don't pile up, and a new adapter is set each time. The first tracking
     * call assumes page 0 is shown. The scroll listener reloads the favorites tab by calling its
     * onResume once when page 0 scrolls while the flag is set.
     */
    private fun displayAllStations() {
        clearSearchText()
        nearestStationsFrame.makeGone()
        allStationsLayout.show()
        stationsViewPager.clearOnPageChangeListeners()
        stationsViewPager.adapter = StationsPagerAdapter(supportFragmentManager)
        stationsTabLayout.setupWithViewPager(stationsViewPager)
        sendTrackingNearestFavoriteStation(0)
        stationsViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (position == 0 && favoriteStationCanBeModified) {
                    favoriteStationsFragment.onResume()
                    favoriteStationCanBeModified = false
                }
            }

            override fun onPageSelected(position: Int) {
                sendTrackingNearestFavoriteStation(position)
            }

        })
    }

    /**
     * Position 0 gives the first screen label and the favorites title; any other position gives
     * the second label and the nearest title.
     */
    private fun sendTrackingNearestFavoriteStation(position: Int) {
        val screen = if(position == 0) {
            "recherche une gare1"
        } else {
            "recherche une gare2"
        }
        val label = if(position == 0) {
            R.string.home_favorites_stations
        } else {
            R.string.home_nearest_stations
        }
        Tracking(this).Event().clickNearestFavoriteStation(getString(label), screen)
    }

    /**
     * The new fragment is tagged with NearestStationsFragment.TAG, which is how getPermission and
     * handleLocationState find it. commit is asynchronous, so the fragment can't be found by tag
     * until the transaction runs.
     */
    private fun displayNearestStations() {
        clearSearchText()
        allStationsLayout.makeGone()
        supportFragmentManager.beginTransaction().replace(
            nearestStationsFrame.id, NearestStationsFragment.newInstance(),
            NearestStationsFragment.TAG
        ).commit()
        nearestStationsFrame.show()
    }

    /**
     * Returns 2 when the GPS provider is enabled and 1 otherwise. Tracking labels and origins
     * depend on this value.
     */
    private fun getScreenNumber(): Int {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) { 2 } else { 1 }
    }

    override fun onPermissionsGranted() {
        checkLocalisation()
    }

    override fun onConnected() {
      //Do nothings
    }

    override fun onDisonnected() {
        //Do nothings
    }

    /**
     * The location service starts only when Bluetooth is on as well.
     */
    override fun onLocationOn() {
        if (isDeviceBluetoothEnabled()){
            startServiceLocation()
        }
    }

    /**
     * The delay from getNotificationDelay is passed to LocationServiceManager in the
     * BROADCAST_DELAY_MILLIS extra.
     */
    private fun startServiceLocation() {
        tracking.Event().clickStartLocationService()
        val delayTime = getNotificationDelay()
        startIntentService(Intent(this, LocationServiceManager::class.java).apply {
            putExtra("BROADCAST_DELAY_MILLIS", delayTime) })
    }

    override fun onLocationOff() {
        //Do nothings
    }

    override fun onBluetoothOn() {
        //Do nothings
    }

    override fun onBluetoothOff() {
        //Do nothings
    }

    /**
     * The positive button enables Bluetooth, then either shows the location dialog or starts the
     * service if location is already on. The negative button only dismisses, so nothing starts.
     */
    private fun showAlertBluetooth() {
        AlertDialog.Builder(this)
            .setCustomTitle(getCustomTitle(getString(R.string.txt_authorized_bleutooth)))
            .setMessage(getString(R.string.bluetooth_access_text))
            .setPositiveButton(getString(R.string.localisation_btn_activate)) { dialog, _ ->
                enabledDeviceBluetooth()
                if (!isLocationActive()){
                   showAlertLocation()
                }else{
                    startServiceLocation()
                }
                dialog.dismiss()
            }
            .setNegativeButton(getString(R.string.localisation_btn_no)) { dialog, _ ->
                dialog.dismiss()
            }
            .create().run {
                onShowListener(this@StationActivity)
                show()
            }
    }

    /**
     * Requests coarse and fine location under REQUEST_LOCATION, the same code that
     * onActivityResult checks. Refusing leaves the service stopped.
     */
    private fun showAlertLocation() {
        AlertDialog.Builder(this)
            .setCustomTitle(getCustomTitle(getString(R.string.activate_localisation)))
            .setMessage(getString(R.string.activate_localisation_stat))
            .setPositiveButton(getString(R.string.localisation_btn_activate)) { dialog, _ ->
                requestAppPermissions(arrayOf(
                    android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.ACCESS_FINE_LOCATION
                ), R.string.location_access_text, Constants.REQUEST_LOCATION)

                dialog.dismiss()

            }
            .setNegativeButton(getString(R.string.localisation_btn_no)) { dialog, _ ->
                dialog.dismiss()
            }
            .create().run {
                onShowListener(this@StationActivity)
                show()
            }
    }

    /**
     * Always has two pages: position 0 is the favorites fragment and any other position is the
     * nearest one. The same lazy instances are returned every time, and the titles match the
     * labels sent by sendTrackingNearestFavoriteStation.
     */
    inner class StationsPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm) {

        override fun getItem(position: Int): Fragment = if (position == 0) {
            favoriteStationsFragment
        } else {
            nearestStationsFragment
        }

        override fun getPageTitle(position: Int): CharSequence {
            val resId = if (position == 0) {
                R.string.home_favorites_stations
            } else {
                R.string.home_nearest_stations
            }
            return getString(resId)
        }

        override fun getCount() = 2
    }
}
