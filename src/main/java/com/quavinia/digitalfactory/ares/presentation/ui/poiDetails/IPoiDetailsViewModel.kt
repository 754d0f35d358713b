/*
 * Declares what the POI details view model offers its view: a success state carrying the POI id,
 * an error state with no data, one call that starts loading a POI, LiveData streams for the POI,
 * errors, loading and venue, and one synchronous hours formatter.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails

import androidx.lifecycle.LiveData

import com.quavinia.digitalfactory.ares.domain.poiSearch.PoiHoursService
import com.quavinia.digitalfactory.ares.domain.stationDetails.DepartementService
import com.quavinia.digitalfactory.ares.domain.stationDetails.PointInteretService
import com.quavinia.digitalfactory.ares.presentation.common.tools.viewmodel.ViewModelState

interface IPoiDetailsViewModel {
    /**
     * Data class, so two success states with the same idPoi compare equal.
     */
    data class PoiSuccessState(val idPoi: String) : ViewModelState()

    class PoiErrorState : ViewModelState()

    interface ViewCapabilities {
        fun getPoiByIdUseCase(id: String, uic: String)
        fun observeData(): LiveData<PointInteretUI>
        fun observeOnErrorState(): LiveData<Throwable>
        fun observeLoader(): LiveData<Boolean>
        fun observeVenueState(): LiveData<String>
        /**
         * Answers directly with a list rather than through a LiveData stream.
         */
        fun getFormattedHoursPoiUseCase(
            poi: PointInteretService,
            departementService: DepartementService
        ): List<PoiHoursService>
    }

    interface ViewNavigation {

    }
}
