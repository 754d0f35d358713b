/*
 * Turns a sheet-value flow into a Boolean flow: each collect call collects the upstream once
 * through PartiallyExpandedCollector, so values map one-to-one.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.setting

import androidx.compose.material3.SheetValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PartiallyExpandedFlow(private val upstream: Flow<SheetValue>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(PartiallyExpandedCollector(collector))
    }
}
