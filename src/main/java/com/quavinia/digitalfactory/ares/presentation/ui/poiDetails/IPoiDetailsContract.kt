/*
 * Declares the POI details screen's contract: a listener type that merges read-more expansion and
 * floor-click callbacks, navigation to POI details and to Bluetooth and location permission
 * requests, and two ViewModelState types carrying location updates and the location fix status.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails

import android.location.Location
import androidx.appcompat.app.AppCompatActivity
import com.telmeno.naosdk.api.external.TNAOFIXSTATUS
import com.quavinia.digitalfactory.ares.presentation.common.tools.viewmodel.ViewModelState
import com.quavinia.digitalfactory.ares.presentation.common.views.ReadMoreTextView
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.adapter.FloorListAdapter

interface IPoiDetailsContract {
    interface ViewListeners : ReadMoreTextView.onUpdateExpandeListener, FloorListAdapter.OnItemFloorClickListener
    interface ViewNavigation {
        fun displayDetailsPoi(idPoi: String, uic: String, stationName: String, sectionApp: String)
        fun goBluetoothPermission(activity: AppCompatActivity, requestCode: Int, stationName: String)
        fun goLocalisationPermission(activity: AppCompatActivity, requestCode: Int, stationName: String)
    }

    interface ViewCapabilities
    /**
     * Both fields are nullable vars, so a state may carry no value and can be changed after it is
     * emitted.
     */
    data class LocationChangedState(var location: Location?): ViewModelState()
    data class LocationStatusChangedState(var tnaofixstatus: TNAOFIXSTATUS?): ViewModelState()
}
