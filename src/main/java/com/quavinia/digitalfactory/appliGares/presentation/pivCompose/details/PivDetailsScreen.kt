/*
 * Shows one train's details sheet as a full-height screen and ties its data loading to the screen
 * lifecycle. On each resume it asks the view model to observe that train's details, and on pause
 * or disposal it cancels the view model's work. Observation therefore runs only while the screen
 * is resumed. The sheet's save, notification and remove callbacks are forwarded to view model
 * methods.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect

import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.viewModel.PivDetailsModalViewModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.WalletAppState

import kotlinx.coroutines.launch

/**
 * When no view model is passed in, Hilt supplies it.
 */
@Composable
fun PivDetailsScreen(
    pivDetailsState: PivDetailsState,
    appState: WalletAppState,
    goToWallet: () -> Unit,
    viewModel: PivDetailsModalViewModel = hiltViewModel(),
){
    // The value is kept across recompositions and shared with the sheet content, which reads and
    // changes it. It starts as false.
    val isCollapsed: MutableState<Boolean> = remember { mutableStateOf(value = false) }
    val coroutineScope = rememberCoroutineScope()
    // Because the effect is keyed on Unit, state changes don't restart it. The body runs on every
    // resume, and the cleanup runs on every pause or when the screen leaves composition.
    LifecycleResumeEffect(Unit) {
        coroutineScope.launch {
            // When the train number is empty, no observation starts on that resume.
            if(pivDetailsState.trainNumber.isNotEmpty()) {
                viewModel.observePivDetails(
                    pivDetailsState.stationUic,
                    pivDetailsState.isDeparture,
                    pivDetailsState.trainNumber,
                    pivDetailsState.departureDateTime
                )
            }
        }
        // This cancels the work launched on resume, and the next resume starts observation again.
        onPauseOrDispose {
            viewModel.cancelAllOperations()
        }
    }

    // The parent is fixed to TDA, and the first callback and hideSheet do nothing here. On
    // removal, orEmpty turns a null station UIC into an empty string.
    PivDetailsSheetContent(
        { _, _ -> },
        goToWallet = { goToWallet() },
        hideSheet = {},
        pivDetailsState = pivDetailsState,
        modifier = Modifier
            .fillMaxHeight()
            .navigationBarsPadding(),
        isCollapsed = isCollapsed,
        pivDetailsParent = PivDetailsParent.TDA,
        sender = appState.sender,
        onSaveTrackedTrain = {
            viewModel.saveTrackedTrain(
                it.uic,
                it.trainNumber,
                it.trainType,
                it.isDeparture,
                it.trainHallTitle,
                it.hallNumber,
                it.isTrackActive,
                it.voieNumber,
                it.delay,
                trainSubStatus = it.trainSubStatus,
                actualTime = it.actualTime,
                scheduledTime = it.scheduledTime
            )
        },
        onRegisterAzureNotification = { trainNumberForAzure, uic ->
            viewModel.registerAzurePushNotif(
                trainNumber = trainNumberForAzure,
                uic = uic
            )
        },
        onRemoveTrackedTrain = {
            viewModel.removeTrainIsTracked(
                stationUic = it.orEmpty()
            )
        },
        viewModel = viewModel,
        appState = appState,
    )
}
