/*
 * Declares the search-by-POI contract. The view model loads a station's POIs, filters them by text
 * and publishes the matches as a map of lists. The view side offers show and hide operations for
 * the search field, the remaining-search view and the no-result container. The listener interfaces
 * reuse the item click listeners of the search and level adapters.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.searchByPoi

import androidx.lifecycle.LiveData

import com.quavinia.digitalfactory.ares.presentation.ui.levelPoi.LevelPoiAdapter
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PointInteretUI

interface ISearchByPoiContract {

    interface ViewModel {
        fun getUic(): String?
        fun getLisofPoiBy(idStation: String)
        fun searchByPoi(searchText: String)
        fun observePoiSearch(): LiveData<Map<String, List<PointInteretUI>>>
    }

    interface ViewNavigation {

    }

    interface ViewCapabilities {
        fun initView()
        fun showRemainingSearchView()
        fun hideRemainingSearchView()
        fun searchTextGesture(numberOfSearch: Int)
        fun showEditViewSearch()
        fun hideEditViewSearch()
        fun hideEditView()
        fun focusSearchTextChanged()
        fun showNoResultFoundContainer()
        fun hideNoResultFoundContainer()
    }

    /**
     * A view implements this to receive SearchPoiAdapter item clicks with no extra methods.
     */
    interface ViewListenerFromPoi : SearchPoiAdapter.OnItemSearchClickListener

    interface ViewListenerFromLevel: LevelPoiAdapter.OnItemClickListener
}
