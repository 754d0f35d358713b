/*
 * Draws the train summary card for a details list item and, while composing, derives shared state
 * from the success data: train type label, tracked-train button visibility, tracking info and
 * notification info. isCollapsed chooses between the full PivInfo card and the compact
 * PivInfoSticky variant, and the sticky variant's click and navigation events go to the
 * constructor lambdas. States without data draw nothing here. The sticky click handler reads back
 * the trackingInfo written earlier in the same pass.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.appliGares.commons.flow.mapToData
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.TrackPositionUi
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.composables.PivInfo
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.composables.PivInfoSticky
import com.quavinia.digitalfactory.ares.commons.tools.nothing
import java.time.LocalDateTime

class PivDetailsInfoItem(
    private val viewState: State<UiState<PivDetailsUi>>,
    private val showLoading: MutableState<Boolean>,
    private val showEmptyState: MutableState<Boolean>,
    private val trainType: MutableState<String>,
    private val showTrackedTrainButton: MutableState<Boolean>,
    private val pivDetailsState: PivDetailsState,
    private val trackingInfo: MutableState<TrackingInfo>,
    private val trackedNotifInfo: MutableState<TrackedNotifInfo>,
    private val isCollapsed: MutableState<Boolean>,
    private val surfaceColor: Color,
    private val onItemClicked: (trainType: String, oldStation: String) -> Unit,
    private val onStartNavigation: (selectedPosition: TrackPositionUi, trainType: String, destination: String) -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        when (viewState.value) {
            is UiState.Success, is UiState.NetworkRestored -> {
                // A null result skips the whole block, leaving every shared state untouched.
                val pivDetailsUi = viewState.value.mapToData()
                pivDetailsUi?.let { ui ->
                    showLoading.value = false
                    showEmptyState.value = false
                    // Stores the label built from trainMode and trainType for other readers of
                    // trainType.
                    trainType.value = getTypeValue(ui.pivUi.trainMode, ui.pivUi.trainType)
                    // Checked against the device clock only when this composes. A train whose
                    // actual time equals now still counts as upcoming.
                    val isAfterCurrent = ui.actualTime >= LocalDateTime.now()
                    // Shown only when no cancellation flag is set and the time is not past. For
                    // example, a train that is not cancelled but whose actual time was one minute
                    // ago hides the button.
                    showTrackedTrainButton.value =
                        !ui.pivUi.isStationCancelled && !ui.pivUi.isTrainCancelled && !ui.pivUi.isBusCancelled && isAfterCurrent
                    // For a departure the other end of the trip is the destination; for an arrival
                    // it is the origin.
                    val station =
                        if (pivDetailsState.isDeparture) ui.destinationStation else ui.originStation
                    trackingInfo.value =
                        TrackingInfo(transporterName = ui.pivUi.trainType, oldStation = station)
                    // voieNumber is an empty string unless the hall platform says both platforms
                    // are to be shown.
                    trackedNotifInfo.value = TrackedNotifInfo(
                        trainHallTitle = ui.pivUi.trackTitle,
                        hallNumber = ui.pivUi.trackNumber,
                        isTrackActive = ui.pivUi.isTrackActive,
                        voieNumber = if (ui.pivUi.hallPlatform.isShowBothPlatform) ui.pivUi.hallPlatform.wayNumber else "",
                        delay = ui.pivUi.trainTimeDelayed,
                        trainSubStatus = ui.pivUi.trainSubStatus,
                        actualTime = ui.actualTime,
                        scheduledTime = ui.scheduledTime
                    )
                    // The expanded state shows the full card with no bottom padding. The collapsed
                    // state shows the clickable sticky bar.
                    if (!isCollapsed.value) {
                        PivInfo(
                            modifier = Modifier.padding(
                                spacingLg,
                                spacingLg,
                                spacingLg,
                                0.dp
                            ),
                            piv = ui.pivUi,
                            backgroundColor = surfaceColor
                        )
                    } else {
                        // onStartNavigation is forwarded with its three arguments unchanged.
                        PivInfoSticky(
                            modifier = Modifier.clickable {
                                // Checked again at click time because the modifier's lambda reads
                                // isCollapsed when it runs, which may be after the value has
                                // changed.
                                if (isCollapsed.value) {
                                    // oldStation comes from the trackingInfo written earlier in
                                    // this same pass.
                                    onItemClicked(ui.pivUi.trainType, trackingInfo.value.oldStation)
                                }
                            },
                            piv = ui.pivUi,
                            color = surfaceColor,
                            onStartNavigation = { track, trainType, destination ->
                                onStartNavigation(
                                    track,
                                    trainType,
                                    destination
                                )
                            }
                        )
                    }
                }
            }

            else -> nothing
        }
    }
}
