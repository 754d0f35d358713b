/*
 * Supplies GetTrackedStationByUicUseCase by passing a TrackedStationRepository from its provider
 * to UseCasesModule.provideGetTrackedStationByUIC. Both references are final and set in the
 * constructor, and get() performs the repository lookup and the module call each time it is
 * invoked.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.trackedStationNotification.GetTrackedStationByUicUseCase;
import com.quavinia.digitalfactory.ares.domain.trackedStationNotification.TrackedStationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideGetTrackedStationByUICFactory implements Factory<GetTrackedStationByUicUseCase> {
  private final UseCasesModule module;

  private final Provider<TrackedStationRepository> trackedStationRepositoryProvider;

  public UseCasesModule_ProvideGetTrackedStationByUICFactory(UseCasesModule module,
      Provider<TrackedStationRepository> trackedStationRepositoryProvider) {
    this.module = module;
    this.trackedStationRepositoryProvider = trackedStationRepositoryProvider;
  }

  @Override
  public GetTrackedStationByUicUseCase get() {
    // The provider is read first and the module second, so a failure in the provider stops the
    // call before the module runs. A null module result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideGetTrackedStationByUIC(trackedStationRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor.
   */
  public static Factory<GetTrackedStationByUicUseCase> create(UseCasesModule module,
      Provider<TrackedStationRepository> trackedStationRepositoryProvider) {
    return new UseCasesModule_ProvideGetTrackedStationByUICFactory(module, trackedStationRepositoryProvider);
  }
}
