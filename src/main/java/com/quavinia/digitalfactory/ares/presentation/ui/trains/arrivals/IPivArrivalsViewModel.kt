/*
 * Contract for the arrivals view model: one call starts a load for a station, train type and isGp
 * flag, and four LiveData streams return filters, list items, errors and loading state.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.arrivals

import androidx.lifecycle.LiveData

import com.quavinia.digitalfactory.ares.presentation.common.tools.views.MixedListAdapter
import com.quavinia.digitalfactory.ares.presentation.ui.trains.FilterItemUI

interface IPivArrivalsViewModel {
    fun getPivServices(stationUic: String, trainType: String, isGp: Boolean)
    fun observePivFilteredList(): LiveData<List<FilterItemUI>>
    fun observePivArrivalsData(): LiveData<List<MixedListAdapter.Item>>
    fun observePivArrivalsError(): LiveData<Throwable>
    fun observePivArrivalsLoader(): LiveData<Boolean>
}
