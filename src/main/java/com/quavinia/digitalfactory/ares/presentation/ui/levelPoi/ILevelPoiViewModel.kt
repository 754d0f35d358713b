/*
 * Contract for loading points of interest by name and uic and publishing the result as LiveData.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.levelPoi

import androidx.lifecycle.LiveData
import com.quavinia.digitalfactory.ares.domain.stationDetails.PointInteretService

interface ILevelPoiViewModel {
    fun getListPoiByName(name: String, uic: String)
    fun observeListOfPoi() : LiveData<List<PointInteretService>>
}
