/*
 * Supplies a PoiRepository from RepositoriesModule.providePoiRepository, which needs no inputs, so
 * the module is the only state kept.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.poiDetails.PoiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoriesModule_ProvidePoiRepositoryFactory implements Factory<PoiRepository> {
  private final RepositoriesModule module;

  public RepositoriesModule_ProvidePoiRepositoryFactory(RepositoriesModule module) {
    this.module = module;
  }

  @Override
  public PoiRepository get() {
    // Each call reaches the module method anew, and a null repository becomes a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.providePoiRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PoiRepository> create(RepositoriesModule module) {
    return new RepositoriesModule_ProvidePoiRepositoryFactory(module);
  }
}
