/*
 * Builds PivWidgetWorker objects by combining the run-time Context and WorkerParameters passed to
 * get with two GetPivServicesUseCase values drawn from injected providers. The static create
 * overloads build the factory from either javax.inject or Dagger providers, and newInstance
 * performs only the bare constructor call.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.quavinia.digitalfactory.domain.piv.departureArrival.GetPivServicesUseCase;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PivWidgetWorker_Factory {
  private final Provider<GetPivServicesUseCase> getPivServicesUseCaseProvider;

  /**
   * Has the same GetPivServicesUseCase type as the field above but is held separately, so the
   * worker can receive a distinct instance for its second use-case parameter.
   */
  private final Provider<GetPivServicesUseCase> getPivArrivalServicesUseCaseProvider;

  public PivWidgetWorker_Factory(Provider<GetPivServicesUseCase> getPivServicesUseCaseProvider,
      Provider<GetPivServicesUseCase> getPivArrivalServicesUseCaseProvider) {
    this.getPivServicesUseCaseProvider = getPivServicesUseCaseProvider;
    this.getPivArrivalServicesUseCaseProvider = getPivArrivalServicesUseCaseProvider;
  }

  public PivWidgetWorker get(Context context, WorkerParameters workerParams) {
    // Both providers are queried on every call, so whether workers share use-case instances
    // depends on how those bindings are scoped.
    return newInstance(context, workerParams, getPivServicesUseCaseProvider.get(), getPivArrivalServicesUseCaseProvider.get());
  }

  public static PivWidgetWorker_Factory create(
      javax.inject.Provider<GetPivServicesUseCase> getPivServicesUseCaseProvider,
      javax.inject.Provider<GetPivServicesUseCase> getPivArrivalServicesUseCaseProvider) {
    // Adapts the javax.inject providers to Dagger's Provider type before storing them.
    return new PivWidgetWorker_Factory(Providers.asDaggerProvider(getPivServicesUseCaseProvider), Providers.asDaggerProvider(getPivArrivalServicesUseCaseProvider));
  }

  public static PivWidgetWorker_Factory create(
      Provider<GetPivServicesUseCase> getPivServicesUseCaseProvider,
      Provider<GetPivServicesUseCase> getPivArrivalServicesUseCaseProvider) {
    return new PivWidgetWorker_Factory(getPivServicesUseCaseProvider, getPivArrivalServicesUseCaseProvider);
  }

  public static PivWidgetWorker newInstance(Context context, WorkerParameters workerParams,
      GetPivServicesUseCase getPivServicesUseCase,
      GetPivServicesUseCase getPivArrivalServicesUseCase) {
    return new PivWidgetWorker(context, workerParams, getPivServicesUseCase, getPivArrivalServicesUseCase);
  }
}
