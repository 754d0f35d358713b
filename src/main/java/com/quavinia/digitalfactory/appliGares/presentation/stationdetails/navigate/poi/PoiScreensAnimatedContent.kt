/*
 * Composable body of the POI list destination. It wires back navigation, navigation to a POI's
 * details page, and auto-opening of a preselected POI around `PoiScreen`. The constructor values
 * are fixed per instance, while the `invoke` lambdas are rebuilt on every composition and all
 * share one remembered coroutine scope.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigateAndReplace
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.list.PoiScreen

/**
 * POI 목록 목적지의 composable 내용.
 * 뒤로가기 처리, POI 상세 화면 이동, 미리 선택된 POI 처리를 담당한다.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class PoiScreensAnimatedContent(
    private val showSheetDragHandle: (Boolean) -> Unit,
    private val homeStateAwareUi: HomeStateAwareUi,
    private val hideVpsScanView: () -> Unit,
    private val setBottomSheetExpanded: (Boolean) -> Unit,
    private val poiViewModel: PoiViewModel,
    private val resetPoiMapFilter: () -> Unit,
    private val onBackPressed: () -> Unit,
    private val navController: NavHostController,
    private val poiCardsViewState: CategoriesViewState,
    private val isMapReady: Boolean,
    private val onTitleHeight: (Dp) -> Unit,
) {
    /**
     * The animation scope and back stack entry are accepted but not read here.
     */
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Scope tied to this composition, so launched navigation and delays are cancelled when the
        // destination leaves composition.
        val coroutineScope = rememberCoroutineScope()

        // The `Unit` key means the effect is not restarted by recomposition, only by lifecycle
        // resume.
        LifecycleResumeEffect(Unit) {
            // Shows the sheet drag handle on every resume, including returning from another
            // screen.
            showSheetDragHandle(true)

            // LifecycleResumeEffect requires this block, and here it undoes nothing.
            onPauseOrDispose {
            }
        }

        // Back presses are handled in priority order. For example, with the sheet Expanded,
        // `isWithMap` false and typed text "café", the sheet is not collapsed and the search
        // filter is reset instead.
        BackHandler {
            if (homeStateAwareUi.showVpsView) {
                hideVpsScanView()
            } else if (homeStateAwareUi.sheetState == SheetValue.Expanded && homeStateAwareUi.isWithMap) {
                // Collapses the sheet only when the map is shown alongside it.
                setBottomSheetExpanded(false)
            } else if (homeStateAwareUi.searchedText.text.isNotEmpty() ||
                homeStateAwareUi.searchedText.manuallyTypedText.isNotEmpty()
            ) {
                // Clears both the view model filter and the map filter, so the list and the map
                // stay in step.
                poiViewModel.resetFilterState()
                resetPoiMapFilter()
            } else {
                // Reached only when no VPS view, collapsible sheet or search text remains.
                onBackPressed()
            }
        }

        // Returns the launched Job, which callers here do not await.
        val goToPoi: (String, String) -> Job = { poiCodeGeo: String, label: String ->
            coroutineScope.launch {
                // Records the search result in map mode (`isListMode = false`) before navigating.
                poiViewModel.trackSearchResult(label, isListMode = false)

                // A code "X1" becomes the route "DETAILS_PAGE/X1".
                navController.navigateAndReplace("DETAILS_PAGE/$poiCodeGeo")
            }
        }

        // Card tracking is called right after launching navigation and does not wait for it to
        // finish.
        val onCardClick: (String, String) -> Unit =
            { poiCodeGeo: String, label: String ->
                goToPoi(poiCodeGeo, label)
                poiViewModel.trackClickCardPoi(
                    name = label,
                )
            }

        // Passed as `onPoiListReady`, so it runs when `PoiScreen` reports its list is ready.
        val onPoiSelected: () -> Unit = {
            coroutineScope.launch {
                // Does nothing until the map is ready and a preselected id exists, so an empty id
                // never navigates.
                if (isMapReady && poiCardsViewState.preSelectedPoiId.isNotEmpty()) {
                    // Waits 200 ms inside the coroutine, so composition is not blocked.
                    delay(200)
                    // An empty label is tracked because no card name is known for a preselected
                    // POI.
                    goToPoi.invoke(poiCardsViewState.preSelectedPoiId, "")
                    // Marks the id as consumed after navigation is launched.
                    poiViewModel.onSelectedPoiIdConsumed()
                }
            }
        }

        // Forwards the empty-state callback from `PoiScreen` to tracking only.
        val onEmptyState: () -> Unit = {
            poiViewModel.trackDisplayEmptyStateAfterSearchingPoi()
        }

        PoiScreen(
            poiCardsViewState = poiCardsViewState,
            onItemSelected = onCardClick,
            onPoiListReady = onPoiSelected,
            emptyStateTracking = onEmptyState,
            onTitleHeight = onTitleHeight,
        )
    }
}
