/*
 * Puts the worker's assisted factory into a map keyed by the worker's fully qualified class name,
 * so the Hilt worker factory can find it by that name.
 */
package com.quavinia.digitalfactory.appliGares.presentation.notificationReceiver;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface PushReceiverWorkManager_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.quavinia.digitalfactory.appliGares.presentation.notificationReceiver.PushReceiverWorkManager")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      PushReceiverWorkManager_AssistedFactory factory);
}
