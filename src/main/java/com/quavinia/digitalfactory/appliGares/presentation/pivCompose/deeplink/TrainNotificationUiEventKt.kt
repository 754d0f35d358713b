@file:JvmName("TrainNotificationUiEventKt")

package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.deeplink

import kotlinx.coroutines.channels.Channel

/**
 * Sends an event to a channel and suspends until the event has been acknowledged.
 *
 * This function wraps the provided [trainNotificationUiEvent] within a [TrainNotificationUiEvent.Pending]
 * sealed interface member.
 * The `Pending` wrapper contains a [CompletableDeferred] which allows the receiver
 * to signal that the event has been processed.
 *
 * The function suspends after sending the event until the receiver completes the deferred
 * and acknowledges the event.
 *
 * @param trainNotificationUiEvent The actual event to send.
 */
suspend fun Channel<TrainNotificationUiEvent>.sendPending(trainNotificationUiEvent: TrainNotificationUiEvent) {
    // Each call gets its own fresh CompletableDeferred, so acknowledging one event never releases
    // another sender.
    val pendingEvent = TrainNotificationUiEvent.Pending(trainNotificationUiEvent)
    this.send(pendingEvent)
    // If the receiver never completes actionDeferred, this call stays suspended until its
    // coroutine is cancelled.
    pendingEvent.actionDeferred.await()
}
