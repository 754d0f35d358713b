/*
 * Matches the (Composer, Int) -> Unit shape so that wemapScreenLambda14 can be called again later
 * with the same arguments. Every captured value, including the changed and default ints, is fixed
 * at construction. Only the composer and changedFlags come fresh from each call.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.WalletAppState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager.WeMapManager
import com.quavinia.digitalfactory.domain.stations.Station

class WemapScreenLambda14(
    private val data: WeMapData,
    private val manager: WeMapManager,
    private val onSelect: (String) -> Unit,
    private val onAction1: () -> Unit,
    private val onAction2: () -> Unit,
    private val onAction3: () -> Unit,
    private val onValue1: (Int) -> Unit,
    private val onValue2: (String?) -> Unit,
    private val onValue3: (POIStatusUI.PoiConfiguration?) -> Unit,
    private val onAction4: () -> Unit,
    private val flag: Boolean,
    private val onValue4: (WalletAppState?) -> Unit,
    private val station: Station,
    private val controller: NavHostController,
    private val walletState: WalletAppState,
    private val changed: Int,
    private val default: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Many parameters share a type (four () -> Unit and several single-argument callbacks), so
        // this positional list is the only thing that keeps each value in its proper slot.
        wemapScreenLambda14(data, manager, onSelect, onAction1, onAction2, onAction3, onValue1, onValue2, onValue3, onAction4, flag, onValue4, station, controller, walletState, changed, default, composer, changedFlags)
    }
}
