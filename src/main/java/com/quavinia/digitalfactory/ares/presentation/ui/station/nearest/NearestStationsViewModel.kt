/*
 * Finds the user's position and publishes the six stations closest to it through three LiveData
 * streams: a loading flag, a status string and the station list. A user action goes through
 * getPermission, which asks for fine location and then calls getLocation. The launch path uses
 * getPermissionInLaunch and getLocationInLaunch, which only check the permission and report
 * LOCATION_DESACTIVATED instead of prompting. Both location paths hand a fix to
 * getNearestStations, which loads the stations, sets each one's distance in place and ranks them.
 * When a user-started fix fails, displayLocationSettingsRequest asks Play services to show the
 * enable-location dialog.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.station.nearest

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.Location
import android.net.Uri
import android.provider.Settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.quavinia.digitalfactory.ares.commons.android.ext.asyncToMainThread
import com.quavinia.digitalfactory.ares.commons.rxSubscribers.RxSingleSubscriber
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.domain.station.GetNearestStationsUseCase
import com.quavinia.digitalfactory.ares.presentation.common.tools.constant.Constants
import com.quavinia.digitalfactory.ares.presentation.ui.BaseViewModelDisp
import com.quavinia.digitalfactory.ares.presentation.ui.station.search.INearestStationViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.station.search.toNearestStationUi
import com.tbruyelle.rxpermissions2.RxPermissions

import java.util.concurrent.TimeUnit

import ru.solodovnikov.rx2locationmanager.LocationRequestBuilder
import ru.solodovnikov.rx2locationmanager.LocationTime

class NearestStationsViewModel(private val getNearestStationsUseCase: GetNearestStationsUseCase) : BaseViewModelDisp(), INearestStationViewModel.ViewCapabilities, INearestStationViewModel.ViewNavigation {

    /**
     * Holds LOCATION_ACTIVATED, LOCATION_DESACTIVATED or the toString of a station-load error, all
     * as plain strings on one channel.
     */
    private val state = MutableLiveData<String>()
    /**
     * Set on subscription of a location or station request and cleared by the station load's
     * doFinally, getLocation's error branch or getLocationInLaunch's doFinally.
     */
    private val loadingState = MutableLiveData<Boolean>()
    private val nearestStationsResult = MutableLiveData<List<NearestStationUi>>()

    override fun observeLoadingState(): LiveData<Boolean> = loadingState

    override fun observeState(): LiveData<String> = state

    override fun observeAllStationsResult(): LiveData<List<NearestStationUi>> = nearestStationsResult

    /**
     * The use case runs without the location; the fix is used only to measure and rank the
     * returned stations.
     */
    private fun getNearestStations(location: Location) {
        autoDisposable(getNearestStationsUseCase.execute()
                .asyncToMainThread()
                .doOnSubscribe { loadingState.postValue(true) }
                .doOnSuccess {
                    // With ten stations only the six smallest distances are posted; with four
                    // stations all four are kept.
                    val list = it.map { nearest -> nearest.toNearestStationUi() }
                    // Keep the six closest stations
                    nearestStationsResult.postValue(addDistance(list, location.latitude, location.longitude)
                            .asSequence()
                            .sortedBy { nearestStationUi -> nearestStationUi.distance }
                            .take(6)
                            .toList())

                }
                .doAfterSuccess { state.postValue(Constants.LOCATION_ACTIVATED) }
                .doOnError { error ->
                    state.postValue(error.toString())
                }
                .doFinally { loadingState.postValue(false) }
        ).subscribe(RxSingleSubscriber())
    }

    /**
     * Loading is not cleared here on success; the station load's doFinally clears it.
     */
    override fun getLocation(context: Context) {
        // Sources are added in order: last network fix, fresh network fix, then GPS, each with a
        // 5-second limit; if none yields a location, toSingle turns that into an error.
        autoDisposable(LocationRequestBuilder(context)
                .addLastLocation("network", LocationTime(5, TimeUnit.SECONDS))
                .addRequestLocation("network", LocationTime(5, TimeUnit.SECONDS))
                .addRequestLocation("gps", LocationTime(5, TimeUnit.SECONDS))
                .create()
                .doOnSubscribe { loadingState.value = true }
                .toSingle()
        ).subscribe(
                { location ->
                    getNearestStations(location)
                }, { error ->
            Logger.e(error)
            loadingState.postValue(false)
            // Any failure, including no fix at all, leads to the settings dialog rather than a
            // status change.
            displayLocationSettingsRequest(context)
        })
    }

    private fun getLocationInLaunch(context: Context) {
        autoDisposable(LocationRequestBuilder(context)
                .addLastLocation("network", LocationTime(5, TimeUnit.SECONDS))
                .addRequestLocation("network", LocationTime(5, TimeUnit.SECONDS))
                .addRequestLocation("gps", LocationTime(5, TimeUnit.SECONDS))
                .create()
                .doOnSubscribe { loadingState.postValue(true) }
                .toSingle()
                .doFinally { loadingState.postValue(false) }
        ).subscribe(
                { location ->
                    getNearestStations(location)
                }, { error ->
            Logger.e(error)
            // At launch a failure is only reported, without opening any dialog.
            state.postValue(Constants.LOCATION_DESACTIVATED)
        })
    }

    override fun getPermission(context: Context) {
        // The cast throws for a non-Activity context and smart-casts context so it can be passed
        // as an Activity below.
        autoDisposable(RxPermissions(context as Activity)
                .requestEach(android.Manifest.permission.ACCESS_FINE_LOCATION)
        ).subscribe { permission ->
            if (permission.granted) {
                getLocation(context)
            } else if (!permission.shouldShowRequestPermissionRationale) {
                // Reached when the user denied and Android will no longer show the prompt, so only
                // the app's settings page can grant it; a denial that still allows a rationale
                // does nothing.
                navigateToParametersLocalisation(context)
            }
        }
    }

    override fun getPermissionInLaunch(context: Context) {
        // isGranted is checked synchronously, so launch never shows a permission prompt.
        RxPermissions(context as Activity)
                .isGranted(android.Manifest.permission.ACCESS_FINE_LOCATION)
                .let { isGranted ->
                    if (isGranted)
                        getLocationInLaunch(context)
                    else
                        state.postValue(Constants.LOCATION_DESACTIVATED)
                }
    }

    override fun displayLocationSettingsRequest(context: Context) {
        val googleApiClient = GoogleApiClient.Builder(context).addApi(LocationServices.API).build()
        // The client is disconnected in the result callback, so it lives only for this one check.
        googleApiClient.connect()

        val locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest.interval = 10000L
        locationRequest.fastestInterval = 5000L

        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        builder.setAlwaysShow(true)

        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build())
                .setResultCallback { result ->
                    googleApiClient.disconnect()
                    val status: Status = result.status
                    // Only RESOLUTION_REQUIRED leads to UI; SUCCESS and any other code fall
                    // through with no action.
                    when (status.statusCode) {
                        LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> Logger.d("Location settings are inadequate, and cannot be fixed here. Dialog not created.")
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                            Logger.d("Location settings are not satisfied. Show the user a dialog to upgrade location settings ")
                            // The user's answer reaches the Activity's onActivityResult under
                            // REQUEST_LOCATION; a non-Activity context throws on the cast, which
                            // this catch does not handle.
                            try {
                                // Show the dialog by calling startResolutionForResult()
                                status.startResolutionForResult((context as Activity),  Constants.REQUEST_LOCATION)
                            } catch (e: IntentSender.SendIntentException) {
                                Logger.d( "PendingIntent unable to getServicesByStationUseCase request.")
                            }

                        }
                    }
                }
    }

    override fun navigateToParametersLocalisation(activity: Activity) {
        val i = Intent()
        i.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package URI makes the system open this app's own details page; the outcome returns
        // under REQUEST_LOCATION_PERMISSION.
        i.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivityForResult(i, Constants.REQUEST_LOCATION_PERMISSION)
    }

    private fun addDistance(locations: List<NearestStationUi>, myLatitude: Double, myLongitude: Double): List<NearestStationUi> {
        // Each item is changed in place through apply; the list from map is dropped, so the caller
        // gets the input list with distances filled in.
        locations.map {
            it.apply { distance = Pair(latitude, longitude).calculateDistance(myLatitude, myLongitude) }
        }

        return locations
    }

    // Distance in kilometers from the (latitude, longitude) pair to the given point
    private fun Pair<Double?, Double?>.calculateDistance(toLat: Double, toLon: Double): Double {
        // A missing coordinate becomes 0.0, so such a station is measured from that axis.
        // distanceTo gives metres, so 2500 m becomes 2.5 km.
        return Location("from").apply {
            longitude = second ?: 0.0
            latitude = first ?: 0.0
        }.distanceTo(Location("to").apply {
            longitude = toLon
            latitude = toLat
        }).toDouble() / 1000

    }
}
