/*
 * Defines how the POI-by-category screen talks to its view model: the view model exposes its state
 * as LiveData and loads the POIs for a station uic and category.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poibycategory

import androidx.lifecycle.LiveData

import com.quavinia.digitalfactory.ares.presentation.common.tools.viewmodel.ViewModelState
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PointInteretUI

interface IPoiCategoryContract {

    interface ViewModel {

        fun observePoiByCategoryState(): LiveData<ViewModelState>

        fun getPoiByCategory(uic: String, category: String, isCategoryGroupName: Boolean, poiList: ArrayList<String>)
    }

    /**
     * The state emitted after a load: POIs grouped under a label key, plus the isGoogleIndoor
     * flag.
     */
    data class GetPoiByCategoryState(var poi: Map<String, List<PointInteretUI>>, var isGoogleIndoor: Boolean) :
            ViewModelState()

}
