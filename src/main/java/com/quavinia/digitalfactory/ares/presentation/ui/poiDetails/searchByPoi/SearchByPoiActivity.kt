/*
 * Lets the user search points of interest and hands the chosen one back to the calling activity
 * through setResult and finish. It can instead hand back a request to route from the current
 * position. onCreate injects the view model, loads points for the id from getUic, observes search
 * results and wires the search bar tap. That tap switches the screen into edit mode and starts
 * listening to text changes. Text longer than one character goes to the view model, and grouped
 * results come back through the observer into the search adapter. A group holding several points
 * swaps the list to the level adapter, and a settings panel asks for location or Bluetooth before
 * routing from position.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.searchByPoi

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.RelativeLayout
import android.widget.LinearLayout
import android.widget.ImageView
import android.widget.EditText

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager

import com.jakewharton.rxbinding2.widget.RxTextView
import com.quavinia.digitalfactory.ares.commons.android.tools.enabledDeviceBluetooth
import com.quavinia.digitalfactory.ares.commons.android.tools.isDeviceBluetoothEnabled
import com.quavinia.digitalfactory.ares.commons.android.tools.isLocationActive
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.feature.poiDetails.settings.RuntimePermissionsListener
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.showKeyboard
import com.quavinia.digitalfactory.ares.presentation.common.os.hideGeoLocationContainer
import com.quavinia.digitalfactory.ares.presentation.common.os.hideKeyBoard
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGoneWithCircularAnimation
import com.quavinia.digitalfactory.ares.presentation.common.os.onTouchViewWhenEditTouched
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.os.showCircularRevealAnimation
import com.quavinia.digitalfactory.ares.presentation.common.tools.constant.Constants
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.Tracking
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import com.quavinia.digitalfactory.ares.presentation.ui.levelPoi.LevelPoiAdapter
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PointInteretUI
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.settings.RuntimePermissionsConnection

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable


import javax.inject.Inject


// Views of activity_search_from_poi, found by id.
private val SearchByPoiActivity.edit_text_container: RelativeLayout get() = findViewById(R.id.edit_text_container)
/**
 * Each getter runs findViewById on every access, so no view reference is kept between reads.
 */
private val SearchByPoiActivity.searchFromPoiRecycleView: RecyclerView get() = findViewById(R.id.searchFromPoiRecycleView)
private val SearchByPoiActivity.search_edit_text: EditText get() = findViewById(R.id.search_edit_text)
private val SearchByPoiActivity.nested_scroll_view: NestedScrollView get() = findViewById(R.id.nested_scroll_view)
private val SearchByPoiActivity.icon_back: ImageView get() = findViewById(R.id.icon_back)
private val SearchByPoiActivity.icon_close: ImageView get() = findViewById(R.id.icon_close)
private val SearchByPoiActivity.btn_enable_settings: LinearLayout get() = findViewById(R.id.btn_enable_settings)
private val SearchByPoiActivity.title_permission_location_search: TextView get() = findViewById(R.id.title_permission_location_search)
private val SearchByPoiActivity.txt_btn_settings: TextView get() = findViewById(R.id.txt_btn_settings)
private val SearchByPoiActivity.ic_bluetooh_permission: ImageView get() = findViewById(R.id.ic_bluetooh_permission)
private val SearchByPoiActivity.ic_locate_permission: ImageView get() = findViewById(R.id.ic_locate_permission)
private val SearchByPoiActivity.result_not_found_search_poi: TextView get() = findViewById(R.id.result_not_found_search_poi)
private val SearchByPoiActivity.cancel_search: TextView get() = findViewById(R.id.cancel_search)
private val SearchByPoiActivity.search_hint_text: TextView get() = findViewById(R.id.search_hint_text)
private val SearchByPoiActivity.search_hint_text_remaining: TextView get() = findViewById(R.id.search_hint_text_remaining)
private val SearchByPoiActivity.ic_poi: ImageView get() = findViewById(R.id.ic_poi)
private val SearchByPoiActivity.txt_launch_route: TextView get() = findViewById(R.id.txt_launch_route)
private val SearchByPoiActivity.search_image: ImageView get() = findViewById(R.id.search_image)
private val SearchByPoiActivity.background_permission_location_poi: View get() = findViewById(R.id.background_permission_location_poi)

/**
 * Receives permission and Bluetooth callbacks as RuntimePermissionsListener, and item clicks from
 * both the search adapter and the level adapter.
 */
class SearchByPoiActivity : RuntimePermissionsConnection(R.layout.activity_search_from_poi),
        RuntimePermissionsListener,
        ISearchByPoiContract.ViewCapabilities,
        ISearchByPoiContract.ViewListenerFromLevel,
        ISearchByPoiContract.ViewListenerFromPoi {

    // Filled by the injector in onCreate; any use before that throws because the property is
    // lateinit.
    @Inject
    lateinit var searchByPoiViewModelImpl: SearchByPoiViewModelImpl
    // Both adapters are created in initView and stay null until then, hence the safe calls
    // elsewhere.
    private var searchPoiAdapter: SearchPoiAdapter? = null
    private var levelPoiAdapter: LevelPoiAdapter? = null
    // Each call of focusSearchTextChanged adds one text-change subscription here; all of them are
    // disposed together in onDestroy.
    private val mDisposableSearchText = CompositeDisposable()

    companion object {
        // Compared with a strict greater-than, so the trimmed text needs at least two characters:
        // "a" is not searched, "ab" is.
        const val MIN_SEARCH_TEXT_LENGTH = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this activity so the permission and Bluetooth callbacks at the end of the
        // class reach it.
        this.addListener(this)
        // Injection must happen before the view model is read on the next line.
        getInjector(this)?.inject(this)
        // The initial load only runs when getUic returns a non-null value.
        searchByPoiViewModelImpl.getUic()?.let { searchByPoiViewModelImpl.getLisofPoiBy(it) }

        // The observer is tied to this activity's lifecycle, and each emitted result map refreshes
        // the list through showPois.
        searchByPoiViewModelImpl.observePoiSearch().observe(this, Observer {
            showPois(it)
        })

        // Tapping the search bar hides the header views, reveals the edit field, clears any
        // no-result message and starts listening to typed text.
        edit_text_container.setOnClickListener {
            hideRemainingSearchView()
            showEditViewSearch()
            hideNoResultFoundContainer()
            focusSearchTextChanged()
        }

        // LiveData delivers only once the activity is started, so the adapters created in initView
        // exist before showPois first runs.
        initView()
    }

    // The map size counts groups, not points: one key holding three points gives size 1, so the
    // list is shown rather than the no-result message.
    private fun showPois(listOfPoi: Map<String, List<PointInteretUI>>?) {
        searchPoiAdapter?.data = listOfPoi!!
        (searchFromPoiRecycleView.layoutManager as LinearLayoutManager).apply {
            // Jumps back to the first row so a new result set is not shown at the old scroll
            // offset.
            scrollToPositionWithOffset(0, 0)
            listOfPoi?.let { searchTextGesture(it.size) }
        }
    }

    // Logs the screen, creates the adapters, wires back and close, then sets up the settings panel
    // for exactly one of three device states, using early returns.
    override fun initView() {
        // This one Tracking instance is captured by the settings button lambdas below.
        val tracking = Tracking(this)
        tracking.Screen()
            .navigationFromPoi(intent?.extras?.getString("STATION_NAME_ARG") ?: "")

        searchPoiAdapter = SearchPoiAdapter(this)
        levelPoiAdapter = LevelPoiAdapter(this)

        // Gaining focus, including the requestFocus in showEditViewSearch, opens the keyboard.
        search_edit_text.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showKeyboard()
            }
        }
        // Touching the scrolling area while editing leaves edit mode and restores the header
        // views.
        nested_scroll_view.onTouchViewWhenEditTouched(search_edit_text) {
            showRemainingSearchView()
            hideEditViewSearch()
            search_edit_text.hideKeyBoard()
            hideNoResultFoundContainer()
        }
        // Back and close both finish with RESULT_OK and no intent, so no extra is returned to the
        // caller.
        icon_back.setOnClickListener {
            setResult(RESULT_OK, null)
            search_edit_text.hideKeyBoard()
            finish()
        }

        icon_close.setOnClickListener {
            setResult(RESULT_OK, null)
            search_edit_text.hideKeyBoard()
            finish()
        }

        // With location and Bluetooth both off, the button only enables Bluetooth and the panel
        // keeps its layout texts and both icons. onBluetoothOn later asks for location if it is
        // still off.
        if (!isLocationActive(this) && !isDeviceBluetoothEnabled()) {
            btn_enable_settings.setOnClickListener {
                enabledDeviceBluetooth()
                tracking
                    .Event().backToActivationFromPoiNavigation("Activer", intent?.extras?.getString("STATION_NAME_ARG") ?: "")
            }
            // Each return keeps later branches from replacing this click listener; when both
            // services are on, no listener is set.
            return
        }

        // Location off but Bluetooth on: the panel is relabelled for location and the Bluetooth
        // icon is hidden.
        if (!isLocationActive(this)) {
            title_permission_location_search.text = getString(R.string.carto_activate_localisation)
            txt_btn_settings.text = getString(R.string.txt_authorized_localisation)
            ic_bluetooh_permission.visibility = View.GONE
            btn_enable_settings.setOnClickListener {
                requestAppPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ),
                    R.string.location_access_text,
                    Constants.REQUEST_LOCATION)
                tracking
                    .Event()
                    .backToActivationFromPoiNavigation(getString(R.string.txt_authorized_localisation), intent?.extras?.getString("STATION_NAME_ARG") ?: "")
            }
            return
        }

        // Bluetooth off but location on: the panel is relabelled for Bluetooth and the location
        // icon is hidden.
        if (!isDeviceBluetoothEnabled()) {
            title_permission_location_search.text = getString(R.string.carto_activate_bluetooth)
            txt_btn_settings.text = getString(R.string.txt_authorized_bleutooth)
            ic_locate_permission.visibility = View.GONE
            btn_enable_settings.setOnClickListener {
                enabledDeviceBluetooth()
                tracking
                    .Event()
                    .backToActivationFromPoiNavigation(getString(R.string.txt_authorized_bleutooth),
                        intent?.extras?.getString("STATION_NAME_ARG") ?: "")
            }
        }
    }

    // Passes the untrimmed text; the results arrive later through observePoiSearch.
    private fun bindSearchList(searchString: String) {
        searchByPoiViewModelImpl.searchByPoi(searchString)
    }

    override fun focusSearchTextChanged() {
        // RxBinding emits the current text once on subscribe, so the list state is refreshed as
        // soon as edit mode starts.
        mDisposableSearchText.add(
            RxTextView.textChangeEvents(search_edit_text)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Resetting the adapter on every change means typing after a level view
                    // returns to the search results.
                    searchFromPoiRecycleView.adapter = searchPoiAdapter
                    // The trim drops leading and trailing spaces and control characters: "  a "
                    // becomes "a" with length 1, so no search runs.
                    if (search_edit_text.text.toString().trim { it <= ' ' }.length > MIN_SEARCH_TEXT_LENGTH) {
                        searchPoiAdapter?.apply {
                            // The adapter receives the raw, untrimmed text.
                            textInputed = search_edit_text.text.toString()
                        }
                        bindSearchList(search_edit_text.text.toString())
                    } else {
                        // Short text hides the list and the no-result message without querying the
                        // view model.
                        searchFromPoiRecycleView.visibility = View.GONE
                        result_not_found_search_poi.visibility = View.GONE
                    }
                }, {
                    Logger.e(it)
                })
        )

        // Item clicks only reach this activity after the search bar has been tapped once, since
        // the listeners are attached here.
        searchPoiAdapter?.setOnItemClickListener(this)
        levelPoiAdapter?.setOnItemClickListener(this)
        cancel_search.setOnClickListener {
            // Clearing the text fires a text-change event, which hides the list through the
            // short-text branch above.
            search_edit_text.setText("", TextView.BufferType.EDITABLE)
            search_edit_text.visibility = View.VISIBLE
            search_hint_text_remaining.visibility = View.VISIBLE
            search_hint_text.visibility = View.GONE
            searchFromPoiRecycleView.visibility = View.GONE
            result_not_found_search_poi.visibility = View.GONE
            // Restores the plain search bar background that searchTextGesture switches while
            // results are listed.
            edit_text_container.background = getDrawable(R.drawable.searchbar_station_background)
        }
    }

    override fun onLevelClick(view: View, pointInteret: PointInteretUI) {
        launchRouteFromPoi(pointInteret.id, pointInteret.name)
    }

    // A group with more than one point shows its entries through the level adapter; otherwise the
    // single point is returned right away.
    override fun onClickPoi(view: View, pointInteret: List<PointInteretUI>, poi: String) {
        if (pointInteret.size > 1) {
            searchFromPoiRecycleView.adapter = levelPoiAdapter
            levelPoiAdapter?.apply { data = pointInteret.toMutableList() }
            levelPoiAdapter?.notifyDataSetChanged()
            // The group name replaces the edit field as a fixed label, and the keyboard is closed.
            search_hint_text.text = poi
            search_hint_text.show()
            search_hint_text_remaining.makeGone()
            search_edit_text.makeGone()
            search_edit_text.hideKeyBoard()
        } else {
            launchRouteFromPoi(pointInteret[0].id, pointInteret[0].name)
        }
    }

    private fun launchRouteFromPoi(poiId: String, poiName: String) {
        val intent = Intent()
        // The caller receives the point id under BUNDLE_SEARCH_POI_NAME.
        intent.putExtra(Constants.BUNDLE_SEARCH_POI_NAME, poiId)
        setResult(RESULT_OK, intent)
        search_edit_text.hideKeyBoard()
        finish()
    }

    private fun launchRouteFromPosition() {
        val intent = Intent()
        // This flag is the only extra in the result and asks the caller to route from the current
        // position.
        intent.putExtra(Constants.BUNDLE_BLUETOOTH_ACTIVATED, true)
        setResult(RESULT_OK, intent)
        search_edit_text.hideKeyBoard()
        finish()
    }

    // Reveals the edit views, focuses the field so the focus listener opens the keyboard, and
    // clears earlier text.
    override fun showEditViewSearch() {
        search_edit_text.showCircularRevealAnimation()
        cancel_search.showCircularRevealAnimation()
        search_hint_text_remaining.showCircularRevealAnimation()
        icon_close.showCircularRevealAnimation()
        search_edit_text.requestFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        search_edit_text.setText("")
    }

    // Same as hideEditView but also hides the close icon.
    override fun hideEditViewSearch() {
        search_edit_text.hideKeyBoard()
        search_edit_text.makeGoneWithCircularAnimation()
        cancel_search.makeGoneWithCircularAnimation()
        search_hint_text_remaining.makeGoneWithCircularAnimation()
        icon_close.makeGoneWithCircularAnimation()
    }

    // Hides the header and slides the permission panel out so the edit field and results have the
    // screen.
    override fun hideRemainingSearchView() {
        ic_poi.makeGoneWithCircularAnimation()
        txt_launch_route.makeGoneWithCircularAnimation()
        search_image.makeGoneWithCircularAnimation()
        search_hint_text.makeGoneWithCircularAnimation()
        icon_back.makeGoneWithCircularAnimation()
        background_permission_location_poi.hideGeoLocationContainer(R.anim.slide_out_bottom,this)
        searchFromPoiRecycleView.makeGone()
    }

    // Reverses hideRemainingSearchView and shows the result list again.
    override fun showRemainingSearchView() {
        ic_poi.showCircularRevealAnimation()
        txt_launch_route.showCircularRevealAnimation()
        search_image.showCircularRevealAnimation()
        search_hint_text.showCircularRevealAnimation()
        background_permission_location_poi.showCircularRevealAnimation()
        icon_back.showCircularRevealAnimation()
        searchFromPoiRecycleView.show()
    }

    override fun showNoResultFoundContainer() {
        result_not_found_search_poi.showCircularRevealAnimation()
    }

    // Also hides the result list so the next search starts from an empty screen.
    override fun hideNoResultFoundContainer() {
        result_not_found_search_poi.makeGoneWithCircularAnimation()
        searchFromPoiRecycleView.makeGoneWithCircularAnimation()
    }

    override fun hideEditView() {
        search_edit_text.hideKeyBoard()
        search_edit_text.makeGoneWithCircularAnimation()
        cancel_search.makeGoneWithCircularAnimation()
        search_hint_text_remaining.makeGoneWithCircularAnimation()
    }

    // Size 0 shows the no-result message with the plain bar background; any other size shows the
    // list with the list-visible background.
    override fun searchTextGesture(size: Int) {

        if (size == 0) {
            showNoResultFoundContainer()
            searchFromPoiRecycleView.makeGone()
            edit_text_container.setBackgroundResource(R.drawable.searchbar_station_background)
        } else {
            result_not_found_search_poi.makeGone()
            searchFromPoiRecycleView.show()
            edit_text_container.setBackgroundResource(R.drawable.searchbar_station_list_visible_background)
        }
    }

    // Granted permissions lead to checkLocalisation before any routing.
    override fun onPermissionsGranted() {
        checkLocalisation()
    }

    // Routing from position needs both services: once Bluetooth is on, location is requested if
    // still off, otherwise the result is returned.
    override fun onBluetoothOn() {
        if (!isLocationActive(this)) {
            requestAppPermissions(
                    arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                    R.string.location_access_text, Constants.REQUEST_LOCATION)
        } else {
            launchRouteFromPosition()
        }
    }

    // Disposing stops the text-change streams, and removing the level adapter listener stops later
    // clicks from reaching this activity.
    override fun onDestroy() {
        super.onDestroy()
        mDisposableSearchText.dispose()
        levelPoiAdapter?.removeListener()
    }

    // Location turning on returns the route-from-position result directly.
    override fun onLocationOn() {
        launchRouteFromPosition()
    }

    // These callbacks take no action on this screen.
    override fun onBluetoothOff() {}

    override fun onConnected() {}

    override fun onDisonnected() {}

    override fun onLocationOff() {}
}
