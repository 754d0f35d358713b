/*
 * Defines the contract between the point-of-interest search screen and its view model. The view
 * model takes load, filter and indoor-check requests and exposes LiveData streams, while the view
 * draws grouped lists or errors. Both state classes extend ViewModelState, so one observer tells
 * them apart by type.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiSearch

import androidx.lifecycle.LiveData

import com.quavinia.digitalfactory.ares.presentation.common.tools.viewmodel.ViewModelState
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PointInteretUI

interface ISearchPoiContract {
    interface ViewModel {
        /**
         * get the list of the poi by  uic
         */
        fun getAllPoiByUic(uic: String)

        fun getLisofPoiBy(poi: String)

        fun getIsGoogleIndoor(poi: List<PointInteretUI>)

        //view states
        fun observePoiSearchState(): LiveData<ViewModelState>
        fun observeCategoriesByStationState(): LiveData<List<String>>

        fun observeLoadingState(): LiveData<Boolean>
        fun observeIsGoogleIndoorState(): LiveData<Boolean>

    }

    interface ViewCapabilities {

        // interactions
        fun showPoiList(listPoi: Map<String, List<PointInteretUI>>)
        fun showError(error: Throwable)

    }
    /**
     * Each key is a display label mapped to the points listed under it.
     */
    data class PoiSearchState(
        var poiList: Map<String, List<PointInteretUI>>
    ) : ViewModelState()

    data class GetIsGoogleIndoor(
        var poi: List<PointInteretUI>,
        var isGoogleIndoor: Boolean
    ) : ViewModelState()

}
