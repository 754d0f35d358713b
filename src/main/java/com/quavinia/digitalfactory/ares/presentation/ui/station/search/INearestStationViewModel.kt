/*
 * Declares the contract between the nearest-station screen and its view model: navigation calls
 * that take a Context or Activity, and capabilities that start location and permission requests
 * and expose loading, state and nearest-station results as LiveData.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.station.search

import android.app.Activity
import android.content.Context

import androidx.lifecycle.LiveData

import com.quavinia.digitalfactory.ares.presentation.ui.station.nearest.NearestStationUi

interface INearestStationViewModel {

    interface ViewNavigation {

        fun displayLocationSettingsRequest(context: Context)
        fun navigateToParametersLocalisation(activity: Activity)
    }

    interface ViewCapabilities {
        fun observeLoadingState(): LiveData<Boolean>
        fun observeState(): LiveData<String>
        fun getLocation(context: Context)
        fun getPermission(context: Context)
        fun getPermissionInLaunch(context: Context)
        fun observeAllStationsResult(): LiveData<List<NearestStationUi>>
    }
}
