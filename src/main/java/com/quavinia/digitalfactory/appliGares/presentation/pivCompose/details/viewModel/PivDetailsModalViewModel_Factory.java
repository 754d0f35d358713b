/*
 * Builds PivDetailsModalViewModel objects from seven providers: the PIV details use case, three
 * tracked-train use cases, Android resources, SharedPreferences and a current-station use case.
 * The constructor only stores the providers. get() resolves each one and passes the values to
 * newInstance, the single place that calls the view model constructor. The create overloads build
 * the factory from javax.inject or dagger.internal providers, wrapping the former first. Between
 * calls, the only state kept is the stored providers.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.viewModel;

import android.content.SharedPreferences;

import com.quavinia.digitalfactory.appliGares.commons.tools.ressources.AndroidResources;
import com.quavinia.digitalfactory.domain.piv.detailsPiv.GetPivDetailsUseCase;
import com.quavinia.digitalfactory.domain.piv.trackedTrain.delete.RemoveTrackedTrainUseCase;
import com.quavinia.digitalfactory.domain.piv.trackedTrain.getTrackedTrain.GetTrackedTrainUseCase;
import com.quavinia.digitalfactory.domain.piv.trackedTrain.save.SaveTrackedTrainUseCase;
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PivDetailsModalViewModel_Factory implements Factory<PivDetailsModalViewModel> {
  /**
   * Each field keeps a provider rather than a value, so dependencies are looked up when get()
   * runs, not when the factory is built.
   */
  private final Provider<GetPivDetailsUseCase> getPivDetailsUseCaseProvider;

  private final Provider<SaveTrackedTrainUseCase> saveTrackedTrainUseCaseProvider;

  private final Provider<RemoveTrackedTrainUseCase> removeTrackedTrainUseCaseProvider;

  private final Provider<GetTrackedTrainUseCase> getTrackedTrainUseCaseProvider;

  private final Provider<AndroidResources> androidResourcesProvider;

  /**
   * SharedPreferences arrives as a plain dependency; which preferences it reads is decided where
   * it is bound, not here.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider;

  /**
   * Parameters come in the same order as the view model constructor's. No two share a type, so a
   * misplaced argument fails to compile instead of silently swapping dependencies.
   */
  public PivDetailsModalViewModel_Factory(
      Provider<GetPivDetailsUseCase> getPivDetailsUseCaseProvider,
      Provider<SaveTrackedTrainUseCase> saveTrackedTrainUseCaseProvider,
      Provider<RemoveTrackedTrainUseCase> removeTrackedTrainUseCaseProvider,
      Provider<GetTrackedTrainUseCase> getTrackedTrainUseCaseProvider,
      Provider<AndroidResources> androidResourcesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider) {
    this.getPivDetailsUseCaseProvider = getPivDetailsUseCaseProvider;
    this.saveTrackedTrainUseCaseProvider = saveTrackedTrainUseCaseProvider;
    this.removeTrackedTrainUseCaseProvider = removeTrackedTrainUseCaseProvider;
    this.getTrackedTrainUseCaseProvider = getTrackedTrainUseCaseProvider;
    this.androidResourcesProvider = androidResourcesProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.getCurrentStationUseCaseProvider = getCurrentStationUseCaseProvider;
  }

  @Override
  public PivDetailsModalViewModel get() {
    // Each call resolves all seven providers left to right and constructs a fresh view model; if a
    // provider throws, no view model is built. Example: three calls make three view models and 7 ×
    // 3 = 21 provider lookups.
    return newInstance(
        getPivDetailsUseCaseProvider.get(),
        saveTrackedTrainUseCaseProvider.get(),
        removeTrackedTrainUseCaseProvider.get(),
        getTrackedTrainUseCaseProvider.get(),
        androidResourcesProvider.get(),
        sharedPreferencesProvider.get(),
        getCurrentStationUseCaseProvider.get());
  }

  /**
   * Adapts each javax.inject provider with Providers.asDaggerProvider before storing it; the
   * argument order must stay aligned with the constructor.
   */
  public static PivDetailsModalViewModel_Factory create(
      javax.inject.Provider<GetPivDetailsUseCase> getPivDetailsUseCaseProvider,
      javax.inject.Provider<SaveTrackedTrainUseCase> saveTrackedTrainUseCaseProvider,
      javax.inject.Provider<RemoveTrackedTrainUseCase> removeTrackedTrainUseCaseProvider,
      javax.inject.Provider<GetTrackedTrainUseCase> getTrackedTrainUseCaseProvider,
      javax.inject.Provider<AndroidResources> androidResourcesProvider,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider) {
    return new PivDetailsModalViewModel_Factory(
        Providers.asDaggerProvider(getPivDetailsUseCaseProvider),
        Providers.asDaggerProvider(saveTrackedTrainUseCaseProvider),
        Providers.asDaggerProvider(removeTrackedTrainUseCaseProvider),
        Providers.asDaggerProvider(getTrackedTrainUseCaseProvider),
        Providers.asDaggerProvider(androidResourcesProvider),
        Providers.asDaggerProvider(sharedPreferencesProvider),
        Providers.asDaggerProvider(getCurrentStationUseCaseProvider));
  }

  /**
   * Takes providers already of the dagger.internal type and passes them through unchanged.
   */
  public static PivDetailsModalViewModel_Factory create(
      Provider<GetPivDetailsUseCase> getPivDetailsUseCaseProvider,
      Provider<SaveTrackedTrainUseCase> saveTrackedTrainUseCaseProvider,
      Provider<RemoveTrackedTrainUseCase> removeTrackedTrainUseCaseProvider,
      Provider<GetTrackedTrainUseCase> getTrackedTrainUseCaseProvider,
      Provider<AndroidResources> androidResourcesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider) {
    return new PivDetailsModalViewModel_Factory(getPivDetailsUseCaseProvider, saveTrackedTrainUseCaseProvider, removeTrackedTrainUseCaseProvider, getTrackedTrainUseCaseProvider, androidResourcesProvider, sharedPreferencesProvider, getCurrentStationUseCaseProvider);
  }

  /**
   * Takes already-resolved dependencies and calls the constructor directly, without the providers.
   * get() routes through here, so construction happens in one place.
   */
  public static PivDetailsModalViewModel newInstance(GetPivDetailsUseCase getPivDetailsUseCase,
      SaveTrackedTrainUseCase saveTrackedTrainUseCase,
      RemoveTrackedTrainUseCase removeTrackedTrainUseCase,
      GetTrackedTrainUseCase getTrackedTrainUseCase, AndroidResources androidResources,
      SharedPreferences sharedPreferences, GetCurrentStationUseCase getCurrentStationUseCase) {
    return new PivDetailsModalViewModel(getPivDetailsUseCase, saveTrackedTrainUseCase, removeTrackedTrainUseCase, getTrackedTrainUseCase, androidResources, sharedPreferences, getCurrentStationUseCase);
  }
}
