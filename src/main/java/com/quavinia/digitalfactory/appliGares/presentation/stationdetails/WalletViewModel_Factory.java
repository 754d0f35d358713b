/*
 * Builds WalletViewModel instances from two providers, one for station details and one for the
 * current station. A factory is obtained through either create overload, which accept javax.inject
 * or dagger.internal providers, and get can then be called repeatedly. Each call resolves both
 * providers and passes them to newInstance.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails;

import com.quavinia.digitalfactory.domain.stationdetails.getStationDetails.GetStationDetailsUseCase;
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class WalletViewModel_Factory implements Factory<WalletViewModel> {
  private final Provider<GetStationDetailsUseCase> getStationDetailsUseCaseProvider;

  private final Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider;

  public WalletViewModel_Factory(
      Provider<GetStationDetailsUseCase> getStationDetailsUseCaseProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider) {
    this.getStationDetailsUseCaseProvider = getStationDetailsUseCaseProvider;
    this.getCurrentStationUseCaseProvider = getCurrentStationUseCaseProvider;
  }

  @Override
  public WalletViewModel get() {
    // The station-details provider is resolved before the current-station provider, matching the
    // constructor order. If either throws, no view model is produced.
    return newInstance(getStationDetailsUseCaseProvider.get(), getCurrentStationUseCaseProvider.get());
  }

  public static WalletViewModel_Factory create(
      javax.inject.Provider<GetStationDetailsUseCase> getStationDetailsUseCaseProvider,
      javax.inject.Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider) {
    // Wraps each javax.inject provider with asDaggerProvider to match the constructor's parameter
    // type.
    return new WalletViewModel_Factory(Providers.asDaggerProvider(getStationDetailsUseCaseProvider), Providers.asDaggerProvider(getCurrentStationUseCaseProvider));
  }

  public static WalletViewModel_Factory create(
      Provider<GetStationDetailsUseCase> getStationDetailsUseCaseProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider) {
    return new WalletViewModel_Factory(getStationDetailsUseCaseProvider, getCurrentStationUseCaseProvider);
  }

  /**
   * Static entry point for building the view model directly from resolved use cases, bypassing the
   * providers.
   */
  public static WalletViewModel newInstance(GetStationDetailsUseCase getStationDetailsUseCase,
      GetCurrentStationUseCase getCurrentStationUseCase) {
    return new WalletViewModel(getStationDetailsUseCase, getCurrentStationUseCase);
  }
}
