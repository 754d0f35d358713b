/*
 * Builds GetCurrentStationUseCaseImpl objects for Dagger's Factory contract from two
 * CurrentStationRepository providers. The providers are stored without being resolved. Each get()
 * call asks both providers for a value and passes the pair to newInstance, which calls the
 * constructor, so every call returns a new use case object.
 */
package com.quavinia.digitalfactory.domain.stations.currentstation;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetCurrentStationUseCaseImpl_Factory implements Factory<GetCurrentStationUseCaseImpl> {
  /**
   * Both providers have the type CurrentStationRepository, so the compiler cannot catch them being
   * swapped. This one always feeds the first constructor argument.
   */
  private final Provider<CurrentStationRepository> selectedStationRepositoryProvider;

  private final Provider<CurrentStationRepository> currentStationStateProvider;

  public GetCurrentStationUseCaseImpl_Factory(
      Provider<CurrentStationRepository> selectedStationRepositoryProvider,
      Provider<CurrentStationRepository> currentStationStateProvider) {
    this.selectedStationRepositoryProvider = selectedStationRepositoryProvider;
    this.currentStationStateProvider = currentStationStateProvider;
  }

  @Override
  public GetCurrentStationUseCaseImpl get() {
    // Arguments are resolved left to right: the selected-station repository first, then the
    // current-state one.
    return newInstance(selectedStationRepositoryProvider.get(), currentStationStateProvider.get());
  }

  public static GetCurrentStationUseCaseImpl_Factory create(
      javax.inject.Provider<CurrentStationRepository> selectedStationRepositoryProvider,
      javax.inject.Provider<CurrentStationRepository> currentStationStateProvider) {
    // Wraps each javax.inject provider so both fields hold Dagger's Provider type. The argument
    // order is kept unchanged.
    return new GetCurrentStationUseCaseImpl_Factory(Providers.asDaggerProvider(selectedStationRepositoryProvider), Providers.asDaggerProvider(currentStationStateProvider));
  }

  public static GetCurrentStationUseCaseImpl_Factory create(
      Provider<CurrentStationRepository> selectedStationRepositoryProvider,
      Provider<CurrentStationRepository> currentStationStateProvider) {
    return new GetCurrentStationUseCaseImpl_Factory(selectedStationRepositoryProvider, currentStationStateProvider);
  }

  public static GetCurrentStationUseCaseImpl newInstance(CurrentStationRepository selectedStationRepository, CurrentStationRepository currentStationState) {
    return new GetCurrentStationUseCaseImpl(selectedStationRepository, currentStationState);
  }
}
