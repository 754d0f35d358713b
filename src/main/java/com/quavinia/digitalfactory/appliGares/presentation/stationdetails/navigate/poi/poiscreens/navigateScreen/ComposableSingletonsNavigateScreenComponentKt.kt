/*
 * Holds a stored composable lambda that renders NavigateScreenComponent with fixed sample input,
 * the initial navigation UI state, a false flag and empty callbacks, so the screen can be shown
 * without real data.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.navigateScreen

import androidx.compose.runtime.Composable
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps.NavigationStateUiState

// Sample content showing NavigateScreenComponent with placeholder data and no-op callbacks.
object ComposableSingletonsNavigateScreenComponentKt {
    /**
     * The arguments are positional, so their order must match NavigateScreenComponent's
     * parameters, and each empty lambda ignores its event.
     */
    internal val navigateScreenComponentSample: @Composable (() -> Unit) = {
        NavigateScreenComponent(
            NavigationDetailsInput(
                idPoi = "IDPOI23234",
                category = "category",
                localizedMessage = "test"
            ),
            NavigationStateUiState.initialValue,
            {},
            {},
            false,
            {},
            {},
            {},
            {},
            {}
        )
    }
}
