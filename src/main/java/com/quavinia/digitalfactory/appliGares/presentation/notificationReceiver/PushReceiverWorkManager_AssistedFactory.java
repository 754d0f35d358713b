/*
 * Lets Hilt build the push-receiver worker from the Context and WorkerParameters known only at run
 * time.
 */
package com.quavinia.digitalfactory.appliGares.presentation.notificationReceiver;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface PushReceiverWorkManager_AssistedFactory extends WorkerAssistedFactory<PushReceiverWorkManager> {
}
