/*
 * Builds the search header over the station map and wires its callbacks to the POI and map view
 * models, the navigation controller and the home components state manager. Typing searches POIs,
 * and an empty text resets the filter. Gaining focus expands the sheet. The header is shown only
 * while the sheet is expanded or a details screen is current. The focus flags are MutableState
 * objects passed in, so writes made here are seen by every other holder of the same objects.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.CustomHeaderSearch
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.CategoriesViewState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.PoiScreensNavigation
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.PoiViewModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.WeMapStateUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.WemapViewModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.isScreenDetails
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigationhost.HomeComponentState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigationhost.HomeComponentsStateUiManager

internal class SearchBarContent(
    private val navController: NavHostController,
    private val poiViewModel: PoiViewModel,
    private val weMapViewModel: WemapViewModel,
    private val homeComponentsStateUiManager: HomeComponentsStateUiManager,
    private val homeComponentsStateUi: State<HomeComponentState>,
    private val onBackPressed: () -> Unit,
    private val onClearFocus: MutableState<Boolean>,
    private val isFocusRequested: MutableState<Boolean>,
    private val poiCardsViewState: State<CategoriesViewState>,
    private val weMapUiState: State<WeMapStateUi>,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Pops back to the list page but keeps it (inclusive = false), then clears the POI filter,
        // map filter, search text and marker before tracking the close. Dismiss and clear share
        // this lambda, so both reset the same state.
        val onClose = {
            navController.popBackStack(PoiScreensNavigation.LIST_PAGE.url, inclusive = false)
            poiViewModel.resetFilterState()
            weMapViewModel.resetPoiMapFilter()
            homeComponentsStateUiManager.onSearchTextCleared()
            weMapViewModel.removeMarker()

            poiViewModel.trackSearchBarClose(false)
        }
        // Read once per composition to decide visibility. onDismiss reads
        // homeComponentsStateUi.value again when clicked, so it acts on the screen current at
        // click time.
        val currentViewState = homeComponentsStateUi.value

        CustomHeaderSearch(
            backgroundColorRes = R.color.transparent,
            contentColor = blackCarbon,
            value = if (isFocusRequested.value) null else poiCardsViewState.value.searchedText.text,
            enabled = poiCardsViewState.value.searchedText.isEnabled,
            label = stringResource(id = R.string.wallet_hint_search),
            accessText = "accessLabel",
            isVisible = currentViewState.sheetState == SheetValue.Expanded ||
                    currentViewState.currentScreen.isScreenDetails(),
            onDismiss = {
                isFocusRequested.value = false

                // On a details screen the button goes back, otherwise it closes the search
                if (homeComponentsStateUi.value.currentScreen.isScreenDetails()) {
                    onBackPressed()
                } else {
                    onClose()
                    // Only the dismiss path lowers the sheet to partially expanded after closing.
                    // Clearing calls onClose alone, so it leaves the sheet height as it is.
                    homeComponentsStateUiManager.setSheetState(SheetValue.PartiallyExpanded)
                }
            },
            onClear = { onClose() },
            onValueChanged = { searchText: String ->
                if (searchText.isEmpty()) {
                    poiViewModel.resetFilterState()
                } else {
                    poiViewModel.searchPoi(searchText)
                }
            },
            leadingIconColor = Color.Black.copy(alpha = 0.5F),
            onFocusChanged = { focus ->
                isFocusRequested.value = focus
                if (focus) {
                    homeComponentsStateUiManager.setSheetState(SheetValue.Expanded)
                }
            },
            onClearFocus = onClearFocus,
            onFocused = {
                poiViewModel.trackSearchBarClickWallet(false)
            },
            showWhatsAppBot = true,
            whatsAppNumber = weMapUiState.value.currentStation.whatsAppBotUrl,
            textColor = blackCarbon,
            tintBtnBackColor = Color.White,
            clickOnWhatsAppBotTracking = { isInsideMap ->
                poiViewModel.clickOnWhatsAppBotTracking(isInsideMap)
            }
        )
    }
}
