/*
 * Builds PartnerSectionViewModel from PartnerSectionAnalytics and the save and get
 * navigation-choice use cases. Each dependency has its own provider field. get() resolves all
 * three and passes them to newInstance, and the create overloads accept javax.inject or Dagger
 * providers. Unlike the NavigationChoicesViewModel factory, this one uses no current-station use
 * case, and analytics comes first in the argument order.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.partner;

import com.quavinia.digitalfactory.domain.navigationchoices.get.GetNavigationChoiceUseCase;
import com.quavinia.digitalfactory.domain.navigationchoices.save.SaveNavigationChoiceUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PartnerSectionViewModel_Factory implements Factory<PartnerSectionViewModel> {
  private final Provider<PartnerSectionAnalytics> analyticsProvider;

  private final Provider<SaveNavigationChoiceUseCase> saveNavigationChoiceUseCaseProvider;

  private final Provider<GetNavigationChoiceUseCase> getNavigationChoiceUseCaseProvider;

  /**
   * The parameter order is analytics, then save, then get, and it is kept unchanged through get(),
   * both create overloads and newInstance.
   */
  public PartnerSectionViewModel_Factory(Provider<PartnerSectionAnalytics> analyticsProvider,
      Provider<SaveNavigationChoiceUseCase> saveNavigationChoiceUseCaseProvider,
      Provider<GetNavigationChoiceUseCase> getNavigationChoiceUseCaseProvider) {
    this.analyticsProvider = analyticsProvider;
    this.saveNavigationChoiceUseCaseProvider = saveNavigationChoiceUseCaseProvider;
    this.getNavigationChoiceUseCaseProvider = getNavigationChoiceUseCaseProvider;
  }

  @Override
  public PartnerSectionViewModel get() {
    // Resolves the providers in that order and builds a fresh view model on each call.
    return newInstance(analyticsProvider.get(), saveNavigationChoiceUseCaseProvider.get(), getNavigationChoiceUseCaseProvider.get());
  }

  public static PartnerSectionViewModel_Factory create(
      javax.inject.Provider<PartnerSectionAnalytics> analyticsProvider,
      javax.inject.Provider<SaveNavigationChoiceUseCase> saveNavigationChoiceUseCaseProvider,
      javax.inject.Provider<GetNavigationChoiceUseCase> getNavigationChoiceUseCaseProvider) {
    // Wrapping each provider with Providers.asDaggerProvider lets both overloads share the same
    // constructor.
    return new PartnerSectionViewModel_Factory(Providers.asDaggerProvider(analyticsProvider), Providers.asDaggerProvider(saveNavigationChoiceUseCaseProvider), Providers.asDaggerProvider(getNavigationChoiceUseCaseProvider));
  }

  public static PartnerSectionViewModel_Factory create(
      Provider<PartnerSectionAnalytics> analyticsProvider,
      Provider<SaveNavigationChoiceUseCase> saveNavigationChoiceUseCaseProvider,
      Provider<GetNavigationChoiceUseCase> getNavigationChoiceUseCaseProvider) {
    return new PartnerSectionViewModel_Factory(analyticsProvider, saveNavigationChoiceUseCaseProvider, getNavigationChoiceUseCaseProvider);
  }

  public static PartnerSectionViewModel newInstance(PartnerSectionAnalytics analytics,
      SaveNavigationChoiceUseCase saveNavigationChoiceUseCase,
      GetNavigationChoiceUseCase getNavigationChoiceUseCase) {
    return new PartnerSectionViewModel(analytics, saveNavigationChoiceUseCase, getNavigationChoiceUseCase);
  }
}
