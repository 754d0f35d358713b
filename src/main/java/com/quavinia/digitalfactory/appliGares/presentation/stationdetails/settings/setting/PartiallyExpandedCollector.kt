/*
 * Maps each bottom-sheet value to a Boolean for the wrapped collector: true only for
 * PartiallyExpanded, false for every other state.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.setting

import androidx.compose.material3.SheetValue
import kotlinx.coroutines.flow.FlowCollector

internal class PartiallyExpandedCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<SheetValue> {
    override suspend fun emit(value: SheetValue) {
        collector.emit(value == SheetValue.PartiallyExpanded)
    }
}
