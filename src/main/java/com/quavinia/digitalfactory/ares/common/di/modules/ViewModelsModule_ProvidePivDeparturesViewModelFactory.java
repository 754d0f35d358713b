/*
 * Builds PivDeparturesViewModel objects from the same pair of inputs the arrivals factory uses, a
 * GetPivServicesUseCase and a Resources value, by passing them to
 * ViewModelsModule.providePivDeparturesViewModel. Each get() pulls both inputs from their
 * providers at that moment and invokes the module method again, so this class keeps no ViewModel
 * of its own.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.piv.GetPivServicesUseCase;
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.Resources;
import com.quavinia.digitalfactory.ares.presentation.ui.trains.departures.PivDeparturesViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidePivDeparturesViewModelFactory implements Factory<PivDeparturesViewModel> {
  private final ViewModelsModule module;

  private final Provider<GetPivServicesUseCase> getPivServicesUseCaseProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Stores the references as given, without null checks. A null provider fails only when get() is
   * first called.
   */
  public ViewModelsModule_ProvidePivDeparturesViewModelFactory(ViewModelsModule module,
      Provider<GetPivServicesUseCase> getPivServicesUseCaseProvider,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.getPivServicesUseCaseProvider = getPivServicesUseCaseProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public PivDeparturesViewModel get() {
    // A null return from the module method makes checkNotNull throw NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(module.providePivDeparturesViewModel(getPivServicesUseCaseProvider.get(), resourcesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PivDeparturesViewModel> create(ViewModelsModule module,
      Provider<GetPivServicesUseCase> getPivServicesUseCaseProvider,
      Provider<Resources> resourcesProvider) {
    return new ViewModelsModule_ProvidePivDeparturesViewModelFactory(module, getPivServicesUseCaseProvider, resourcesProvider);
  }
}
