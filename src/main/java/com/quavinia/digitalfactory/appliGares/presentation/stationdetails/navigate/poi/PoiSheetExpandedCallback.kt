/*
 * Turns a fixed set of navigation and sheet dependencies into a (Boolean) -> Unit, so one object
 * can be passed wherever a sheet-expanded listener is expected. Each call forwards every captured
 * value plus the new flag to handleSheetExpanded.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi

import androidx.navigation.NavHostController
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.navigateScreen.NavigationDetailsInput

class PoiSheetExpandedCallback(
    private val navController: NavHostController,
    private val input: NavigationDetailsInput,
    private val homeStateAwareUi: HomeStateAwareUi,
    private val hideVpsScanView: () -> Unit,
    private val setBottomSheetExpanded: (Boolean) -> Unit,
    private val resetNavigation: () -> Unit,
    private val onBackPressed: () -> Unit
) : (Boolean) -> Unit {
    /**
     * Arguments are passed by position, so their order must match handleSheetExpanded's parameter
     * list.
     */
    override fun invoke(isExpanded: Boolean) {
        handleSheetExpanded(
            navController,
            input,
            homeStateAwareUi,
            hideVpsScanView,
            setBottomSheetExpanded,
            resetNavigation,
            onBackPressed,
            isExpanded
        )
    }
}
