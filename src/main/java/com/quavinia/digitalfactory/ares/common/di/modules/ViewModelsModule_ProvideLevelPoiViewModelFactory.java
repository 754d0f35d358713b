/*
 * Supplies a LevelPoiViewModel by handing a GetPoisByNameUseCase, obtained from its provider at
 * request time, to ViewModelsModule.provideLevelPoiViewModel and refusing a null result.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.levelPoi.GetPoisByNameUseCase;
import com.quavinia.digitalfactory.ares.presentation.ui.levelPoi.LevelPoiViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvideLevelPoiViewModelFactory implements Factory<LevelPoiViewModel> {
  private final ViewModelsModule module;

  private final Provider<GetPoisByNameUseCase> getPoisByNameUseCaseProvider;

  public ViewModelsModule_ProvideLevelPoiViewModelFactory(ViewModelsModule module,
      Provider<GetPoisByNameUseCase> getPoisByNameUseCaseProvider) {
    this.module = module;
    this.getPoisByNameUseCaseProvider = getPoisByNameUseCaseProvider;
  }

  /**
   * Nothing is cached here: each call re-runs the module method, and a null from it becomes a
   * NullPointerException with the message below.
   */
  @Override
  public LevelPoiViewModel get() {
    return Preconditions.checkNotNull(module.provideLevelPoiViewModel(getPoisByNameUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory matching the constructor, typed as Factory so callers only see get().
   */
  public static Factory<LevelPoiViewModel> create(ViewModelsModule module,
      Provider<GetPoisByNameUseCase> getPoisByNameUseCaseProvider) {
    return new ViewModelsModule_ProvideLevelPoiViewModelFactory(module, getPoisByNameUseCaseProvider);
  }
}
