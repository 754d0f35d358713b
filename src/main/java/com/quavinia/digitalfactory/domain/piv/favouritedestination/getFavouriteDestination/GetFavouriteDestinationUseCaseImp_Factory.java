/*
 * Builds GetFavouriteDestinationUseCaseImp objects for Dagger from a stored
 * FavouriteDestinationLocalRepository provider. get reads the provider on each call before handing
 * the repository to newInstance.
 */
package com.quavinia.digitalfactory.domain.piv.favouritedestination.getFavouriteDestination;

import com.quavinia.digitalfactory.domain.piv.favouritedestination.FavouriteDestinationLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetFavouriteDestinationUseCaseImp_Factory implements Factory<GetFavouriteDestinationUseCaseImp> {
  private final Provider<FavouriteDestinationLocalRepository> reposiotryProvider;

  public GetFavouriteDestinationUseCaseImp_Factory(
      Provider<FavouriteDestinationLocalRepository> reposiotryProvider) {
    this.reposiotryProvider = reposiotryProvider;
  }

  @Override
  public GetFavouriteDestinationUseCaseImp get() {
    // Because the provider is read here rather than in the constructor, the repository is resolved
    // only when a use case is actually requested.
    return newInstance(reposiotryProvider.get());
  }

  public static GetFavouriteDestinationUseCaseImp_Factory create(
      javax.inject.Provider<FavouriteDestinationLocalRepository> reposiotryProvider) {
    // The javax.inject provider is converted with Providers.asDaggerProvider, since the
    // constructor takes only the Dagger Provider type.
    return new GetFavouriteDestinationUseCaseImp_Factory(Providers.asDaggerProvider(reposiotryProvider));
  }

  public static GetFavouriteDestinationUseCaseImp_Factory create(
      Provider<FavouriteDestinationLocalRepository> reposiotryProvider) {
    return new GetFavouriteDestinationUseCaseImp_Factory(reposiotryProvider);
  }

  public static GetFavouriteDestinationUseCaseImp newInstance(
      FavouriteDestinationLocalRepository reposiotry) {
    return new GetFavouriteDestinationUseCaseImp(reposiotry);
  }
}
