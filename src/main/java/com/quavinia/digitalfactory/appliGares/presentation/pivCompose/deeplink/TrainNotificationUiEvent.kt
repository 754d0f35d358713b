package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.deeplink

import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.PivStationWay
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.PivDetailsState
import kotlinx.coroutines.CompletableDeferred

/**
 * Sealed interface representing the action that it have to be done by the view.
 * This event comes from the viewModel.
 * But If it need a follow-up from the event ui (like wait for finish the animation) it should be wrapped in [Pending]
 */
sealed interface TrainNotificationUiEvent {

    /**
     * When the viewModel say that the user need to go to the PIV
     */
    object GoToPiv : TrainNotificationUiEvent

    /**
     * When the viewModel say that the user need to go to the PIV but on the right station and way
     */
    data class GoToPivStationWay(val stationWay: PivStationWay) : TrainNotificationUiEvent

    /**
     * When the viewModel say that the user need to go to the PIV details
     */
    data class GoToPivDetails(val pivDetailsState: PivDetailsState) : TrainNotificationUiEvent

    /**
     * When the viewModel say that the user need to go to the wallet
     */
    object GoToWallet : TrainNotificationUiEvent

    /**
     * When the viewModel say that we is loading
     */
    object IsLoading : TrainNotificationUiEvent

    /**
     * Wraps an event whose [actionDeferred] is completed once the view has handled it.
     */
    data class Pending(
        val trainNotificationUiEvent: TrainNotificationUiEvent,
        val actionDeferred: CompletableDeferred<Unit> = CompletableDeferred()
    ) : TrainNotificationUiEvent
}
