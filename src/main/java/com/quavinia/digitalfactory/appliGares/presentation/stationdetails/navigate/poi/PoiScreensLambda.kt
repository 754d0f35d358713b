/*
 * Captures every argument of `PoiScreens()` so that the same call can be repeated later from one
 * object. Its composable `invoke` passes all 18 stored values through by name. The values are read
 * at construction, so a repeat call renders the same `modifier`, `isMapReady` and callbacks as the
 * first unless a new instance is made.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavHostController

import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager.WeMapManager

/**
 * PoiScreens()를 같은 인자로 다시 호출하는 람다 (재구성용).
 */
internal class PoiScreensLambda(
    private val modifier: Modifier,
    private val poiCardsViewState: CategoriesViewState,
    private val navController: NavHostController,
    private val poiViewModel: PoiViewModel,
    private val hideVpsScanView: () -> Unit,
    private val homeStateAwareUi: HomeStateAwareUi,
    private val isMapReady: Boolean,
    private val onTitleHeight: (Dp) -> Unit,
    private val showSheetDragHandle: (isVisible: Boolean) -> Unit,
    private val setBottomSheetExpanded: (isExpanded: Boolean) -> Unit,
    private val onPoiSelected: (poiCodeGeo: String) -> Unit,
    private val onPoiClosed: (poiCodeGeo: String) -> Unit,
    private val onBackPressed: () -> Unit,
    private val resetPoiMapFilter: () -> Unit,
    private val onMapReady: () -> Unit,
    private val onLocateClick: () -> Unit,
    private val onEmptyStateChanged: (tag: String) -> Unit,
    private val weMapManager: WeMapManager,
) {
    /**
     * Must be called from a composable context because it calls `PoiScreens`.
     */
    @Composable
    operator fun invoke() {
        // Named arguments keep each value bound to its same-named parameter, even where types
        // repeat, such as `onPoiSelected` and `onPoiClosed`.
        PoiScreens(
            modifier = modifier,
            poiCardsViewState = poiCardsViewState,
            navController = navController,
            poiViewModel = poiViewModel,
            hideVpsScanView = hideVpsScanView,
            homeStateAwareUi = homeStateAwareUi,
            isMapReady = isMapReady,
            onTitleHeight = onTitleHeight,
            showSheetDragHandle = showSheetDragHandle,
            setBottomSheetExpanded = setBottomSheetExpanded,
            onPoiSelected = onPoiSelected,
            onPoiClosed = onPoiClosed,
            onBackPressed = onBackPressed,
            resetPoiMapFilter = resetPoiMapFilter,
            onMapReady = onMapReady,
            onEmptyStateChanged = onEmptyStateChanged,
            onLocateClick = onLocateClick,
            weMapManager = weMapManager,
        )
    }
}
