/*
 * Supplies RatingViewModel instances for Dagger from five providers: the post, save and get
 * station-rating use cases, SharedPreferences and the analytics sender. get() pulls one value from
 * every provider and hands them to newInstance, which is the only place the constructor is called.
 * Callers build the factory through either create overload; the javax.inject overload wraps each
 * provider before construction.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.practicalInfo.raiting;

import android.content.SharedPreferences;

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender;
import com.quavinia.digitalfactory.domain.stations.stationrating.getStationRating.GetStationRatingUseCase;
import com.quavinia.digitalfactory.domain.stations.stationrating.postStationRating.PostStationRatingUseCase;
import com.quavinia.digitalfactory.domain.stations.stationrating.save.SaveStationRatingUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RatingViewModel_Factory implements Factory<RatingViewModel> {
  /**
   * The five providers are final and set once in the constructor; their declaration order mirrors
   * the parameter order of the constructor and newInstance.
   */
  private final Provider<PostStationRatingUseCase> postStationRatingUseCaseProvider;

  private final Provider<SaveStationRatingUseCase> saveStationRatingUseCaseProvider;

  private final Provider<GetStationRatingUseCase> getStationRatingUseCaseProvider;

  /**
   * SharedPreferences comes from the dependency graph like the use cases, so the binding that
   * supplies it, not this factory, chooses which preferences instance the view model gets.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsStatSender> analyticsStatSenderProvider;

  public RatingViewModel_Factory(
      Provider<PostStationRatingUseCase> postStationRatingUseCaseProvider,
      Provider<SaveStationRatingUseCase> saveStationRatingUseCaseProvider,
      Provider<GetStationRatingUseCase> getStationRatingUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsStatSender> analyticsStatSenderProvider) {
    this.postStationRatingUseCaseProvider = postStationRatingUseCaseProvider;
    this.saveStationRatingUseCaseProvider = saveStationRatingUseCaseProvider;
    this.getStationRatingUseCaseProvider = getStationRatingUseCaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsStatSenderProvider = analyticsStatSenderProvider;
  }

  @Override
  public RatingViewModel get() {
    // Each provider is asked once per get(), in parameter order; because all five types differ,
    // passing an argument in the wrong position fails to compile.
    return newInstance(postStationRatingUseCaseProvider.get(), saveStationRatingUseCaseProvider.get(), getStationRatingUseCaseProvider.get(), sharedPreferencesProvider.get(), analyticsStatSenderProvider.get());
  }

  public static RatingViewModel_Factory create(
      javax.inject.Provider<PostStationRatingUseCase> postStationRatingUseCaseProvider,
      javax.inject.Provider<SaveStationRatingUseCase> saveStationRatingUseCaseProvider,
      javax.inject.Provider<GetStationRatingUseCase> getStationRatingUseCaseProvider,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<AnalyticsStatSender> analyticsStatSenderProvider) {
    // Every javax.inject provider is wrapped with Providers.asDaggerProvider, so both create
    // overloads feed the same constructor, which takes only Dagger providers.
    return new RatingViewModel_Factory(Providers.asDaggerProvider(postStationRatingUseCaseProvider), Providers.asDaggerProvider(saveStationRatingUseCaseProvider), Providers.asDaggerProvider(getStationRatingUseCaseProvider), Providers.asDaggerProvider(sharedPreferencesProvider), Providers.asDaggerProvider(analyticsStatSenderProvider));
  }

  public static RatingViewModel_Factory create(
      Provider<PostStationRatingUseCase> postStationRatingUseCaseProvider,
      Provider<SaveStationRatingUseCase> saveStationRatingUseCaseProvider,
      Provider<GetStationRatingUseCase> getStationRatingUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsStatSender> analyticsStatSenderProvider) {
    // Dagger providers need no adapting and go straight to the constructor.
    return new RatingViewModel_Factory(postStationRatingUseCaseProvider, saveStationRatingUseCaseProvider, getStationRatingUseCaseProvider, sharedPreferencesProvider, analyticsStatSenderProvider);
  }

  public static RatingViewModel newInstance(PostStationRatingUseCase postStationRatingUseCase,
      SaveStationRatingUseCase saveStationRatingUseCase,
      GetStationRatingUseCase getStationRatingUseCase, SharedPreferences sharedPreferences,
      AnalyticsStatSender analyticsStatSender) {
    // This is the single constructor call, so a change to RatingViewModel's constructor means
    // updating these parameters, get() and both create overloads together.
    return new RatingViewModel(postStationRatingUseCase, saveStationRatingUseCase, getStationRatingUseCase, sharedPreferences, analyticsStatSender);
  }
}
