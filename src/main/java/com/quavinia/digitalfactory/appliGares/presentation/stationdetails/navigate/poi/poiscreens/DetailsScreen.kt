/*
 * Connects a Hilt-created PoiDetailsViewModel, built through its assisted factory with the
 * WeMapManager, to the stateless DetailsScreen. DetailsScreenRoot turns the view model's flow into
 * a plain value and its calls into callbacks. DetailsScreen loads details whenever poiId changes
 * and clears the itinerary and re-centres the map on each resume. It also renders PoiDetailScreen
 * and a partner-navigation chooser. Starting navigation from the panel first stores the POI and
 * opens the chooser. The provider picked in the chooser then decides whether StreetNav or in-app
 * navigation is launched. DetailsScreenPreview feeds the stateless screen fixed values.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens

import androidx.activity.compose.BackHandler
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.HomeStateAwareUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.PoiDetailUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails.PoiDetailScreen
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails.PoiDetailsViewModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager.WeMapManager
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.StationDetailsUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.PartnerNavigationChoicesRoot
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.utils.navigateToStreetNav
import com.quavinia.digitalfactory.domain.navigationchoices.repo.NavigationChoice

/**
 * The creationCallback runs only when no PoiDetailsViewModel exists yet in the current
 * ViewModelStoreOwner, so a later, different manager is not passed to an already created model.
 */
@Composable
fun DetailsScreenRoot(
    manager: WeMapManager?,
    poiId: String?,
    stationDetails: StationDetailsUi?,
    onBackPressed: () -> Unit,
    showSheetDragHandle: (Boolean) -> Unit,
    onPeekHeight: (Dp) -> Unit,
    onLaunchNavigationFromDetails: (onCompletion : (() -> Unit)) -> Unit,
    setBottomSheetExpanded: (Boolean) -> Unit,
    homeStateAwareUi: HomeStateAwareUi,
    onStartNavigation: (PoiDetailUi) -> Unit,
    onStationDetails: () -> Unit,
    model: PoiDetailsViewModel = hiltViewModel(
        creationCallback = { factory: PoiDetailsViewModel.AssistedFactory -> factory.create(weMapManager = manager) }
    ),
    onTitleHeight: (Dp) -> Unit,
    navController: NavHostController
) {
    // Collection pauses while the lifecycle is below STARTED, and each emission recomposes this
    // function with the new state.
    val uiState = model.uiStateDetailPoi.collectAsStateWithLifecycle().value
    // Only SheetValue.Expanded counts as expanded, so PartiallyExpanded and Hidden are both passed
    // on as false.
    val sheetExpanded = (homeStateAwareUi.sheetState == SheetValue.Expanded)
    val poiSelected = model.isPoiSelected()
    val stationName = stationDetails?.name

    // Arguments are mostly positional and the named ones sit in their own slots, so reordering
    // DetailsScreen's parameters would silently shift values. After loading, the started callback
    // expands the sheet only when the POI is not selected, and a null poiId is checked as "".
    DetailsScreen(
        poiId,
        onStationDetails,
        onStartNavigation,
        setBottomSheetExpanded,
        onLaunchNavigationFromDetails,
        onPeekHeight,
        onBackPressed,
        poiSelected,
        sheetExpanded,
        uiState,
        onDetailsLifeCycleStarted = {
            model.getPoiDetails(stationDetails, poiId)
            setBottomSheetExpanded(model.isPoiSelected(poiId ?: "").not())
        },
        onDetailsLifeCycleResume = {
            showSheetDragHandle(true)
            model.removeItinerary()
            model.centerMapOnPoi()
        },
        onClickOnRafterToExpandPoiOpeningHoursTracking = { isOpen, poiId ->
            model.clickOnRafterToExpandPoiOpeningHoursTracking(isOpen, poiId)
        },
        onShowAllTracking = { poiId ->
            model.showAllTracking(poiId)
        },
        onTitleHeight,
        navController,
        stationName
    )
}

@Composable
fun DetailsScreen(
    poiId: String?,
    onStationDetails: () -> Unit,
    onStartNavigation: (PoiDetailUi) -> Unit,
    setBottomSheetExpanded: (Boolean) -> Unit,
    onLaunchNavigationFromDetails: (onCompletion: (() -> Unit)) -> Unit,
    onPeekHeight: (Dp) -> Unit,
    onBackPressed: () -> Unit,
    poiSelected: Boolean,
    sheetExpanded: Boolean,
    uiStateDetailPoi: UiState<PoiDetailUi>,
    onDetailsLifeCycleStarted: () -> Unit,
    onDetailsLifeCycleResume: () -> Unit,
    onClickOnRafterToExpandPoiOpeningHoursTracking: (Boolean, String) -> Unit,
    onShowAllTracking: (String) -> Unit,
    onTitleHeight: (Dp) -> Unit,
    navController: NavHostController,
    stationName: String?,
    ) {

    // Both values are kept across recompositions only. selectedPoi carries the POI picked in the
    // detail panel until the chooser reports a provider.
    val showPartnerNavigation = remember { mutableStateOf(value = false) }
    val selectedPoi = remember { mutableStateOf<PoiDetailUi?>(null) }

    // Runs on first composition and again whenever poiId changes, cancelling the previous run. The
    // station-details callback fires before the detail loading.
    LaunchedEffect(poiId) {

        onStationDetails()

        onDetailsLifeCycleStarted()
    }

    // Fires on every ON_RESUME and whenever poiId changes while resumed, so coming back to the
    // screen clears the itinerary and re-centres the map again.
    LifecycleResumeEffect(poiId) {

        onDetailsLifeCycleResume()

        onPauseOrDispose {
            // no-op
        }
    }

    // onNavigationStart stores the POI before showing the chooser, so the chooser's callback finds
    // it. It also collapses the sheet so the chooser is not covered.
    PoiDetailScreen(
        modifier = Modifier,
        itemStateFlow = uiStateDetailPoi,
        expanded = sheetExpanded,
        onBackPressed = { onBackPressed() },
        peekHeight = onPeekHeight,
        onNavigationStart = {
            selectedPoi.value = it
            setBottomSheetExpanded(false)
            showPartnerNavigation.value = true
        },
        showAllTracking = { poiId -> onShowAllTracking(poiId) },
        tracking = poiSelected,
        expandPoiHoursDetailsTracking = { isOpenRafter, poiId ->
            onClickOnRafterToExpandPoiOpeningHoursTracking(
                isOpenRafter,
                poiId
            )
        },
        onTitleHeight = onTitleHeight,
        setBottomSheetExpanded = setBottomSheetExpanded,
        navController = navController,
        poiId = stationName
    )

    // Read during composition because the StreetNav launch inside the chooser callback needs a
    // Context.
    val context = LocalContext.current
    // Système de partner navigation
    PartnerNavigationChoicesRoot(
        onStartNavigation = { navigationProvider , mapID ->
            if (selectedPoi.value != null){
                // The when covers every NavigationChoice listed, and the chooser is hidden
                // afterwards for every provider.
                when(navigationProvider) {
                    NavigationChoice.STREETNAV_NAVIGATION -> { navigateToStreetNav(context, selectedPoi.value?.id.toString(), mapID) }
                    NavigationChoice.EVILITY_NAVIGATION ->{}
                    NavigationChoice.IN_APP_NAVIGATION, NavigationChoice.NONE -> {
                        // selectedPoi is never set back to null in this file, so the null check
                        // above still holds when the completion callback runs later.
                        onLaunchNavigationFromDetails { onStartNavigation(selectedPoi.value!!) }
                    }
                }
            }

            showPartnerNavigation.value = false
        },
        shouldLaunchNavigation = showPartnerNavigation.value,
        onDismiss = { showPartnerNavigation.value = false }
    )

    // With enabled = false, this handler never intercepts the system back press.
    BackHandler(enabled = false) { onBackPressed() }
}

/**
 * Renders the stateless screen with a successful initial PoiDetailUi, no-op callbacks and an
 * in-memory NavController.
 */
@Composable
fun DetailsScreenPreview(){
    DetailsScreen(
        poiId = "",
        onStationDetails = {},
        onStartNavigation = {},
        setBottomSheetExpanded = {},
        onLaunchNavigationFromDetails = {},
        onPeekHeight = {},
        onBackPressed = {},
        poiSelected = true,
        sheetExpanded = true,
        uiStateDetailPoi = UiState.Success(PoiDetailUi.initialValue),
        onDetailsLifeCycleStarted = {},
        onDetailsLifeCycleResume = {},
        onClickOnRafterToExpandPoiOpeningHoursTracking = { _, _ -> },
        onShowAllTracking = {},
        onTitleHeight = {},
        navController = rememberNavController(),
        stationName = ""
    )

}
