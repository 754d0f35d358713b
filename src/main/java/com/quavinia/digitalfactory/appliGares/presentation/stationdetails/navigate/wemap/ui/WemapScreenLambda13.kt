/*
 * Stores the screen values that the layout-setup step needs and, when called with the inflated
 * binding, hands them plus the binding to wemapScreenLambda13. Construction only captures the
 * values; all the work happens in invoke.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

import android.content.Context
import androidx.compose.ui.geometry.Offset
import com.quavinia.digitalfactory.appliGares.databinding.WemapLayoutBinding
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager.WeMapManager
import com.quavinia.digitalfactory.domain.stations.Station

class WemapScreenLambda13(
    private val data: WeMapData,
    private val manager: WeMapManager,
    private val context: Context,
    private val station: Station,
    private val onAction: () -> Unit,
    private val state: androidx.compose.runtime.MutableState<Boolean>,
    private val onValue: (Offset?) -> Unit,
    private val state1: androidx.compose.runtime.MutableState<Boolean>,
) : (WemapLayoutBinding) -> Unit {
    override fun invoke(binding: WemapLayoutBinding) {
        // The order must match the parameter list of wemapScreenLambda13. state and state1 are
        // both MutableState<Boolean>, so swapping them would still compile.
        wemapScreenLambda13(data, manager, context, station, onAction, state, onValue, state1, binding)
    }
}
