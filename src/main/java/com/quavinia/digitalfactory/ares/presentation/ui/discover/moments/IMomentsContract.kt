/*
 * Defines what the moments screen expects from its view model. The view model exposes LiveData
 * streams for banners, loading, categories, moment rows and errors, and it has load methods that
 * push results into those streams. Most loads take a station code (uic). getCategoriesByMoments
 * works instead from moments that have already been fetched.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.discover.moments

import androidx.lifecycle.LiveData
import com.quavinia.digitalfactory.ares.domain.stationDetails.Moment
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.MixedListAdapter
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.services.InfoStationUi

interface IMomentsContract {

    interface ViewModel{
        fun observeBannerState(): LiveData<List<InfoStationUi>>
        fun observeLoaderState(): LiveData<Boolean>
        fun observeCategoriesAvailableState(): LiveData<List<String>>
        /**
         * Emits mixed rows, so grouped and detailed moment items can share one list.
         */
        fun observeMomentsState(): LiveData<List<MixedListAdapter.Item>>
        fun observeCategoriesMomentsState(): LiveData<List<String>>
        fun observeMomentsErrorState(): LiveData<Throwable>
        fun getAllBannerByStation(uic: String)
        fun getAllCategoryByStation(uic: String)
        fun getCategoriesByMoments(moments : List<Moment>)
        fun getMoments(uic: String)
        /**
         * Restricts the loaded moments to the given category names for that station.
         */
        fun getMomentsByCategory(uic : String, categories: List<String>)
    }
}
