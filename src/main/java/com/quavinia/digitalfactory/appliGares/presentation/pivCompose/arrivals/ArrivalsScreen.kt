/*
 * Renders the arrivals board by delegating entirely to the shared PivScreen. It fixes the arrival
 * direction, the screen type, and the arrival-specific label and search placeholder strings. The
 * ViewModel is resolved through Hilt unless a caller passes one, and the caller's flags and
 * callbacks are forwarded under PivScreen's own parameter names.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.arrivals

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.basescreen.PivScreen
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.basescreen.ScreenType
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.PivDetailsState

/**
 * showFilter reaches PivScreen as isStationChanged, and onScrollDirectionDown reaches it as
 * onShouldHideHeader, so renaming either side requires keeping this mapping.
 */
@Composable
fun ArrivalsScreen(
    modifier: Modifier,
    model: PivArrivalsViewModel = hiltViewModel(),
    goToPivDetails: (state: PivDetailsState) -> Unit,
    showFilter: Boolean,
    onScrollDirectionDown: (Boolean) -> Unit,
) = PivScreen(
    modifier = modifier,
    viewModel = model,
    stationNameLabelRes = R.string.label_filter_arrivals,
    searchPlaceholderRes = R.string.access_piv_filter_where_to_go_arrival,
    isDeparture = false,
    screenType = ScreenType.ARRIVAL,
    goToPivDetails = goToPivDetails,
    isStationChanged = showFilter,
    onShouldHideHeader = onScrollDirectionDown
)
