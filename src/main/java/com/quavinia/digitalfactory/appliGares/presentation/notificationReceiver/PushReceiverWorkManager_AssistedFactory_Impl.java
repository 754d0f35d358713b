/*
 * Adapts the worker factory to the assisted-factory interface, so Hilt can build the worker from
 * the two run-time arguments that WorkManager supplies.
 */
package com.quavinia.digitalfactory.appliGares.presentation.notificationReceiver;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PushReceiverWorkManager_AssistedFactory_Impl implements PushReceiverWorkManager_AssistedFactory {
  private final PushReceiverWorkManager_Factory delegateFactory;

  PushReceiverWorkManager_AssistedFactory_Impl(PushReceiverWorkManager_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PushReceiverWorkManager create(Context context, WorkerParameters workerParameters) {
    // Passes both arguments on unchanged; the delegate pulls the injected dependencies from its
    // providers on each call.
    return delegateFactory.get(context, workerParameters);
  }

  /**
   * Both static builders wrap one new adapter in an InstanceFactory, so every get on the returned
   * provider hands back that same adapter; they differ only in the provider type returned.
   */
  public static Provider<PushReceiverWorkManager_AssistedFactory> create(
      PushReceiverWorkManager_Factory delegateFactory) {
    return InstanceFactory.create(new PushReceiverWorkManager_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<PushReceiverWorkManager_AssistedFactory> createFactoryProvider(
      PushReceiverWorkManager_Factory delegateFactory) {
    return InstanceFactory.create(new PushReceiverWorkManager_AssistedFactory_Impl(delegateFactory));
  }
}
