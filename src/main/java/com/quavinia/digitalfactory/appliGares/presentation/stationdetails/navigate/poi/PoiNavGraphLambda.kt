/*
 * Bundles the values that the POI navigation graph needs into an object that can be passed
 * wherever a `(NavGraphBuilder) -> Unit` builder is expected. Invoking it forwards all 17 stored
 * values to `NavGraphBuilder.addPoiNavGraph()`. Each value is captured once, at construction. For
 * example, `isMapReady` keeps the Boolean it had then, so a changed value needs a new instance.
 * `highlightState` is a `MutableState`, so later writes to it are still seen.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager.WeMapManager

/**
 * PoiScreens()의 NavHost 빌더 람다.
 * 전달받은 값으로 NavGraphBuilder.addPoiNavGraph()를 호출한다.
 */
internal class PoiNavGraphLambda(
    private val showSheetDragHandle: (Boolean) -> Unit,
    private val homeStateAwareUi: HomeStateAwareUi,
    private val hideVpsScanView: () -> Unit,
    private val setBottomSheetExpanded: (expand: Boolean) -> Unit,
    private val poiViewModel: PoiViewModel,
    private val resetPoiMapFilter: () -> Unit,
    private val onBackPressed: () -> Unit,
    private val navController: NavHostController,
    private val poiCardsViewState: CategoriesViewState,
    private val isMapReady: Boolean,
    private val onTitleHeight: (Dp) -> Unit,
    private val weMapManager: WeMapManager,
    private val onLocateClick: () -> Unit,
    private val onPoiSelected: (poiCodeGeo: String) -> Unit,
    private val onCardClick: (poiCodeGeo: String) -> Unit,
    private val onEmptyState: () -> Unit,
    private val highlightState: MutableState<Category?>,
) : (NavGraphBuilder) -> Unit {
    /**
     * Runs when the graph is built, once per builder passed in, with the builder as receiver of
     * the extension call.
     */
    override fun invoke(builder: NavGraphBuilder) {
        // Arguments are positional and must follow `addPoiNavGraph`'s parameter order. Several
        // share a type, such as the `() -> Unit` callbacks, so a reordering would still compile
        // but wire the wrong callbacks.
        builder.addPoiNavGraph(
            showSheetDragHandle,
            homeStateAwareUi,
            hideVpsScanView,
            setBottomSheetExpanded,
            poiViewModel,
            resetPoiMapFilter,
            onBackPressed,
            navController,
            poiCardsViewState,
            isMapReady,
            onTitleHeight,
            weMapManager,
            onLocateClick,
            onPoiSelected,
            onCardClick,
            onEmptyState,
            highlightState,
        )
    }
}
