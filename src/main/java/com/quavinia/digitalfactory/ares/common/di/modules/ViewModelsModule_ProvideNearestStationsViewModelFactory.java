/*
 * Supplies a NearestStationsViewModel by passing a GetNearestStationsUseCase, fetched from its
 * provider at request time, to ViewModelsModule.provideNearestStationsViewModel.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.station.GetNearestStationsUseCase;
import com.quavinia.digitalfactory.ares.presentation.ui.station.nearest.NearestStationsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvideNearestStationsViewModelFactory implements Factory<NearestStationsViewModel> {
  private final ViewModelsModule module;

  /**
   * Read only in get(), so the use case is not resolved when the factory is built or created.
   */
  private final Provider<GetNearestStationsUseCase> getNearestStationsUseCaseProvider;

  public ViewModelsModule_ProvideNearestStationsViewModelFactory(ViewModelsModule module,
      Provider<GetNearestStationsUseCase> getNearestStationsUseCaseProvider) {
    this.module = module;
    this.getNearestStationsUseCaseProvider = getNearestStationsUseCaseProvider;
  }

  /**
   * Re-runs the module method on each call and turns a null return into a NullPointerException
   * with the message below.
   */
  @Override
  public NearestStationsViewModel get() {
    return Preconditions.checkNotNull(module.provideNearestStationsViewModel(getNearestStationsUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, returning the Factory interface.
   */
  public static Factory<NearestStationsViewModel> create(ViewModelsModule module,
      Provider<GetNearestStationsUseCase> getNearestStationsUseCaseProvider) {
    return new ViewModelsModule_ProvideNearestStationsViewModelFactory(module, getNearestStationsUseCaseProvider);
  }
}
