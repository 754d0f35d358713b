/*
 * Contract for the filter details screen's model: read-only streams for items, errors and the
 * loading state, plus one call that starts loading a station.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.filterDetails

import androidx.lifecycle.LiveData

import com.quavinia.digitalfactory.ares.presentation.common.tools.views.MixedListAdapter

interface IFilterDetailsViewModel {
    fun observePivData(): LiveData<List<MixedListAdapter.Item>>
    fun observePivError(): LiveData<Throwable>
    fun observePivLoader(): LiveData<Boolean>
    fun getPivServices(stationUic: String, trainType: String, isDeparture: Boolean, isGp: Boolean)
}
