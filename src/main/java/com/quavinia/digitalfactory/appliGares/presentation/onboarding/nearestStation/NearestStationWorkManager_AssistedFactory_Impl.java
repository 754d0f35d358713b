/*
 * Implements the assisted factory by forwarding each create call to a
 * NearestStationWorkManager_Factory, which adds the injected use case to the context and
 * parameters the caller passes. The static methods wrap one such instance in a provider.
 */
package com.quavinia.digitalfactory.appliGares.presentation.onboarding.nearestStation;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class NearestStationWorkManager_AssistedFactory_Impl implements NearestStationWorkManager_AssistedFactory {
  private final NearestStationWorkManager_Factory delegateFactory;

  NearestStationWorkManager_AssistedFactory_Impl(NearestStationWorkManager_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NearestStationWorkManager create(Context context, WorkerParameters workerParams) {
    // The caller supplies the context and parameters at run time; the delegate fetches the
    // GetAllStationUseCase from its own provider.
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<NearestStationWorkManager_AssistedFactory> create(
      NearestStationWorkManager_Factory delegateFactory) {
    // InstanceFactory returns this same object on every get, so every injection shares one
    // factory.
    return InstanceFactory.create(new NearestStationWorkManager_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Same as create except that the returned type is Dagger's own Provider rather than
   * javax.inject.Provider.
   */
  public static dagger.internal.Provider<NearestStationWorkManager_AssistedFactory> createFactoryProvider(
      NearestStationWorkManager_Factory delegateFactory) {
    return InstanceFactory.create(new NearestStationWorkManager_AssistedFactory_Impl(delegateFactory));
  }
}
