/*
 * Contract for the deep-link screen: the three request methods return nothing, and their results
 * arrive only through the matching observe methods' LiveData.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.deepLink

import androidx.lifecycle.LiveData

import com.quavinia.digitalfactory.ares.presentation.ui.station.search.StationUi
import com.quavinia.digitalfactory.ares.presentation.ui.trains.PivUi

import kotlin.Pair

interface IDeepLinkViewModel {

    fun observeStationUiData():LiveData<StationUi>

    fun observePivUiUiData():LiveData<PivUi>

    fun getStationByUic(uic: String)

    fun getTrackedTrainByNumber(trainNumber: String)

    /**
     * The first value is the url given to saveAndGetAllTag.
     */
    fun observeSavedTag():LiveData<Pair<String,List<String>>>

    fun observeErrorSavedTag():LiveData<String>

    fun saveAndGetAllTag(oldTag:String, tag: String,url:String)

}
