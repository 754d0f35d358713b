/*
 * Shows a full-screen overlay that suggests switching from the current station to the nearest one:
 * a round close button sits above a NearestStationDialog. A single remembered flag,
 * isStillDisplay, controls the whole overlay, and closing, selecting or keeping the current
 * station each set it to false. Each of the three actions also calls its own method on viewModel;
 * selecting and keeping the current station also call onDismiss, but closing does not.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.homescreen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.presentation.onboarding.nearestStation.NearestStationDialog

/**
 * actualStation defaults to an empty string and is used in the close icon's description, passed to
 * the dialog and sent to the viewModel calls; the suggested station's name and UIC come from
 * nearestStationViewState.
 */
@Composable
fun ShowSuggestedStationPopUp(
    actualStation: String = "",
    nearestStationViewState: NearestStationViewState,
    goToNearestStation: (String) -> Unit,
    onDismiss: () -> Unit,
    viewModel: PivHomeViewModel
) {

    // Starts as true and nothing here sets it back, so once it is false the overlay stays hidden
    // for as long as this composable stays in the composition.
    var isStillDisplay by remember { mutableStateOf(true) }
    if (isStillDisplay) {
        // The clickable with an empty handler takes taps on the transparent backdrop, so they do
        // not reach the content behind it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent)
                .clickable { },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 40dp end padding puts the close button's right edge in line with the dialog
            // below, which also has 40dp end padding.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 40.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // A 32dp white circle with the 20dp icon button centred inside it.
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(Color.White)
                        .size(32.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The close icon's accessibility text is built with the current station name.
                    val closeDescription =
                        stringResource(R.string.access_dialog_close_icon, actualStation)
                    // Unlike the two dialog actions, closing does not call onDismiss, so the
                    // caller is not told through that callback.
                    val onClose = remember(viewModel) {
                        { 
                            isStillDisplay = false
                            viewModel.clickClosePopUpOnDepartsArrivalsPage()
                        }
                    }
                    IconButton(
                        onClick = onClose,
                        modifier = Modifier
                            .size(20.dp)
                            .align(Alignment.Center)
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(R.drawable.close),
                            contentDescription = closeDescription
                        )
                    }
                }

            }
            Spacer(modifier = Modifier.height(4.dp))
            if (isStillDisplay) {
                val stationName = nearestStationViewState.stationName
                // onDismiss runs first, then the overlay is hidden and navigation gets the nearest
                // station's UIC; the viewModel receives actualStation, not the chosen station.
                val onSelectStation = remember(goToNearestStation, onDismiss, nearestStationViewState, viewModel, actualStation) {
                    { 
                        onDismiss()
                        isStillDisplay = false
                        goToNearestStation(nearestStationViewState.stationUic)
                        viewModel.clickSelectStationOnDepartsArrivalsPage(actualStation)
                    }
                }
                // Keeps the current station: it dismisses and hides the overlay, then reports
                // actualStation to the viewModel.
                val onRemainWithActualStation = remember(onDismiss, viewModel, actualStation) {
                    { 
                        onDismiss()
                        isStillDisplay = false
                        viewModel.clickOnRemainWithActualStationOnDepartsArrivalsPage(actualStation)
                    }
                }
                // padding(40.dp, end = 40.dp) sets start and end to 40dp only. The four positional
                // arguments after modifier depend on the dialog's parameter order.
                NearestStationDialog(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .padding(40.dp, end = 40.dp),
                    actualStation,
                    stationName,
                    onSelectStation,
                    onRemainWithActualStation
                )
            }
        }
    }

}
