/*
 * Drives the location step of onboarding from two inputs: permission results pushed by the
 * PermissionHandler and the view model's state flow. The button starts the permission request. A
 * grant records the choice and starts the nearest-station search. The search's loading, error and
 * station fields then decide between a spinner, a jump to the station list and the confirmation
 * dialog. Every way out of the page goes through one of the two navigation callbacks.
 */
package com.quavinia.digitalfactory.appliGares.presentation.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacing2Xl
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.typography
import com.quavinia.digitalfactory.appliGares.presentation.onboarding.nearestStation.NearestStationDialog
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.PermissionHandler
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.PermissionStateUi

/**
 * The onboarding screen: asks for the location to suggest the nearest station. With the location
 * granted and the GPS on, the nearest-station worker runs and its station is offered in
 * NearestStationDialog; a refusal, a failed search or "change station" leads to the station list.
 */
@Composable
fun OnBoardingPage(
    permissionHandler: PermissionHandler,
    viewModel: OnBoardingActivityViewModel,
    onGoToStationList: () -> Unit,
    onNearestStationSelected: (String) -> Unit,
) {
    // The state is collected with lifecycle awareness, so updates pause while the screen is below
    // STARTED and each new state recomposes the branches below.
    val state by viewModel.getState().collectAsStateWithLifecycle()

    // Keyed on Unit, so the observer is registered once when the page enters composition and is
    // not registered again on recomposition.
    LaunchedEffect(Unit) {
        permissionHandler.observePermissionResult { permissionState ->
            when (permissionState) {
                is PermissionStateUi.Granted -> {
                    viewModel.clickAllowLocationOnBoarding()
                    viewModel.searchNearStation()
                }
                // A rationale request counts as a refusal: the user goes straight to the station
                // list and is not asked again.
                PermissionStateUi.Denied, PermissionStateUi.DisplayRational -> {
                    viewModel.clickNotAllowLocationOnBoarding()
                    onGoToStationList()
                }
                is PermissionStateUi.Loading -> {}
            }
        }
    }
    // The worker found no station: the user picks one in the list.
    LaunchedEffect(state.isError) {
        // Keyed on isError, so this runs whenever the flag changes and also on first composition;
        // an error already present when the page appears navigates at once.
        if (state.isError) onGoToStationList()
    }

    Box(Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(id = R.drawable.onboarding_background_location),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize(),
        )
        // The string is read here because stringResource is composable and cannot be called inside
        // the semantics block.
        val accessOnBoarding = stringResource(R.string.access_onboarding)
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(horizontal = spacingLg, vertical = spacing2Xl),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(spacingLg),
        ) {
            Text(
                text = stringResource(R.string.onboarding_text_content),
                style = typography.bodyLarge,
                color = blackCarbon,
                textAlign = TextAlign.Center,
                modifier = Modifier.semantics { contentDescription = accessOnBoarding },
            )
            // While the search runs, a spinner replaces the button, so the permission flow cannot
            // be started again mid-search.
            if (state.isLoading) {
                CircularProgressIndicator()
            } else {
                // The click records analytics first and then calls checkPermissions; its outcome
                // comes back through the observer registered above, not through this lambda.
                Button(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        viewModel.clickSelectStationOnBoarding()
                        viewModel.showPopUpLocationOnBoarding()
                        permissionHandler.checkPermissions()
                    },
                    content = onBoardingButtonContent,
                )
            }
        }
        // An error hides the dialog even when a station name is set, and the error effect above
        // then navigates.
        if (state.stationName.isNotEmpty() && !state.isError) {
            // The positive button reads stationUic from state at click time, so it passes
            // whichever station the latest state holds.
            NearestStationDialog(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(spacingLg),
                stationName = state.stationName,
                onPositiveButtonClicked = {
                    viewModel.selectStationOnPopUpNearestStation()
                    onNearestStationSelected(state.stationUic)
                },
                onNegativeButtonClicked = {
                    viewModel.clickChangeStationOnPopUpNearestStation()
                    onGoToStationList()
                },
            )
        }
    }
}
