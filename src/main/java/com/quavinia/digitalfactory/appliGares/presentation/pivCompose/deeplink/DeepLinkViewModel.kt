/*
 * Turns notification and deep-link taps into one navigation event: the station board, a train's
 * detail screen, a station way or the wallet. Each entry point compares a departure time with the
 * clock and the requested station with the stored current station. Depending on the result, it may
 * save that station as current, then pushes an event into a channel the UI collects. The
 * notification path also reports the tap to analytics. Work runs on the IO dispatcher in
 * viewModelScope, so it stops when the view model is cleared.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.deeplink

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.presentation.notificationReceiver.PivNotificationUi
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.PivStationWay
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.PivDetailsState
import com.quavinia.digitalfactory.ares.commons.tools.date.toLocalDateTime
import com.quavinia.digitalfactory.ares.commons.tools.date.toTimeStamp
import com.quavinia.digitalfactory.domain.piv.trackedTrain.getTrackedTrain.GetTrackedTrainUseCase
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class DeepLinkViewModel @Inject constructor(
    private val getTrackedTrainUseCase: GetTrackedTrainUseCase,
    private val sender: AnalyticsStatSender,
    private var currentStationRepository: GetCurrentStationUseCase
) : ViewModel() {

    /**
     * A rendezvous channel: send suspends until the UI collects, and through receiveAsFlow each
     * event reaches only one collector.
     */
    private val trainNotificationEvent: Channel<TrainNotificationUiEvent> = Channel()
    val trainNotificationEventUi: Flow<TrainNotificationUiEvent> = trainNotificationEvent.receiveAsFlow()

    fun setPivDetailsAndCurrentStation(pivDetailsState: PivDetailsState) {
        // Computed before launching, so the comparison uses the clock at call time; an empty
        // departure time counts as departed.
        val trainIsDeparted = convertAndCheckIfTrainIsDeparted(pivDetailsState.departureDateTime)

        viewModelScope.launch(Dispatchers.IO) {
            // A departed train has no detail to show, so its station becomes current and the board
            // opens.
            if (trainIsDeparted) {
                changeCurrentStation(pivDetailsState.stationUic)
                trainNotificationEvent.send(TrainNotificationUiEvent.GoToPiv)
            } else {
                if (isCurrentStation(pivDetailsState.stationUic)) {
                    trainNotificationEvent.send(
                        TrainNotificationUiEvent.GoToPivDetails(
                            pivDetailsState
                        )
                    )
                } else {
                    // When the station differs, the event goes through sendPending before the
                    // station is saved, the same order as in setPivAndCurrentStation.
                    trainNotificationEvent.sendPending(
                        TrainNotificationUiEvent.GoToPivDetails(
                            pivDetailsState
                        )
                    )
                    changeCurrentStation(pivDetailsState.stationUic)
                }
            }

        }
    }

    fun setPivAndCurrentStation(stationWay: PivStationWay) {
        viewModelScope.launch(Dispatchers.IO) {

            if (isCurrentStation(stationWay.stationUic)) {
                trainNotificationEvent.send(TrainNotificationUiEvent.GoToPivStationWay(stationWay))
            } else {
                trainNotificationEvent.sendPending(TrainNotificationUiEvent.GoToPivStationWay(stationWay))
                changeCurrentStation(stationWay.stationUic)
            }
        }
    }

    fun getStationDetails(pivNotification: PivNotificationUi) {
        var entry = ""
        var hasDeparted: Boolean
        var destinationEvent: TrainNotificationUiEvent


        viewModelScope.launch(Dispatchers.IO) {
            // Only the first emission is read; a flow that completes empty gives null, which is
            // handled like a departed train.
            val trackedTrain = getTrackedTrainUseCase(pivNotification.stationUic).firstOrNull()

            if (trackedTrain != null) {
                changeCurrentStation(pivNotification.stationUic)
                // Example: an actualTime of 10:05 checked at 10:10 is earlier than now, so the
                // train is departed and routed to the board.
                hasDeparted = checkIfTrainIsDeparted(trackedTrain.actualTime)
                if (hasDeparted) {
                    destinationEvent = TrainNotificationUiEvent.GoToPiv
                    entry = notif_entry_to_piv_page

                } else {
                    destinationEvent = TrainNotificationUiEvent.GoToWallet
                    entry = notif_entry_to_detail_page
                }
            } else {
                destinationEvent = TrainNotificationUiEvent.GoToPiv
                entry = notif_entry_to_piv_page
                hasDeparted = true
            }
            // Because the channel has no buffer, the analytics call below runs only after the UI
            // has received this event.
            trainNotificationEvent.send(destinationEvent)
            clickOnNotificationTrainTracked(
                pivNotification,
                entry,
                hasDeparted
            )
        }
    }

    private suspend fun isCurrentStation(stationUic: String): Boolean {
        // Reads a single value from the stored-station flow and compares its uic to the requested
        // code exactly.
        return currentStationRepository.getCurrentStationFlow().first().uic == stationUic
    }

    private fun changeCurrentStation(stationUic: String) {
        currentStationRepository.saveCurrentStation(stationUic)
    }

    private fun clickOnNotificationTrainTracked(
        pivNotification: PivNotificationUi?,
        entry: String,
        hasAlreadyDeparted: Boolean
    ) {
        // Nullable notification fields pass through unchanged; only a null modificationType
        // becomes an empty string.
        sender.Events().clickOnNotificationTrainTracked(
            pivNotification?.stationName,
            pivNotification?.isDeparture,
            pivNotification?.trainType,
            pivNotification?.trackedStationName,
            entry,
            hasAlreadyDeparted,
            pivNotification?.modificationType ?: ""
        )
    }

    private fun convertAndCheckIfTrainIsDeparted(departureDateTime: String): Boolean {
        return if (departureDateTime.isEmpty()) {
            true
        } else {
            val timestamp = departureDateTime.toTimeStamp()
            val dateTime = timestamp.toLocalDateTime()
            checkIfTrainIsDeparted(dateTime)
        }
    }

    private fun checkIfTrainIsDeparted(departureDateTime: LocalDateTime): Boolean {
        // Strictly earlier than now, so a time equal to now counts as not departed.
        return departureDateTime < LocalDateTime.now()
    }


}
