/*
 * Contract for the departures screen's view model: four read-only LiveData streams for rows,
 * errors, the loading flag and filters, plus getPivServices, the one call that fills them.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.departures

import androidx.lifecycle.LiveData
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.MixedListAdapter
import com.quavinia.digitalfactory.ares.presentation.ui.trains.FilterItemUI

interface IPivDeparturesViewModel {

    fun observePivDeparturesData() : LiveData<List<MixedListAdapter.Item>>
    fun observePivDeparturesError(): LiveData<Throwable>
    fun observePivDeparturesLoader(): LiveData<Boolean>

    fun observePivFilteredList() : LiveData<List<FilterItemUI>>

    fun getPivServices(
        stationUic: String,
        trainType: String,
        isGp: Boolean
    )

}
