/*
 * Builds GetAllFavouriteDestinationUseCaseImp objects for Dagger. The factory stores a
 * FavouriteDestinationLocalRepository provider, and get takes a repository from it and passes it
 * to newInstance, which runs the constructor. Either provider type can be passed to create.
 */
package com.quavinia.digitalfactory.domain.piv.favouritedestination.getAllFavouriteDestination;

import com.quavinia.digitalfactory.domain.piv.favouritedestination.FavouriteDestinationLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetAllFavouriteDestinationUseCaseImp_Factory implements Factory<GetAllFavouriteDestinationUseCaseImp> {
  private final Provider<FavouriteDestinationLocalRepository> reposiotryProvider;

  public GetAllFavouriteDestinationUseCaseImp_Factory(
      Provider<FavouriteDestinationLocalRepository> reposiotryProvider) {
    this.reposiotryProvider = reposiotryProvider;
  }

  @Override
  public GetAllFavouriteDestinationUseCaseImp get() {
    // A repository is fetched and a new use case is created on every call, and the factory caches
    // nothing.
    return newInstance(reposiotryProvider.get());
  }

  public static GetAllFavouriteDestinationUseCaseImp_Factory create(
      javax.inject.Provider<FavouriteDestinationLocalRepository> reposiotryProvider) {
    return new GetAllFavouriteDestinationUseCaseImp_Factory(Providers.asDaggerProvider(reposiotryProvider));
  }

  public static GetAllFavouriteDestinationUseCaseImp_Factory create(
      Provider<FavouriteDestinationLocalRepository> reposiotryProvider) {
    return new GetAllFavouriteDestinationUseCaseImp_Factory(reposiotryProvider);
  }

  /**
   * This is a plain constructor call, usable without any provider when a repository is already at
   * hand.
   */
  public static GetAllFavouriteDestinationUseCaseImp newInstance(
      FavouriteDestinationLocalRepository reposiotry) {
    return new GetAllFavouriteDestinationUseCaseImp(reposiotry);
  }
}
