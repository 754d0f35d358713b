/*
 * Holds the full argument set of wemapScreenLambda16 as fields and replays it when called with a
 * Composer and flags. This lets the same content run again with its original inputs. The changed,
 * changed1, changed2 and default ints are captured once, while changedFlags comes from each call.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.WalletAppState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.vps.VPSState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager.WeMapManager
import com.quavinia.digitalfactory.domain.stations.Station

class WemapScreenLambda16(
    private val walletState: WalletAppState,
    private val modifier: Modifier,
    private val size: Float,
    private val data: WeMapData,
    private val manager: WeMapManager,
    private val onValue: (String) -> Unit,
    private val onAction1: () -> Unit,
    private val onAction2: () -> Unit,
    private val onAction3: () -> Unit,
    private val positionState: WeMapManager.PositionViewState,
    private val vpsState: VPSState,
    private val onAction4: () -> Unit,
    private val onAction5: () -> Unit,
    private val flag1: Boolean,
    private val flag2: Boolean,
    private val flag3: Boolean,
    private val text: String,
    private val flag4: Boolean,
    private val rescanState: RescanVPSState,
    private val onAction6: () -> Unit,
    private val flag5: Boolean,
    private val size1: Float,
    private val station: Station,
    private val flag6: Boolean,
    private val controller: NavHostController,
    private val changed: Int,
    private val changed1: Int,
    private val changed2: Int,
    private val default: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The order must match wemapScreenLambda16 exactly. There are six unnamed Booleans, two
        // Floats (size and size1) and six () -> Unit actions, so a swapped position compiles but
        // passes the wrong value.
        wemapScreenLambda16(walletState, modifier, size, data, manager, onValue, onAction1, onAction2, onAction3, positionState, vpsState, onAction4, onAction5, flag1, flag2, flag3, text, flag4, rescanState, onAction6, flag5, size1, station, flag6, controller, changed, changed1, changed2, default, composer, changedFlags)
    }
}
