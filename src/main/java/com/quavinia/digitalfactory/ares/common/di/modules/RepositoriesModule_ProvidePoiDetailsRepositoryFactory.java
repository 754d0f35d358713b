/*
 * Supplies the data-layer PoiDetailsRepository from
 * RepositoriesModule.providePoiDetailsRepository, which takes no arguments, so only the module is
 * held.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.data.poiDetails.PoiDetailsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoriesModule_ProvidePoiDetailsRepositoryFactory implements Factory<PoiDetailsRepository> {
  private final RepositoriesModule module;

  public RepositoriesModule_ProvidePoiDetailsRepositoryFactory(RepositoriesModule module) {
    this.module = module;
  }

  @Override
  public PoiDetailsRepository get() {
    // Calls the module method again on each get; a null result throws a NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(module.providePoiDetailsRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PoiDetailsRepository> create(RepositoriesModule module) {
    return new RepositoriesModule_ProvidePoiDetailsRepositoryFactory(module);
  }
}
