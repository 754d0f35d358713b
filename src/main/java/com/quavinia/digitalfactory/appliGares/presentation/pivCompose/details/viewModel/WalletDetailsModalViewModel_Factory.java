/*
 * Builds WalletDetailsModalViewModel objects from nine providers: the seven kinds the PIV details
 * factory uses, plus AnalyticsStatSender and LogSfEventUseCase. The constructor stores the
 * providers. get() resolves them and passes the values to newInstance, which alone calls the view
 * model constructor. The create overloads accept javax.inject or dagger.internal providers,
 * wrapping the former through Providers.asDaggerProvider. The parameter order starts with
 * GetTrackedTrainUseCase and SharedPreferences, unlike PivDetailsModalViewModel_Factory, so code
 * copied between the two must be reordered.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.viewModel;

import android.content.SharedPreferences;

import com.quavinia.digitalfactory.appliGares.commons.tools.ressources.AndroidResources;
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender;
import com.quavinia.digitalfactory.domain.piv.detailsPiv.GetPivDetailsUseCase;
import com.quavinia.digitalfactory.domain.piv.trackedTrain.delete.RemoveTrackedTrainUseCase;
import com.quavinia.digitalfactory.domain.piv.trackedTrain.getTrackedTrain.GetTrackedTrainUseCase;
import com.quavinia.digitalfactory.domain.piv.trackedTrain.save.SaveTrackedTrainUseCase;
import com.quavinia.digitalfactory.domain.salesforce.LogSfEventUseCase;
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class WalletDetailsModalViewModel_Factory implements Factory<WalletDetailsModalViewModel> {
  /**
   * Fields hold providers, not values, so each dependency is looked up only when get() runs.
   */
  private final Provider<GetTrackedTrainUseCase> getTrackedTrainUseCaseProvider;

  /**
   * SharedPreferences arrives as a plain dependency; which preferences it reads is fixed where it
   * is bound, not here.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<GetPivDetailsUseCase> getPivDetailsUseCaseProvider;

  private final Provider<SaveTrackedTrainUseCase> saveTrackedTrainUseCaseProvider;

  private final Provider<RemoveTrackedTrainUseCase> removeTrackedTrainUseCaseProvider;

  private final Provider<AndroidResources> androidResourcesProvider;

  /**
   * AnalyticsStatSender and LogSfEventUseCase are the two dependencies this factory has beyond
   * those of PivDetailsModalViewModel_Factory.
   */
  private final Provider<AnalyticsStatSender> analyticsStatSenderProvider;

  private final Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider;

  private final Provider<LogSfEventUseCase> logSfEventUseCaseProvider;

  /**
   * The nine parameters follow the view model constructor's order. No two share a type, so a
   * misplaced argument is a compile error rather than a silent swap.
   */
  public WalletDetailsModalViewModel_Factory(
      Provider<GetTrackedTrainUseCase> getTrackedTrainUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GetPivDetailsUseCase> getPivDetailsUseCaseProvider,
      Provider<SaveTrackedTrainUseCase> saveTrackedTrainUseCaseProvider,
      Provider<RemoveTrackedTrainUseCase> removeTrackedTrainUseCaseProvider,
      Provider<AndroidResources> androidResourcesProvider,
      Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider,
      Provider<LogSfEventUseCase> logSfEventUseCaseProvider) {
    this.getTrackedTrainUseCaseProvider = getTrackedTrainUseCaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.getPivDetailsUseCaseProvider = getPivDetailsUseCaseProvider;
    this.saveTrackedTrainUseCaseProvider = saveTrackedTrainUseCaseProvider;
    this.removeTrackedTrainUseCaseProvider = removeTrackedTrainUseCaseProvider;
    this.androidResourcesProvider = androidResourcesProvider;
    this.analyticsStatSenderProvider = analyticsStatSenderProvider;
    this.getCurrentStationUseCaseProvider = getCurrentStationUseCaseProvider;
    this.logSfEventUseCaseProvider = logSfEventUseCaseProvider;
  }

  @Override
  public WalletDetailsModalViewModel get() {
    // Resolves all nine providers left to right and constructs a new view model on every call; a
    // provider that throws stops construction. Example: two calls give two view models and 9 × 2 =
    // 18 provider lookups.
    return newInstance(
        getTrackedTrainUseCaseProvider.get(),
        sharedPreferencesProvider.get(),
        getPivDetailsUseCaseProvider.get(),
        saveTrackedTrainUseCaseProvider.get(),
        removeTrackedTrainUseCaseProvider.get(),
        androidResourcesProvider.get(),
        analyticsStatSenderProvider.get(),
        getCurrentStationUseCaseProvider.get(),
        logSfEventUseCaseProvider.get());
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider; the nine wrapped values must
   * be passed in constructor order.
   */
  public static WalletDetailsModalViewModel_Factory create(
      javax.inject.Provider<GetTrackedTrainUseCase> getTrackedTrainUseCaseProvider,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<GetPivDetailsUseCase> getPivDetailsUseCaseProvider,
      javax.inject.Provider<SaveTrackedTrainUseCase> saveTrackedTrainUseCaseProvider,
      javax.inject.Provider<RemoveTrackedTrainUseCase> removeTrackedTrainUseCaseProvider,
      javax.inject.Provider<AndroidResources> androidResourcesProvider,
      javax.inject.Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      javax.inject.Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider,
      javax.inject.Provider<LogSfEventUseCase> logSfEventUseCaseProvider) {
    return new WalletDetailsModalViewModel_Factory(Providers.asDaggerProvider(getTrackedTrainUseCaseProvider),
        Providers.asDaggerProvider(sharedPreferencesProvider),
        Providers.asDaggerProvider(getPivDetailsUseCaseProvider),
        Providers.asDaggerProvider(saveTrackedTrainUseCaseProvider),
        Providers.asDaggerProvider(removeTrackedTrainUseCaseProvider),
        Providers.asDaggerProvider(androidResourcesProvider),
        Providers.asDaggerProvider(analyticsStatSenderProvider),
        Providers.asDaggerProvider(getCurrentStationUseCaseProvider),
        Providers.asDaggerProvider(logSfEventUseCaseProvider));
  }

  /**
   * Takes dagger.internal providers as they are and stores them without wrapping.
   */
  public static WalletDetailsModalViewModel_Factory create(
      Provider<GetTrackedTrainUseCase> getTrackedTrainUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GetPivDetailsUseCase> getPivDetailsUseCaseProvider,
      Provider<SaveTrackedTrainUseCase> saveTrackedTrainUseCaseProvider,
      Provider<RemoveTrackedTrainUseCase> removeTrackedTrainUseCaseProvider,
      Provider<AndroidResources> androidResourcesProvider,
      Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<GetCurrentStationUseCase> getCurrentStationUseCaseProvider,
      Provider<LogSfEventUseCase> logSfEventUseCaseProvider) {
    return new WalletDetailsModalViewModel_Factory(getTrackedTrainUseCaseProvider, sharedPreferencesProvider, getPivDetailsUseCaseProvider, saveTrackedTrainUseCaseProvider, removeTrackedTrainUseCaseProvider, androidResourcesProvider, analyticsStatSenderProvider, getCurrentStationUseCaseProvider, logSfEventUseCaseProvider);
  }

  /**
   * Builds the view model straight from resolved values, without providers. get() delegates here,
   * so the constructor call exists in one place.
   */
  public static WalletDetailsModalViewModel newInstance(GetTrackedTrainUseCase getTrackedTrainUseCase,
      SharedPreferences sharedPreferences, GetPivDetailsUseCase getPivDetailsUseCase,
      SaveTrackedTrainUseCase saveTrackedTrainUseCase,
      RemoveTrackedTrainUseCase removeTrackedTrainUseCase, AndroidResources androidResources,
      AnalyticsStatSender analyticsStatSender,
      GetCurrentStationUseCase getCurrentStationUseCase, LogSfEventUseCase logSfEventUseCase) {
    return new WalletDetailsModalViewModel(getTrackedTrainUseCase, sharedPreferences, getPivDetailsUseCase, saveTrackedTrainUseCase, removeTrackedTrainUseCase, androidResources, analyticsStatSender, getCurrentStationUseCase, logSfEventUseCase);
  }
}
