/*
 * A Flow that emits, for each location of the wrapped flow and in the same order, whether the view
 * model judges the user inside the current station.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

import android.location.Location
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WemapViewModelMapToUserIsInside(
    private val flow: Flow<Location>,
    private val viewModel: WemapViewModel,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect { location ->
            collector.emit(viewModel.isUserInsideStation(location))
        }
    }
}
