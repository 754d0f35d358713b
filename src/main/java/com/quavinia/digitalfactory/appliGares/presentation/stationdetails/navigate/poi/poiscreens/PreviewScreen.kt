/*
 * Shows the route preview for a point of interest inside a bottom sheet. PreviewScreenRoot gets a
 * PreviewViewModel from Hilt, built with the map manager and navigation input. It collects the
 * view model's UI state and turns its actions into plain callbacks. PreviewScreen sets up the
 * sheet and navigation mode each time it resumes, and it clears that mode on pause. It then draws
 * a loading bar, an error state or the itinerary steps, based on that state. The last function
 * renders the screen with sample state.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.onSizeChanged
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.secondary
import com.quavinia.digitalfactory.appliGares.designsystem.theme.white_50
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.HomeStateAwareUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.itinerarysteps.ItineraryInfo
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.itinerarysteps.StepsMode
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.itinerarysteps.StepsUiConfig
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.preview.PreviewNavDetailUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.preview.PreviewStepUiState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.preview.PreviewViewModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.navigateScreen.ErrorNavigationState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.navigateScreen.NavigationDetailsInput
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager.WeMapManager

/**
 * The default model comes from the assisted factory, which takes the manager and input given here.
 * The back lambda passed on decides, in order, whether to close the VPS scan view, collapse an
 * expanded sheet on the map, or leave the screen.
 */
@Composable
fun PreviewScreenRoot(
    navigationDetailsInput: NavigationDetailsInput,
    manager: WeMapManager?,
    homeStateAwareUi: HomeStateAwareUi,
    hideVpsScanView: () -> Unit,
    setBottomSheetExpanded: (Boolean) -> Unit,
    resetNavigation: () -> Unit,
    onBackPressed: () -> Unit,
    showSheetDragHandle: (Boolean) -> Unit,
    onPeekHeight: (Dp) -> Unit,
    onStartNavigation: () -> Unit,
    model: PreviewViewModel = hiltViewModel<PreviewViewModel, PreviewViewModel.AssistedFactory> { factory ->
        factory.create(manager, navigationDetailsInput)
    },
) {
    // Collection follows the lifecycle, so state updates stop arriving while the screen is below
    // the started state.
    val uiState by model.previewNavDetailUi.collectAsStateWithLifecycle()
    val stepUiState = uiState
    // Only the Expanded sheet value counts as expanded. Partially expanded and hidden sheets are
    // both treated as collapsed.
    val expanded = homeStateAwareUi.sheetState == SheetValue.Expanded
    // Toggling elevator-only relaunches the preview with the new flag before recording the toggle.
    // The resume launch reads the current isElevatorOnly, so coming back to the screen keeps the
    // user's choice.
    PreviewScreen(
        expanded,
        navigationDetailsInput,
        showSheetDragHandle,
        onToggleElevatorOnly = { isChecked -> model.launchPreview(isChecked); model.clickToggleEquipment(isChecked) },
        onLaunchPreviewOnResume = { model.launchPreview(uiState.navDetailUi.isElevatorOnly) },
        onRetry = { model.retryPreview() },
        onClickStepsMapBtnAnalytics = { model.clickStepsMapBtnAnalytics(it) },
        stepUiState,
        onPeekHeight,
        onBackPressed = {
            if (homeStateAwareUi.showVpsView) hideVpsScanView()
            else if (homeStateAwareUi.sheetState == SheetValue.Expanded && homeStateAwareUi.isWithMap) setBottomSheetExpanded(false)
            else {
                // Navigation is reset before the outer back action runs. This happens only when
                // neither the VPS view nor an expanded map sheet took the back press first.
                resetNavigation()
                onBackPressed()
            }
        },
        setBottomSheetExpanded = setBottomSheetExpanded,
        onStartNavigation = onStartNavigation,
        onSetNavigationMode = { model.setNavigationMode() },
        onClearNavigationMode = { model.clearNavigationMode() },
        onDisplayRouteDetailsAnalytics = { model.displayRouteDetailsAnalytics() },
    )
}

@Composable
fun PreviewScreen(
    isSheetExpanded: Boolean,
    navigationDetailsInput: NavigationDetailsInput,
    showSheetDragHandle: (Boolean) -> Unit,
    onToggleElevatorOnly: (Boolean) -> Unit,
    onLaunchPreviewOnResume: () -> Unit,
    onRetry: () -> Unit,
    onClickStepsMapBtnAnalytics: (Boolean) -> Unit,
    previewViewState: PreviewStepUiState,
    onPeekHeight: (Dp) -> Unit,
    onBackPressed: () -> Unit,
    setBottomSheetExpanded: (Boolean) -> Unit,
    onStartNavigation: () -> Unit,
    onSetNavigationMode: () -> Unit,
    onClearNavigationMode: () -> Unit,
    onDisplayRouteDetailsAnalytics: () -> Unit,
) {
    val density = LocalDensity.current
    // Keyed on idPoi, so these steps run again on every resume and whenever the point of interest
    // changes. Each run shows the drag handle, collapses the sheet, enters navigation mode and
    // then launches the preview.
    LifecycleResumeEffect(navigationDetailsInput.idPoi) {
        showSheetDragHandle(true)
        setBottomSheetExpanded(false)
        onSetNavigationMode()
        onLaunchPreviewOnResume()
        // This pairs with onSetNavigationMode, so navigation mode stays active only while the
        // screen is resumed and is cleared when it pauses or leaves composition.
        onPauseOrDispose {
            onClearNavigationMode()
        }
    }

    BackHandler(enabled = false) {
        onBackPressed()
    }

    // The bar is composed while loading or while poiName is empty. When it is not loading but the
    // name is empty, alpha is 0, so the 3dp row stays reserved without being seen. Its semantics
    // are cleared so screen readers skip it.
    if (previewViewState.navDetailUi.poiName.isEmpty() || previewViewState.isLoading) {
        LinearProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .height(3.dp)
                .alpha(if (previewViewState.isLoading) 1f else 0f)
                .clearAndSetSemantics { contentDescription = "" },
            color = white_50,
        )
    }
    // An error with elevator-only turned on does not show the error view. It falls through to the
    // itinerary, where the elevator-only toggle stays available.
    if (previewViewState.isError && !previewViewState.navDetailUi.isElevatorOnly) {
        ErrorNavigationState(
            modifier = Modifier
                .fillMaxWidth()
                .onSizeChanged {
                    // The measured pixel height is turned into dp using the current density and
                    // reported as the sheet peek height. For example, 300px at density 2 reports
                    // 150dp.
                    onPeekHeight(with(density) { it.height.toDp() })
                },
            onQuitClick = onBackPressed,
            onRetry = onRetry,
        )
    } else {
        Column(
            Modifier
                .fillMaxSize()
                .animateContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The itinerary runs in Preview mode. Its left button starts navigation, and its
            // elevator-only toggle shows the flag from the current state.
            ItineraryInfo(
                mode = StepsMode.Preview(
                    stepsUiConfig = StepsUiConfig(
                        leftBtnText = stringResource(R.string.preview_itinerary_start_txt),
                        leftBtnBackground = secondary,
                        leftBtnAccessibility = stringResource(R.string.preview_itinerary_start_txt),
                        leftBtnDrawable = R.drawable.location_icon_preview,
                    ),
                    isToggleElevatorOnlyChecked = previewViewState.navDetailUi.isElevatorOnly
                ),
                stepsCommonUiState = previewViewState,
                isSheetExpanded = isSheetExpanded,
                setBottomSheetExpanded = setBottomSheetExpanded,
                onPeekHeight = onPeekHeight,
                onDisplayRouteDetailsAnalytics = onDisplayRouteDetailsAnalytics,
                onLeftBtnClicked = onStartNavigation,
                onToggleElevatorOnly = onToggleElevatorOnly,
                onToggleStepMapBtnClicked = {
                    onClickStepsMapBtnAnalytics(it)
                },
            )
        }
    }
}

/**
 * The sample state sets isLoading to false and gives a non-empty poiName. Because of that, no
 * progress bar is composed and the itinerary renders in an expanded sheet.
 */
@Composable
fun PreviewScreenPreview() {
    val input = NavigationDetailsInput.initialValue
    val uiState = PreviewStepUiState.initialValue.copy(
        isLoading = false,
        navDetailUi = PreviewNavDetailUi.initialValue.copy(
            poiName = "Poi Name",
        )
    )
    PreviewScreen(
        isSheetExpanded = true,
        navigationDetailsInput = input,
        showSheetDragHandle = {},
        onToggleElevatorOnly = {},
        onLaunchPreviewOnResume = {},
        onRetry = {},
        onClickStepsMapBtnAnalytics = {},
        previewViewState = uiState,
        onPeekHeight = {},
        onBackPressed = {},
        setBottomSheetExpanded = {},
        onStartNavigation = {},
        onSetNavigationMode = {},
        onClearNavigationMode = {},
        onDisplayRouteDetailsAnalytics = {},
    )
}
