/*
 * Renders the point-of-interest screen in list-only mode as a column holding a collapsible search
 * header, a collapsible category strip and the PoiScreens navigation host. A
 * HomeComponentsStateUiManager built with isWithMap = false exposes the state that shows or hides
 * each header and says whether the current screen is full screen. PoiScreens reports each
 * destination change back to that manager, so navigating inside the list drives the header and
 * full-screen state. Two effects feed the PoiViewModel: one pushes the preselected category and
 * POI, and the other applies the preselected sub-category only once both the category name and the
 * POI list are non-empty. The map-only callbacks handed to PoiScreens are empty lambdas.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.withoutcarte

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.CustomHeaderSearch
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.WalletAppState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.PoiScreens
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.PoiViewModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.PreSelectedCategory
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.SelectedCategory
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.categories.AbstractCategoryModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.categories.Category
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigationhost.HomeComponentsStateUiManager
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.HomeStateAwareUi

@Composable
fun NavigateScreenWithoutMap(
    appState: WalletAppState,
    viewModelPoi: PoiViewModel = hiltViewModel(),
    preSelectedCategory: PreSelectedCategory,
    preSelectedPoi: String,
) {
    
    // Tracks whether the search field has focus; while it is true the header gets null as its
    // value instead of the view-model's searched text, and it is cleared when the header is
    // dismissed.
    var isFocusRequested by remember {
        mutableStateOf(false)
    }
    
    // The scope is tied to this composable, so coroutines the manager launches in it are cancelled
    // when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val controller = rememberNavController()

    // Shared MutableState handed to the header as onClearFocus; the close handler sets it to true
    // to ask the header to drop focus.
    val clearFocusRequested = remember {
        mutableStateOf(false)
    }

    // Built once and kept across recompositions, so it holds the viewModelPoi and coroutineScope
    // from the first composition even if a different view-model is passed later.
    val homeComponentsStateUiManager = remember {
        HomeComponentsStateUiManager(
            viewModelPoi = viewModelPoi,
            coroutineScope = coroutineScope,
            isWithMap = false
        )
    }

    val poiViewState by viewModelPoi.poiCardsViewState.collectAsStateWithLifecycle()
    val homeComponentsState by homeComponentsStateUiManager.homeComponentsStateUi.collectAsStateWithLifecycle()

    // Runs on every recomposition and forwards the current screen's isFullScreen flag, so moving
    // to a full-screen destination updates the app state right away.
    appState.SetFullScreen(homeComponentsState.currentScreen.isFullScreen)

    // Keyed on Unit, so the preselection is pushed to the view-model once each time this screen
    // enters composition, not on recompositions.
    LaunchedEffect(Unit) {
        viewModelPoi.setPreselectedCategory(preSelectedCategory.name, preSelectedCategory.subCategoryId)
        viewModelPoi.setSelectedPoi(preSelectedPoi)
    }

    // Re-runs whenever either key changes; if the category name arrives while the POI list is
    // still empty, nothing happens until a later change makes the list non-empty. The sub-category
    // is applied before onPreselectedCategoryConsumed is called.
    LaunchedEffect(key1 = poiViewState.preSelectedCategory, key2 = poiViewState.poiList){
        if (poiViewState.preSelectedCategory.name.isNotEmpty() && poiViewState.poiList.isNotEmpty()){
            viewModelPoi.preselectedSubCategory()
            viewModelPoi.onPreselectedCategoryConsumed()
        }
    }

    // Remembered on its three inputs so the same lambda reaches the header across recompositions.
    // The steps run in order: request focus clearing, leave the inner destination, reset the
    // filter, record the close with isListMode = true, then tell the manager the text was cleared.
    val onClickOnSearchClose = remember(controller, viewModelPoi, homeComponentsStateUiManager) {
        {
            clearFocusRequested.value = true
            controller.navigateUp()
            viewModelPoi.resetFilterState()
            viewModelPoi.trackSearchBarClose(isListMode = true)
            homeComponentsStateUiManager.onSearchTextCleared()
        }
    }
    
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Shown or hidden from the manager's isSearchFieldVisible; on entry it slides and expands
        // from the top while fading in from 30% opacity, and on exit it slides, shrinks and scales
        // up to 1.2.
        AnimatedVisibility(
            visible = homeComponentsState.isSearchFieldVisible, enter = slideInVertically() + expandVertically(
                expandFrom = Alignment.Top,
            ) + fadeIn(initialAlpha = .3f), exit = slideOutVertically() + shrinkVertically() + scaleOut(targetScale = 1.2f),
        ) {
            // Clearing the text and dismissing the field both run the same close handler;
            // dismissing also resets the focus flag first.
            CustomHeaderSearch(
                backgroundColorRes = R.color.white,
                contentColor = Color(0xFF3C3732),
                enabled = poiViewState.searchedText.isEnabled,
                label = stringResource(id = R.string.wallet_hint_search),
                isVisible = isFocusRequested,
                value = if (isFocusRequested) null else poiViewState.searchedText.text,
                textColor = blackCarbon,
                leadingIconColor = Color.Black.copy(alpha = 0.5f),
                onClear = {
                    onClickOnSearchClose()
                },
                onDismiss = {
                    isFocusRequested = false
                    onClickOnSearchClose()
                },
                accessText = "accessLabel",
                onValueChanged = remember(viewModelPoi) {
                    { searchedText: String ->
                        if (searchedText.isEmpty()) {
                            // An empty query resets the filter instead of searching, so clearing
                            // the text by hand restores the unfiltered state without a searchPoi
                            // call.
                            viewModelPoi.resetFilterState()
                        } else {
                            // Each non-empty change starts a new search with the full current
                            // text.
                            viewModelPoi.searchPoi(searchedText)
                        }
                    }
                },
                onFocusChanged = remember {
                    { focus: Boolean ->
                        isFocusRequested = focus
                    }
                },
                onClearFocus = clearFocusRequested,
                onFocused = {
                    viewModelPoi.trackSearchBarClickWallet(isListMode = true)
                },
                clickOnWhatsAppBotTracking = {
                    viewModelPoi.clickOnWhatsAppBotTracking(it)
                }
            )
        }

        // Shown from the manager's isCategoryVisible; on entry it also scales in from the
        // top-centre origin (0.5, 0).
        AnimatedVisibility(
            visible = homeComponentsState.isCategoryVisible, enter = slideInVertically() + expandVertically(
                expandFrom = Alignment.Top,
            ) + scaleIn(
                transformOrigin = TransformOrigin(0.5f, 0f)
            ) + fadeIn(initialAlpha = .3f), exit = slideOutVertically() + shrinkVertically() + fadeOut() + scaleOut(targetScale = 1.2f),
        ) {
            // The highlighted category comes from the view-model's selectedCategory and is null
            // when none is selected.
            Category(
                categoryList = poiViewState.categories,
                selectedCategory = poiViewState.selectedCategory?.categoryModel,
                onCategorySelected = remember(viewModelPoi) {
                    { it: AbstractCategoryModel ->
                        // The false flag marks this as a top-level category tap, matching
                        // the false passed to the tracking call below.
                        viewModelPoi.onCategorySelected(SelectedCategory(false, it))
                        viewModelPoi.trackingOnClickFilteredCategoryLevel(it, isListMode = false)
                    }
                },
            )
        }

        // The state passed here is fixed: the first flag is false, the sheet is always Expanded,
        // and isWithMap comes from the manager, which is false on this screen.
        // Without a map there is no map to wait for, so the list counts as ready, and no map
        // manager is passed.
        PoiScreens(
            poiCardsViewState = poiViewState,
            navController = controller,
            poiViewModel = viewModelPoi,
            homeStateAwareUi = HomeStateAwareUi(
                false,
                SheetValue.Expanded,
                poiViewState.searchedText,
                homeComponentsStateUiManager.isWithMap
            ),
            onBackPressed = remember(controller, appState) {
                {
                    // pops the inner navigation first, then the outer one once the inner stack is empty
                    if (!controller.popBackStack()) {
                        appState.navController.popBackStack()
                    }
                }
            },
            isMapReady = true,
            showSheetDragHandle = {},
            onTitleHeight = {},
            onPeekHeight = {},
            setBottomSheetExpanded = {},
            hideVpsScanView = {},
            resetNavigation = {},
            removeMarker = {},
            resetPoiMapFilter = {},
            onDestinationChanged = remember(homeComponentsStateUiManager) {
                {
                    // Each destination reported by PoiScreens becomes the manager's current
                    // screen, which in turn decides the full-screen flag and the visibility of the
                    // two header sections.
                    homeComponentsStateUiManager.setCurrentScreen(it)
                }
            },
        )
    }
}
