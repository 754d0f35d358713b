/*
 * Builds a station map screen as layers. A full-size map sits at the bottom. Once the map reports
 * it is ready, these overlays are drawn above it: a status-bar backdrop, optional VPS onboarding,
 * an approach-station popup, a top area (itinerary endpoints, search bar, categories, direction
 * bar and two snackbars), and a rescan dialog. Every input arrives through the constructor as a
 * Compose State holder read during composition, so a change in weMapUiState or
 * homeComponentsStateUi recomposes what reads it. Results flow back through MutableState fields:
 * isMapReady is set when the map is ready, and the measured heights go into topBarHeight and
 * searchAndCategoryBarHeight. topBarHeight is then fed back into the map as its compass offset.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.onSizeChanged
import androidx.navigation.NavHostController

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.component.snackbar.TopSnackBar
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.WalletAppState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigateAndReplace
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.directionTopBar.DirectionTopBar
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.CategoriesViewState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.PoiViewModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.preview.ItineraryEndPoints
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.vps.onboarding.VpsOnboarding
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.vps.rescan.RescanDialog
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.WeMapStateUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.WemapScreen
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.WemapViewModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.isScreenNavigation
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.toScreenNavigation
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.toScreenPreview
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.popupApproachStation.PopUpApproachStation
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigationhost.HomeComponentState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigationhost.HomeComponentsStateUiManager

/**
 * Holds the dependencies and state handles for the screen and composes nothing until invoked.
 * SearchBarContent and CategoriesContent below follow the same pattern: they are built with their
 * inputs, then called with a scope.
 */
internal class NavigateScreenWithMapContent(
    private val weMapViewModel: WemapViewModel,
    private val appState: WalletAppState,
    private val navController: NavHostController,
    private val homeComponentsStateUiManager: HomeComponentsStateUiManager,
    private val sheetState: SheetState,
    private val statusBarHeight: Dp,
    private val peekHeightAnimatorValue: State<Float>,
    private val topBarHeight: MutableState<Dp>,
    private val weMapUiState: State<WeMapStateUi>,
    private val homeComponentsStateUi: State<HomeComponentState>,
    private val isMapReady: MutableState<Boolean>,
    private val localDensity: Density,
    private val searchAndCategoryBarHeight: MutableState<Dp>,
    private val onBackPressed: () -> Unit,
    private val viewModelPoi : PoiViewModel,
    private val onClearFocus: MutableState<Boolean>,
    private val isFocusRequested : MutableState<Boolean>,
    private val poiCardsViewState: State<CategoriesViewState>,
    private val onFilterMapPoiByCategory: (String) -> Unit
) {
    /**
     * The operator lets a caller write NavigateScreenWithMapContent(...)(innerPadding) like a
     * composable call. innerPadding is used only to pad the approach-station popup.
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Box draws its children in declaration order, so the map declared first lies beneath
        // every overlay declared after it.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // The animated float is treated as dp, so 120f becomes 120.dp. Reading value here
            // subscribes this scope, so the map's bottom offset follows every step of the
            // peek-height animation.
            val peekHeightValueAnimated = peekHeightAnimatorValue.value.dp
            // topBarHeight is written by onSizeChanged further down. The compass offset therefore
            // lags the first measurement by one composition and uses whatever initial value the
            // caller supplied until then.
            val topHeightSearchAndCategoryBarHeightValueAnimated =
                topBarHeight.value
            val currentStation = weMapUiState.value.currentStation

            // Each remember is keyed on the object its lambda calls, so the lambda keeps the same
            // identity across recompositions and is only rebuilt when that manager or view model
            // instance changes. A POI click replaces the current destination with DETAILS_PAGE
            // followed by the item id.
            WemapScreen(
                appState = appState,
                modifier = Modifier.fillMaxSize(),
                bottomOffset = peekHeightValueAnimated,
                wemapScreenState = weMapUiState.value.wemapData,
                wemapManager = weMapViewModel.garviRoManager(),
                onPoiClicked = { idItem ->
                    navController.navigateAndReplace("DETAILS_PAGE/${idItem}")
                },
                onMapClicked = remember(homeComponentsStateUiManager) { { homeComponentsStateUiManager.onMapClicked() } },
                onMapMoved = remember(homeComponentsStateUiManager) { { homeComponentsStateUiManager.onMapMoved() } },
                onMapIdle = remember(homeComponentsStateUiManager) { { homeComponentsStateUiManager.onMapIdle() } },
                positionViewState = weMapUiState.value.imageBtnLocation,
                vpsState = weMapUiState.value.vpsState,
                onHideVpsView = remember(weMapViewModel) {
                    {
                        weMapViewModel.hideVpsScanView()
                    }
                },
                onMapReady = {
                    isMapReady.value = true
                },
                isVisible = homeComponentsStateUi.value.isLocationBtnVisible,
                isFloorListClickable = homeComponentsStateUi.value.isFloorListClickable,
                isShouldKeepScreen = homeComponentsStateUi.value.currentScreen.isScreenNavigation(),
                stationMapType = weMapUiState.value.currentStation.mapType,
                showVpsView = weMapUiState.value.showVpsView,
                rescanVPSState = weMapUiState.value.rescanVPSState,
                onLocationBtnClicked = remember(weMapViewModel) {{
                    // LOCATE_USER is the intent for the location button. The rescan dialog below
                    // uses LAUNCH_NAVIGATION instead.
                    weMapViewModel.launchLocationChain(WemapViewModel.LocalizationIntent.LOCATE_USER)
                }},
                isVpsVisible = weMapUiState.value.isReadyForScanInsideStation,
                compassOffset = topHeightSearchAndCategoryBarHeightValueAnimated,
                currentStation = currentStation,
                isLoadingNavigation = weMapUiState.value.isLoading,
                navController = navController
            )

            // Until onMapReady flips isMapReady, only the map is composed. Nothing in this class
            // sets the flag back to false.
            if (isMapReady.value) {
                val screenNavigation = homeComponentsStateUi.value.currentScreen.toScreenPreview()
                // This is true only when toScreenPreview returns a non-null value whose
                // destinationName is non-empty. A null screen, a null name or "" all give false.
                val visibleEndPoints = screenNavigation?.destinationName?.isNotEmpty() ?: false
                // Background behind the status bar
                Column(
                    Modifier
                        .background(
                            if (
                                sheetState.currentValue == SheetValue.Expanded ||
                                visibleEndPoints
                            ) {
                                // The strip turns white when the sheet is expanded or itinerary
                                // endpoints are shown, and stays transparent otherwise so the map
                                // shows under the status bar. heightIn sets only a minimum height,
                                // and the empty Column exists just to paint this area.
                                Color.White
                            } else
                                Color.Transparent
                        )
                        .fillMaxWidth()
                        .heightIn(statusBarHeight),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                }
                // Drawn after the backdrop but before the popup Box, so any overlay declared later
                // lies above the onboarding.
                if (weMapUiState.value.isShowBannerOnBoarding) {

                    VpsOnboarding(
                        onBackPressed = remember(weMapViewModel) { { weMapViewModel.onVpsOnboardingBackPressed() } },
                        onStartVps = remember(weMapViewModel) { { weMapViewModel.onVpsOnboardingBtnGoClicked() } }
                    )
                }
                // statusBarsPadding shifts everything inside below the status bar, including the
                // rescan dialog's position in the tree.
                Box(
                    Modifier.statusBarsPadding(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Only vertical padding from innerPadding is applied. The popup is always
                    // composed, and its visibility comes from the isPopUpApproachStation flag
                    // passed in.
                    PopUpApproachStation(
                        modifier =  Modifier
                            .padding(
                                start = 0.dp,
                                top = innerPadding.calculateTopPadding(),
                                end = 0.dp,
                                bottom = innerPadding.calculateBottomPadding()
                            )
                            .align(Alignment.Center),
                        stationName = weMapUiState.value.currentStation.name,
                        visible = weMapUiState.value.isPopUpApproachStation,
                        onDismiss = remember(weMapViewModel) {{ weMapViewModel.onPopUpApproachStationDismissed() }},
                        distanceToStation = weMapUiState.value.distanceToStation
                    )

                    // While the VPS view is shown, the whole top area and both snackbars leave
                    // composition. Their onSizeChanged callbacks stop firing, so topBarHeight and
                    // searchAndCategoryBarHeight keep their last measured values.
                    if (!weMapUiState.value.showVpsView) {
                        // Height in pixels is converted with localDensity: for example, 300 px at
                        // density 2.5 gives 120.dp. onSizeChanged sits outside animateContentSize,
                        // so it reports the animated height at each frame. The no-op clickable
                        // takes taps in this area, so they do not reach the map drawn beneath.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .onSizeChanged { intSize ->
                                    topBarHeight.value =
                                        with(localDensity) { intSize.height.toDp() }
                                }
                                .animateContentSize()
                                // Consumes clicks without any visual feedback
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {

                                },
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Box(
                                modifier = Modifier,
                                contentAlignment = Alignment.TopStart
                            ) {
                                // This inner measurement covers the endpoints, search, categories
                                // and direction bar but leaves out the snackbars, which is how it
                                // differs from topBarHeight.
                                Column(
                                    modifier = Modifier
                                        .onSizeChanged { intSize ->
                                            searchAndCategoryBarHeight.value =
                                                with(localDensity) { intSize.height.toDp() }
                                        },
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    // ItineraryEndPoints uses the same visibleEndPoints check as
                                    // the status-bar backdrop, so both appear together.
                                    if (visibleEndPoints) {
                                        ItineraryEndPoints(
                                            destinationText = screenNavigation?.destinationName
                                                ?: "",
                                            onBackPressed = onBackPressed
                                        )
                                    }
                                    // Unlike the status-bar strip, this backdrop turns white only
                                    // for an expanded sheet. Showing endpoints alone leaves it
                                    // transparent.
                                    Column(
                                        modifier = Modifier
                                            .fillMaxWidth().background(
                                                if (sheetState.currentValue == SheetValue.Expanded) Color.White else Color.Transparent
                                            ),
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start
                                    ) {

                                        // The offset is three times the bar's own height upward.
                                        // For example, a 56 px bar enters from -168 px and exits
                                        // to the same spot, so it clears the area above before
                                        // fading from view.
                                        AnimatedVisibility(
                                            visible = homeComponentsStateUi.value.isSearchFieldVisible,
                                            enter = slideInVertically(
                                                initialOffsetY = { height -> -height * 3 },
                                            ),
                                            exit = slideOutVertically(
                                                targetOffsetY = { height -> -height * 3 }
                                            )
                                        ) {
                                            // A new SearchBarContent is built on each
                                            // recomposition and invoked with the
                                            // AnimatedVisibilityScope receiver `this`.
                                            SearchBarContent(
                                                navController,
                                                viewModelPoi,
                                                weMapViewModel,
                                                homeComponentsStateUiManager,
                                                homeComponentsStateUi,
                                                onBackPressed,
                                                onClearFocus,
                                                isFocusRequested,
                                                poiCardsViewState,
                                                weMapUiState
                                            )(this)
                                        }
                                        // Categories are toggled by their own flag, independently
                                        // of the search field, using the same slide offsets.
                                        AnimatedVisibility(
                                            visible = homeComponentsStateUi.value.isCategoryVisible,
                                            enter = slideInVertically(
                                                initialOffsetY = { height -> -height * 3 },
                                            ),
                                            exit = slideOutVertically(
                                                targetOffsetY = { height -> -height * 3 }
                                            )
                                        ) {
                                            CategoriesContent(
                                                onFilterMapPoiByCategory,
                                                viewModelPoi,
                                                poiCardsViewState
                                            )(this)
                                        }
                                    }
                                    // Always composed here. What it displays comes from
                                    // toScreenNavigation of the current screen.
                                    DirectionTopBar(
                                        navigation = homeComponentsStateUi.value.currentScreen.toScreenNavigation(),
                                    )
                                }
                            }

                            // Visibility follows rescanVPSState.showToast. A click only reports
                            // the display through the view model and does not change showToast in
                            // this code.
                            TopSnackBar(
                                snackBarVisible = weMapUiState.value.rescanVPSState.showToast,
                                iconRes = R.drawable.btn_localisation,
                                title = stringResource(id = R.string.vps_imprecise_location),
                                accessibilityLabel = stringResource(id = R.string.access_vps_imprecise_location),
                                onSnackBarClicked = remember(weMapViewModel) {{ weMapViewModel.trackDisplayPopUpImpreciseLocation() }}
                            )

                            // userInBounds supplies visibility, icon and message. The
                            // accessibility label joins the message and a fixed string with a
                            // comma, for example "message, suffix".
                            TopSnackBar(
                                snackBarVisible = weMapUiState.value.userInBounds.isVisible,
                                iconRes = weMapUiState.value.userInBounds.icon,
                                title = weMapUiState.value.userInBounds.message,
                                accessibilityLabel = "${weMapUiState.value.userInBounds.message}, ${stringResource(id = R.string.access_user_not_inside)}",
                                onSnackBarClicked = remember(weMapViewModel) {{ weMapViewModel.analyticUserIsInStationBounds() }}
                            )
                        }
                    }

                    // This sits outside the showVpsView check, so the dialog can appear while the
                    // VPS view is shown and the top area is hidden.
                    if (weMapUiState.value.rescanVPSState.showDiaLog) {
                        // Keyed on Unit, so the display is recorded once each time this branch
                        // enters composition and not again on recompositions while showDiaLog
                        // stays true.
                        LaunchedEffect(Unit) {
                            weMapViewModel.trackDisplayRescanDialog()
                        }
                        // The dialog stays composed as long as showDiaLog is true. Either button
                        // hides it through hideVpsRescanView.
                        RescanDialog(
                            onDismiss = remember(weMapViewModel) { { weMapViewModel.hideVpsRescanView() } },
                            onPositiveButtonClicked = remember(weMapViewModel) { {
                                // Tracking is recorded before the location chain is relaunched
                                // with LAUNCH_NAVIGATION, which differs from the LOCATE_USER
                                // intent used by the location button.
                                weMapViewModel.trackOnRescanVPSClicked()
                                weMapViewModel.launchLocationChain(WemapViewModel.LocalizationIntent.LAUNCH_NAVIGATION)
                            }},
                            onNegativeButtonClicked = remember(weMapViewModel, navController) {{
                                // The key includes navController because this lambda captures it,
                                // unlike the other dialog callbacks.
                                weMapViewModel.trackOnCancelRescanVPSClicked()
                                // The safe call skips stopping navigation when garviRoManager
                                // returns null, and the back stack is still popped.
                                weMapViewModel.garviRoManager()?.stopNavigation()
                                navController.popBackStack()
                            }},
                        )
                    }
                }
            }
        }
    }
}
