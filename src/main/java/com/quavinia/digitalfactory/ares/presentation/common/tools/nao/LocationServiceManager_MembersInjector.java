/*
 * Fills the two use-case fields of a LocationServiceManager that was built elsewhere, taking each
 * value from a Dagger Provider. The constructor and create only store the providers. injectMembers
 * asks each provider for a value at the moment of injection, so whether every manager receives the
 * same use-case object depends on how each provider is scoped.
 */
package com.quavinia.digitalfactory.ares.presentation.common.tools.nao;

import com.quavinia.digitalfactory.ares.domain.trackedStationNotification.GetTrackedStationByUicUseCase;
import com.quavinia.digitalfactory.ares.domain.trackedStationNotification.SaveTrackedStationUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationServiceManager_MembersInjector implements MembersInjector<LocationServiceManager> {
  private final Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider;

  private final Provider<GetTrackedStationByUicUseCase> getTrackedStationByUicUseCaseProvider;

  public LocationServiceManager_MembersInjector(
      Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider,
      Provider<GetTrackedStationByUicUseCase> getTrackedStationByUicUseCaseProvider) {
    this.saveTrackedStationUseCaseProvider = saveTrackedStationUseCaseProvider;
    this.getTrackedStationByUicUseCaseProvider = getTrackedStationByUicUseCaseProvider;
  }

  public static MembersInjector<LocationServiceManager> create(
      Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider,
      Provider<GetTrackedStationByUicUseCase> getTrackedStationByUicUseCaseProvider) {
    return new LocationServiceManager_MembersInjector(saveTrackedStationUseCaseProvider, getTrackedStationByUicUseCaseProvider);
  }

  @Override
  public void injectMembers(LocationServiceManager instance) {
    // The save use case is assigned before the lookup one. Each get() runs once per injection, so
    // injecting two managers calls each provider twice. If the first get() throws, neither field
    // is set.
    injectSaveTrackedStationUseCase(instance, saveTrackedStationUseCaseProvider.get());
    injectGetTrackedStationByUicUseCase(instance, getTrackedStationByUicUseCaseProvider.get());
  }

  /**
   * These static setters write the manager's fields directly, so those fields must be reachable
   * from this package. A caller that already holds a use case can set it without any provider.
   */
  public static void injectSaveTrackedStationUseCase(LocationServiceManager instance,
      SaveTrackedStationUseCase saveTrackedStationUseCase) {
    instance.saveTrackedStationUseCase = saveTrackedStationUseCase;
  }

  public static void injectGetTrackedStationByUicUseCase(LocationServiceManager instance,
      GetTrackedStationByUicUseCase getTrackedStationByUicUseCase) {
    instance.getTrackedStationByUicUseCase = getTrackedStationByUicUseCase;
  }
}
