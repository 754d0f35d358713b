/*
 * Dagger factory that builds FavouriteDestinationLocalRepositoryImp from a FavouriteDestinationDao
 * supplied by a provider. get() asks the provider for a DAO on every call and passes it to
 * newInstance, which calls the constructor directly; the two create overloads differ only in
 * accepting a javax or a Dagger provider, with the javax one wrapped first.
 */
package com.quavinia.digitalfactory.data.favouritedestination;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FavouriteDestinationLocalRepositoryImp_Factory implements Factory<FavouriteDestinationLocalRepositoryImp> {
  private final Provider<FavouriteDestinationDao> daoProvider;

  public FavouriteDestinationLocalRepositoryImp_Factory(Provider<FavouriteDestinationDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public FavouriteDestinationLocalRepositoryImp get() {
    return newInstance(daoProvider.get());
  }

  public static FavouriteDestinationLocalRepositoryImp_Factory create(
      javax.inject.Provider<FavouriteDestinationDao> daoProvider) {
    // Adapts a standard javax.inject provider to Dagger's own Provider type so both overloads
    // store the same kind of field.
    return new FavouriteDestinationLocalRepositoryImp_Factory(Providers.<FavouriteDestinationDao>asDaggerProvider(daoProvider));
  }

  public static FavouriteDestinationLocalRepositoryImp_Factory create(
      Provider<FavouriteDestinationDao> daoProvider) {
    return new FavouriteDestinationLocalRepositoryImp_Factory(daoProvider);
  }

  public static FavouriteDestinationLocalRepositoryImp newInstance(FavouriteDestinationDao dao) {
    return new FavouriteDestinationLocalRepositoryImp(dao);
  }
}
