/*
 * Builds SaveFavouriteDestinationUseCaseImp objects for Dagger. A stored
 * FavouriteDestinationLocalRepository provider is combined with newInstance, which calls the use
 * case constructor with the repository that get obtains.
 */
package com.quavinia.digitalfactory.domain.piv.favouritedestination.save;

import com.quavinia.digitalfactory.domain.piv.favouritedestination.FavouriteDestinationLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SaveFavouriteDestinationUseCaseImp_Factory implements Factory<SaveFavouriteDestinationUseCaseImp> {
  private final Provider<FavouriteDestinationLocalRepository> reposiotryProvider;

  public SaveFavouriteDestinationUseCaseImp_Factory(
      Provider<FavouriteDestinationLocalRepository> reposiotryProvider) {
    this.reposiotryProvider = reposiotryProvider;
  }

  @Override
  public SaveFavouriteDestinationUseCaseImp get() {
    // The provider is queried on every call, so each returned use case is new and gets the
    // repository the provider supplies at that time.
    return newInstance(reposiotryProvider.get());
  }

  public static SaveFavouriteDestinationUseCaseImp_Factory create(
      javax.inject.Provider<FavouriteDestinationLocalRepository> reposiotryProvider) {
    // Adapts a javax.inject provider to Dagger's Provider type so that it fits the factory's
    // constructor.
    return new SaveFavouriteDestinationUseCaseImp_Factory(Providers.asDaggerProvider(reposiotryProvider));
  }

  public static SaveFavouriteDestinationUseCaseImp_Factory create(
      Provider<FavouriteDestinationLocalRepository> reposiotryProvider) {
    return new SaveFavouriteDestinationUseCaseImp_Factory(reposiotryProvider);
  }

  public static SaveFavouriteDestinationUseCaseImp newInstance(
      FavouriteDestinationLocalRepository reposiotry) {
    return new SaveFavouriteDestinationUseCaseImp(reposiotry);
  }
}
