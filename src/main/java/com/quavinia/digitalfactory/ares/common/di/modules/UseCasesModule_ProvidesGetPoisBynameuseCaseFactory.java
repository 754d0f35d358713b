/*
 * Supplies a GetPoisByNameUseCase by taking a PoiRepository from its provider and handing it to
 * the module's providesGetPoisBynameuseCase. The factory stores the provider rather than a
 * repository instance, so the repository is resolved on each get() and not at construction.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.levelPoi.GetPoisByNameUseCase;
import com.quavinia.digitalfactory.ares.domain.poiDetails.PoiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvidesGetPoisBynameuseCaseFactory implements Factory<GetPoisByNameUseCase> {
  private final UseCasesModule module;

  private final Provider<PoiRepository> poiRepositoryProvider;

  public UseCasesModule_ProvidesGetPoisBynameuseCaseFactory(UseCasesModule module,
      Provider<PoiRepository> poiRepositoryProvider) {
    this.module = module;
    this.poiRepositoryProvider = poiRepositoryProvider;
  }

  @Override
  public GetPoisByNameUseCase get() {
    // The repository is fetched first and then passed in. A null use case from the module throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.providesGetPoisBynameuseCase(poiRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetPoisByNameUseCase> create(UseCasesModule module,
      Provider<PoiRepository> poiRepositoryProvider) {
    return new UseCasesModule_ProvidesGetPoisBynameuseCaseFactory(module, poiRepositoryProvider);
  }
}
