/*
 * Loads one point of interest and its department, combines them into a display model with
 * formatted opening hours and today's opening text and colour, and exposes it through LiveData
 * together with loader, error and venue states. getPoiByIdUseCase starts the chain. A non-null POI
 * triggers getDepartmentByUic, and its success calls updateInfoPoi, which posts the finished model
 * to dataState. Every state change uses postValue, so callbacks may run on any thread. The other
 * helpers show headband messages on a given activity or toggle a loading view, and keep no state
 * of their own.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails

import android.Manifest
import android.app.Activity
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavinia.digitalfactory.ares.commons.android.ext.asyncToMainThread
import com.quavinia.digitalfactory.ares.commons.android.tools.isDeviceBluetoothEnabled
import com.quavinia.digitalfactory.ares.commons.rxSubscribers.RxSingleSubscriber
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.domain.poiDetails.GetActualTimePoiUseCase
import com.quavinia.digitalfactory.ares.domain.poiDetails.GetDepartmentByUICUseCase
import com.quavinia.digitalfactory.ares.domain.poiDetails.GetFormattedHoursPoiUseCase
import com.quavinia.digitalfactory.ares.domain.poiDetails.GetPoiByIdUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.DepartementService
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetPoiMapByIdUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetVenueByIdUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.PointInteretService
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.constant.Constants
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.Resources
import com.quavinia.digitalfactory.ares.presentation.common.views.headbands.HeadBandsBar
import com.quavinia.digitalfactory.ares.presentation.ui.BaseViewModelDisp

/**
 * [IPoiDetailsViewModel.ViewCapabilities] ViewModel:
 * - Methods that update LiveData states
 */
class PoiDetailsViewModelImpl(private val getPoiByIdUseCase: GetPoiByIdUseCase,
                              private val getFormattedHoursPoiUseCase: GetFormattedHoursPoiUseCase,
                              private val getDepartmentByUIC: GetDepartmentByUICUseCase,
                              private val getActualTimePoiUseCase: GetActualTimePoiUseCase,
                              private val getVenueByIdUseCase: GetVenueByIdUseCase,
                              private val getPoiMapByIdUseCase: GetPoiMapByIdUseCase,
                              private val androidResources: Resources) : BaseViewModelDisp(), IPoiDetailsViewModel.ViewCapabilities {

    /**
     * dataState is set only by updateInfoPoi, so it stays empty until both the POI lookup and the
     * department lookup succeed.
     */
    private val dataState = MutableLiveData<PointInteretUI>()
    /**
     * Each lookup raises the loader on subscribe. It is lowered on error, when the department
     * lookup ends, or when no department lookup follows.
     */
    private val loaderState = MutableLiveData<Boolean>()
    private val venueState = MutableLiveData<String>()
    private val onErrorState = MutableLiveData<Throwable>()

    /**
     * Observers get read-only LiveData; only this class writes the mutable backing fields.
     */
    override fun observeData(): LiveData<PointInteretUI> = dataState
    override fun observeLoader(): LiveData<Boolean> = loaderState
    override fun observeVenueState(): LiveData<String> = venueState
    override fun observeOnErrorState(): LiveData<Throwable> = onErrorState


    private fun meterToFeet(meters: Double): Int {
        return Math.round(meters).toInt()
    }

    /**
     * Rounds up to whole units: 200 gives 200 / 80 = 2.5, which becomes 3; 160 gives exactly 2; 0
     * gives 0.
     */
    fun timeToWalk(feetDistance: Int): Int {
        return Math.ceil(feetDistance.toDouble() / 80).toInt()
    }


    /**********************************************
     *             ANDROID FUNCTION SECTION             *
     * Following methods can used Android objects
     ***********************************************/


    fun showBandError(activity: Activity, msg: Int) {
        // A timed band: it goes away after the set duration, with no action and no cancel option.
        HeadBandsBar.build(activity)
                .setMessage(msg)
                .setIcon(R.drawable.ic_no_localisation)
                .setMarginTop(90)
                .setDuration(5000)
                .show()
    }

    fun showBandBluetoothError(activity: Activity) {
        // Unlike the timed bands, this one sets no duration. It stays until it is cancelled or its
        // action runs; the action calls isDeviceBluetoothEnabled and then dismisses the band.
        HeadBandsBar.build(activity)
                .setMessage(R.string.toast_issues_no_bluetooth)
                .setIcon(R.drawable.ic_no_bluetooth)
                .setMarginTop(90)
                .setCancelable(true)
                .setAction {
                    isDeviceBluetoothEnabled()
                    HeadBandsBar.dismiss(activity)
                }
                .show()
    }

    fun showBandBluetoothEnabled(activity: Activity) {
        HeadBandsBar.build(activity)
                .setMessage(R.string.toast_bluetooth_enable)
                .setIcon(R.drawable.ic_no_bluetooth)
                .setMarginTop(90)
                .setDuration(5000)
                .show()
    }

    /**
     * This is the only band here that sets no icon.
     */
    fun showBandPoiNotFound(activity: PoiDetailsActivity) {
        HeadBandsBar.build(activity)
                .setMessage(R.string.carto_poi_not_found)
                .setMarginTop(90)
                .setDuration(5000)
                .show()
    }

    fun showBandLocationError(activity: PoiDetailsActivity) {
        HeadBandsBar.build(activity)
                .setMessage(R.string.toast_location_disabled)
                .setIcon(R.drawable.ic_no_localisation)
                .setMarginTop(90)
                .setCancelable(true)
                .setAction {
                    // Asks for coarse and fine location together, with a rationale string and
                    // Constants.REQUEST_LOCATION as the request code. The permission result must
                    // be matched against that constant. The band is dismissed right after the
                    // request is made.
                    activity.requestAppPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                            R.string.location_access_text, Constants.REQUEST_LOCATION)
                    HeadBandsBar.dismiss(activity)
                }
                .show()

    }

    fun showBandLocationEnabled(activity: Activity) {
        HeadBandsBar.build(activity)
                .setMessage(R.string.toast_location_enable)
                .setIcon(R.drawable.ic_localisation)
                .setMarginTop(90)
                .setDuration(5000)
                .show()
    }


    /**
     * GONE in hideNavigationLoading also frees the view's layout space; VISIBLE here gives it
     * back.
     */
    fun showNavigationLoading(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hideNavigationLoading(view: View) {
        view.visibility = View.GONE
    }


    /**********************************************
     *             USE CASE SECTION               *
     * Following methods that used UseCase used
     * by ViewModel
     ***********************************************/

    override fun getPoiByIdUseCase(id: String, uic: String) {
        if (id.isNotEmpty()) {
            // The id is upper-cased before lookup. The department lookup starts only after a
            // non-null POI arrives. The loader goes up on subscribe; it goes down on error or when
            // no department lookup follows, otherwise the department lookup takes it down. An
            // empty id sends no request and leaves every state untouched.
            getPoiByIdUseCase.execute(id.toUpperCase())
                    .asyncToMainThread()
                    .doOnSubscribe { loaderState.postValue(true) }
                    .doOnSuccess { s -> if (s != null && uic.isNotEmpty()) getDepartmentByUic(uic, s) else loaderState.postValue(false) }
                    .doOnError { e -> onErrorState.postValue(e) }
                    .doOnError { loaderState.postValue(false) }
                    .autoDisposable()
                    .subscribe(RxSingleSubscriber("getPoiByIdUseCase"))
        }
    }

    /**
     * Passes the department and the POI's opening-times data to the use case, together with two
     * localised strings: a public-holiday notice and the text for unavailable schedules. The use
     * case's list is returned as is, and updateInfoPoi maps it to UI entries.
     */
    override fun getFormattedHoursPoiUseCase(poi: PointInteretService, departementService: DepartementService) =
            getFormattedHoursPoiUseCase.execute(
                    departementService,
                    poi.openingTimesPoi,
                    poi.openingTime,
                    androidResources.getString(R.string.poi_publicholiday_notice),
                    androidResources.getString(R.string.poi_schedules_unavailable))

    private fun getDepartmentByUic(uic: String, poi: PointInteretService) {
        // With an empty uic, dataState is never posted for this POI. Errors here are logged and
        // posted to onErrorState.
        if (uic.isNotEmpty()) {
            // doFinally lowers the loader after success, error or disposal, so the raise in
            // doOnSubscribe is matched however this single ends. On success, updateInfoPoi runs
            // before the subscriber gets the department.
            getDepartmentByUIC.execute(uic)
                    .doOnSubscribe { loaderState.postValue(true) }
                    .doOnSuccess { s -> updateInfoPoi(poi, s) }
                    .doOnError { e -> Logger.e(e); onErrorState.postValue(e) }
                    .doFinally { loaderState.postValue(false) }
                    .asyncToMainThread()
                    .autoDisposable()
                    .subscribe(RxSingleSubscriber("getDepartmentByUic"))
        }
    }

    private fun checkIntervalOpening(departementService: DepartementService, poi: PointInteretService): Pair<String, Int> {
        // Returns today's opening text and its colour as a pair, both resolved through
        // androidResources by getActualTimes.
        return getActualTimePoiUseCase.execute(departementService, poi.openingTimesPoi, poi.openingTime).getActualTimes(androidResources)
    }


    /**
     * Builds the display model in one pass and posts it once, so observers never get a model
     * without its hours or today's status.
     */
    private fun updateInfoPoi(poi: PointInteretService, departmentService: DepartementService) {
        val poiHours = getFormattedHoursPoiUseCase(poi, departmentService).map { it.toPoiHoursUI(androidResources) }
        val poiToDisplay = poi.toPointInteretUI()
        poiToDisplay.poiHoursUI = poiHours.toMutableList()
        // first is the text and second the colour of today's opening status.
        checkIntervalOpening(departmentService, poi).let {
            poiToDisplay.textTodayOvertures = it.first
            poiToDisplay.colorTodayOvertures = it.second
        }
        dataState.postValue(poiToDisplay)
    }

    /**
     * Results go only to venueState: a failure posts an empty string instead of reaching
     * onErrorState, and this call never touches the loader.
     */
    fun getVenueId(uic: String) {
        getVenueByIdUseCase.execute(uic, "YOUR_VENUE_API_KEY")
                .asyncToMainThread()
                .doOnSuccess { venueState.postValue(it) }
                .doOnError { venueState.postValue("") }
                .autoDisposable()
                .subscribe(RxSingleSubscriber("getVenueByIdUseCase"))
    }

}
