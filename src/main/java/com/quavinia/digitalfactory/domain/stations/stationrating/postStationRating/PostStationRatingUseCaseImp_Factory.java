/*
 * Supplies PostStationRatingUseCaseImp instances from a StationRatingRemoteRepository provider.
 * get() resolves the provider each time and forwards the repository to newInstance, so each call
 * returns a new use case. The two create overloads differ only in whether the provider must first
 * be adapted from javax.inject.
 */
package com.quavinia.digitalfactory.domain.stations.stationrating.postStationRating;

import com.quavinia.digitalfactory.domain.stations.stationrating.StationRatingRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PostStationRatingUseCaseImp_Factory implements Factory<PostStationRatingUseCaseImp> {
  private final Provider<StationRatingRemoteRepository> repoProvider;

  public PostStationRatingUseCaseImp_Factory(
      Provider<StationRatingRemoteRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public PostStationRatingUseCaseImp get() {
    // The repository is resolved here rather than in the constructor, so building the factory does
    // not touch the provider.
    return newInstance(repoProvider.get());
  }

  public static PostStationRatingUseCaseImp_Factory create(
      javax.inject.Provider<StationRatingRemoteRepository> repoProvider) {
    return new PostStationRatingUseCaseImp_Factory(Providers.asDaggerProvider(repoProvider));
  }

  public static PostStationRatingUseCaseImp_Factory create(
      Provider<StationRatingRemoteRepository> repoProvider) {
    return new PostStationRatingUseCaseImp_Factory(repoProvider);
  }

  public static PostStationRatingUseCaseImp newInstance(StationRatingRemoteRepository repo) {
    return new PostStationRatingUseCaseImp(repo);
  }
}
