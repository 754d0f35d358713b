/*
 * Builds VersionFluxLocalRepositoryImp objects for Dagger by taking a VersionFluxDao from the
 * stored provider on every get() call and passing it to the constructor. The create overloads
 * accept either provider type and wrap the javax.inject form.
 */
package com.quavinia.digitalfactory.data.station.local.versionflux;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VersionFluxLocalRepositoryImp_Factory implements Factory<VersionFluxLocalRepositoryImp> {
  private final Provider<VersionFluxDao> versionFluxDaoProvider;

  public VersionFluxLocalRepositoryImp_Factory(Provider<VersionFluxDao> versionFluxDaoProvider) {
    this.versionFluxDaoProvider = versionFluxDaoProvider;
  }

  @Override
  public VersionFluxLocalRepositoryImp get() {
    // The DAO is resolved per call rather than at factory construction, and each call returns a
    // separate repository object.
    return newInstance(versionFluxDaoProvider.get());
  }

  public static VersionFluxLocalRepositoryImp_Factory create(
      javax.inject.Provider<VersionFluxDao> versionFluxDaoProvider) {
    return new VersionFluxLocalRepositoryImp_Factory(Providers.asDaggerProvider(versionFluxDaoProvider));
  }

  public static VersionFluxLocalRepositoryImp_Factory create(
      Provider<VersionFluxDao> versionFluxDaoProvider) {
    return new VersionFluxLocalRepositoryImp_Factory(versionFluxDaoProvider);
  }

  public static VersionFluxLocalRepositoryImp newInstance(VersionFluxDao versionFluxDao) {
    return new VersionFluxLocalRepositoryImp(versionFluxDao);
  }
}
