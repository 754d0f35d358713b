/*
 * Groups the callbacks between the discover fragments and their host activity with the
 * POI-by-category view model surface. The view model has one request method and one LiveData per
 * category group, each keyed by title to POIs like DiscoverPoisAdapter.data, plus a separate error
 * stream.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.discover

import androidx.lifecycle.LiveData
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PointInteretUI

interface IDiscoverContract {

    interface OnDiscoverFragmentInteractionListener {
        fun displayDetailsPoi(idPoi: String)
        fun displayLevelPoi(namePoi: String, uic: String)
        fun displayPoiByCategory(uic: String, category: String, isFromStationDetails: Boolean)
    }

    interface ViewModel {
        fun getPoisByCategory(uic: String, category: String)
        fun observePoisByCategoryBoutiquesState(): LiveData<Map<String, List<PointInteretUI>>>
        fun observePoisByCategoryRestaurantsState(): LiveData<Map<String, List<PointInteretUI>>>
        fun observePoisByCategoryServicesState(): LiveData<Map<String, List<PointInteretUI>>>
        fun observePoisByCategoryTransportState(): LiveData<Map<String, List<PointInteretUI>>>
        fun observePoisByCategoryErrorState(): LiveData<Throwable>

    }

    interface OnClickDiscoverPoiListener{
        /**
         * In DiscoverActivity, nbPoi above 1 opens the grouped list. category may be null.
         */
        fun onClickDiscoverPoi(idPoi: String, namePoi : String, nbPoi: Int, uic: String, screen: String, category: String?)
    }

    interface OnClickGroupedMomentListener {
        fun displayMomentPoi(momentId: Int, title: String)
    }
}
