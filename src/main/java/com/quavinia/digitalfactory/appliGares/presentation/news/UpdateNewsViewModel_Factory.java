/*
 * Builds UpdateNewsViewModel instances. Each get() asks the stored providers for an
 * UpdatesNewsUseCase, an AnalyticsStatSender and a GetUpdateNewsState, in that order, and passes
 * them to the view model's constructor through newInstance. The providers are set once at
 * construction and reused for every instance. Two create overloads accept either Dagger or
 * javax.inject providers; the javax.inject ones are adapted with Providers.asDaggerProvider, so
 * both paths store the same type.
 */
package com.quavinia.digitalfactory.appliGares.presentation.news;

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender;
import com.quavinia.digitalfactory.domain.updateNews.api.UpdatesNewsUseCase;
import com.quavinia.digitalfactory.domain.updateNews.handler.GetUpdateNewsState;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UpdateNewsViewModel_Factory implements Factory<UpdateNewsViewModel> {
  private final Provider<UpdatesNewsUseCase> updatesNewsUseCaseProvider;

  private final Provider<AnalyticsStatSender> analyticsStatSenderProvider;

  private final Provider<GetUpdateNewsState> getUpdateNewsStateProvider;

  public UpdateNewsViewModel_Factory(Provider<UpdatesNewsUseCase> updatesNewsUseCaseProvider,
      Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<GetUpdateNewsState> getUpdateNewsStateProvider) {
    this.updatesNewsUseCaseProvider = updatesNewsUseCaseProvider;
    this.analyticsStatSenderProvider = analyticsStatSenderProvider;
    this.getUpdateNewsStateProvider = getUpdateNewsStateProvider;
  }

  @Override
  public UpdateNewsViewModel get() {
    // The argument order must match newInstance's parameters. All three types differ, so a swapped
    // argument fails to compile rather than silently passing the wrong dependency.
    return newInstance(updatesNewsUseCaseProvider.get(), analyticsStatSenderProvider.get(), getUpdateNewsStateProvider.get());
  }

  public static UpdateNewsViewModel_Factory create(
      javax.inject.Provider<UpdatesNewsUseCase> updatesNewsUseCaseProvider,
      javax.inject.Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      javax.inject.Provider<GetUpdateNewsState> getUpdateNewsStateProvider) {
    return new UpdateNewsViewModel_Factory(Providers.asDaggerProvider(updatesNewsUseCaseProvider), Providers.asDaggerProvider(analyticsStatSenderProvider), Providers.asDaggerProvider(getUpdateNewsStateProvider));
  }

  public static UpdateNewsViewModel_Factory create(
      Provider<UpdatesNewsUseCase> updatesNewsUseCaseProvider,
      Provider<AnalyticsStatSender> analyticsStatSenderProvider,
      Provider<GetUpdateNewsState> getUpdateNewsStateProvider) {
    return new UpdateNewsViewModel_Factory(updatesNewsUseCaseProvider, analyticsStatSenderProvider, getUpdateNewsStateProvider);
  }

  /**
   * Static and provider-free, so a caller that already holds all three dependencies can construct
   * the view model directly, bypassing the providers.
   */
  public static UpdateNewsViewModel newInstance(UpdatesNewsUseCase updatesNewsUseCase,
      AnalyticsStatSender analyticsStatSender, GetUpdateNewsState getUpdateNewsState) {
    return new UpdateNewsViewModel(updatesNewsUseCase, analyticsStatSender, getUpdateNewsState);
  }
}
