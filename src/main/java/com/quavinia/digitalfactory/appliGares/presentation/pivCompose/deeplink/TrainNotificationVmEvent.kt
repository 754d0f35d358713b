package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.deeplink

import com.quavinia.digitalfactory.appliGares.presentation.notificationReceiver.PivNotificationUi
import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.domain.piv.PivServices

/**
 * Class that represent the events of the ViewModel
 */
sealed class TrainNotificationVmEvent {

    /**
     * The event to send the train API request for the [pivNotificationUi]
     */
    data class SendApiTrain(val pivNotificationUi: PivNotificationUi) : TrainNotificationVmEvent()

    /**
     * The response of the train API request
     */
    data class ResponseApiTrain(val data: GCResult<PivServices>) : TrainNotificationVmEvent()
}
