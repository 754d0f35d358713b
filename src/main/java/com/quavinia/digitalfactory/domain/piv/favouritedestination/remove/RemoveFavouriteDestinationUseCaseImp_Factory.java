/*
 * Builds RemoveFavouriteDestinationUseCaseImp objects for Dagger. A
 * FavouriteDestinationLocalRepository provider is held, and each get call draws a repository from
 * it and constructs the use case through newInstance.
 */
package com.quavinia.digitalfactory.domain.piv.favouritedestination.remove;

import com.quavinia.digitalfactory.domain.piv.favouritedestination.FavouriteDestinationLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RemoveFavouriteDestinationUseCaseImp_Factory implements Factory<RemoveFavouriteDestinationUseCaseImp> {
  private final Provider<FavouriteDestinationLocalRepository> reposiotryProvider;

  public RemoveFavouriteDestinationUseCaseImp_Factory(
      Provider<FavouriteDestinationLocalRepository> reposiotryProvider) {
    this.reposiotryProvider = reposiotryProvider;
  }

  @Override
  public RemoveFavouriteDestinationUseCaseImp get() {
    // Each call returns a distinct use case object, and the factory itself keeps no instance.
    return newInstance(reposiotryProvider.get());
  }

  public static RemoveFavouriteDestinationUseCaseImp_Factory create(
      javax.inject.Provider<FavouriteDestinationLocalRepository> reposiotryProvider) {
    return new RemoveFavouriteDestinationUseCaseImp_Factory(Providers.asDaggerProvider(reposiotryProvider));
  }

  /**
   * Takes a Dagger Provider directly and stores it unchanged, unlike the javax.inject overload
   * above, which wraps its argument first.
   */
  public static RemoveFavouriteDestinationUseCaseImp_Factory create(
      Provider<FavouriteDestinationLocalRepository> reposiotryProvider) {
    return new RemoveFavouriteDestinationUseCaseImp_Factory(reposiotryProvider);
  }

  /**
   * This static constructor call needs no factory.
   */
  public static RemoveFavouriteDestinationUseCaseImp newInstance(
      FavouriteDestinationLocalRepository reposiotry) {
    return new RemoveFavouriteDestinationUseCaseImp(reposiotry);
  }
}
