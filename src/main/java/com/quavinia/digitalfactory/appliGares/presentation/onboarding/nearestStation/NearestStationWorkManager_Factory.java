/*
 * Builds NearestStationWorkManager workers by combining the caller's context and worker parameters
 * with a GetAllStationUseCase drawn from a provider on each get call. The two create overloads
 * accept either javax or Dagger providers and convert the javax one, and newInstance is the single
 * place the worker constructor is called.
 */
package com.quavinia.digitalfactory.appliGares.presentation.onboarding.nearestStation;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.quavinia.digitalfactory.domain.stations.getStations.GetAllStationUseCase;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NearestStationWorkManager_Factory {
  private final Provider<GetAllStationUseCase> getAllStationUseCaseProvider;

  public NearestStationWorkManager_Factory(Provider<GetAllStationUseCase> getAllStationUseCaseProvider) {
    this.getAllStationUseCaseProvider = getAllStationUseCaseProvider;
  }

  public NearestStationWorkManager get(Context appContext, WorkerParameters params) {
    // The use case is requested once per worker built; whether it is a new object depends on how
    // its provider is bound.
    return newInstance(appContext, params, getAllStationUseCaseProvider.get());
  }

  public static NearestStationWorkManager_Factory create(
      javax.inject.Provider<GetAllStationUseCase> getAllStationUseCaseProvider) {
    // asDaggerProvider adapts the javax provider so that both overloads store the same provider
    // type.
    return new NearestStationWorkManager_Factory(Providers.asDaggerProvider(getAllStationUseCaseProvider));
  }

  public static NearestStationWorkManager_Factory create(
      Provider<GetAllStationUseCase> getAllStationUseCaseProvider) {
    return new NearestStationWorkManager_Factory(getAllStationUseCaseProvider);
  }

  public static NearestStationWorkManager newInstance(Context appContext, WorkerParameters params,
      GetAllStationUseCase getAllStationUseCase) {
    return new NearestStationWorkManager(appContext, params, getAllStationUseCase);
  }
}
