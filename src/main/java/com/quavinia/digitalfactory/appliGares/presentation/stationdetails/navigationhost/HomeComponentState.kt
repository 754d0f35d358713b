/*
 * Holds as one immutable value which top screen is shown and whether the home controls, bottom
 * sheet and footer appear, starting on the home list.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigationhost

import androidx.compose.material3.SheetValue
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.TopScreenState

/**
 * Every field has a default, so a no-argument call yields the starting state and callers override
 * only the values that differ.
 */
data class HomeComponentState(
    val currentScreen: TopScreenState = TopScreenState.HomeList,
    val isLocationBtnVisible: Boolean = true,
    val isFloorListClickable: Boolean = true,
    val isCategoryVisible: Boolean = true,
    val isSearchFieldVisible: Boolean = true,
    val isBottomNavMenuGone: Boolean = false,
    val isMapSpacedUp: Boolean = false,
    val isBottomSheetReduced: Boolean = false,
    val sheetState: SheetValue = SheetValue.PartiallyExpanded,
    val showSearchFieldContent: Boolean = true,
    val showToggleMapButton: Boolean = true,
    val needToExpandSheet: Boolean = false,
    val showFooter: Boolean = false,
)
