/*
 * Builds TrainDetailViewModel objects by feeding eight dependencies to
 * ViewModelsModule.providePivDetailsViewModel: GetTrainPivUseCase, the save, unsave, is-tracked
 * and status use cases for tracked trains, DeleteTrackedTrainByStation, GetAllTagsAvailableUseCase
 * and Resources. The constructor and create only capture the module and the eight providers. Every
 * get() queries all eight providers in declaration order, passes the values by position to the
 * module method and checks the result for null. Nothing is cached between calls.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.notficationHub.GetAllTagsAvailableUseCase;
import com.quavinia.digitalfactory.ares.domain.piv.GetTrainPivUseCase;
import com.quavinia.digitalfactory.ares.domain.trackedTrain.DeleteTrackedTrainByStation;
import com.quavinia.digitalfactory.ares.domain.trackedTrain.GetTrackedTrainStatusUseCase;
import com.quavinia.digitalfactory.ares.domain.trackedTrain.IsTrainTrackedUseCase;
import com.quavinia.digitalfactory.ares.domain.trackedTrain.SaveTrackedTrainUseCase;
import com.quavinia.digitalfactory.ares.domain.trackedTrain.UnsaveTrackedTrainUseCase;
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.Resources;
import com.quavinia.digitalfactory.ares.presentation.ui.trains.details.TrainDetailViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidePivDetailsViewModelFactory implements Factory<TrainDetailViewModel> {
  private final ViewModelsModule module;

  /**
   * Source of the GetTrainPivUseCase, which is passed first to the module method.
   */
  private final Provider<GetTrainPivUseCase> useCaseProvider;

  private final Provider<SaveTrackedTrainUseCase> saveTrackedTrainUseCaseProvider;

  private final Provider<UnsaveTrackedTrainUseCase> unsaveTrackedTrainUseCaseProvider;

  private final Provider<IsTrainTrackedUseCase> isTrainTrackedUseCaseProvider;

  private final Provider<GetAllTagsAvailableUseCase> getAllTagsAvailableUseCaseProvider;

  /**
   * Source of the station-based delete operation, which is passed sixth.
   */
  private final Provider<DeleteTrackedTrainByStation> deleteTrackedTrainByStationProvider;

  private final Provider<GetTrackedTrainStatusUseCase> getTrackedTrainStatusUseCaseProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Only stores the references, and none is dereferenced until get(). A null provider therefore
   * surfaces later, as a NullPointerException there.
   */
  public ViewModelsModule_ProvidePivDetailsViewModelFactory(ViewModelsModule module,
      Provider<GetTrainPivUseCase> useCaseProvider,
      Provider<SaveTrackedTrainUseCase> saveTrackedTrainUseCaseProvider,
      Provider<UnsaveTrackedTrainUseCase> unsaveTrackedTrainUseCaseProvider,
      Provider<IsTrainTrackedUseCase> isTrainTrackedUseCaseProvider,
      Provider<GetAllTagsAvailableUseCase> getAllTagsAvailableUseCaseProvider,
      Provider<DeleteTrackedTrainByStation> deleteTrackedTrainByStationProvider,
      Provider<GetTrackedTrainStatusUseCase> getTrackedTrainStatusUseCaseProvider,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
    this.saveTrackedTrainUseCaseProvider = saveTrackedTrainUseCaseProvider;
    this.unsaveTrackedTrainUseCaseProvider = unsaveTrackedTrainUseCaseProvider;
    this.isTrainTrackedUseCaseProvider = isTrainTrackedUseCaseProvider;
    this.getAllTagsAvailableUseCaseProvider = getAllTagsAvailableUseCaseProvider;
    this.deleteTrackedTrainByStationProvider = deleteTrackedTrainByStationProvider;
    this.getTrackedTrainStatusUseCaseProvider = getTrackedTrainStatusUseCaseProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public TrainDetailViewModel get() {
    // Arguments are evaluated left to right, so useCaseProvider is called first and
    // resourcesProvider last. If any provider throws, the remaining providers and the module
    // method are skipped. Because all eight argument types differ, passing them in the wrong order
    // would fail to compile. checkNotNull rejects a null result from the module method with a
    // NullPointerException.
    return Preconditions.checkNotNull(module.providePivDetailsViewModel(useCaseProvider.get(), saveTrackedTrainUseCaseProvider.get(), unsaveTrackedTrainUseCaseProvider.get(), isTrainTrackedUseCaseProvider.get(), getAllTagsAvailableUseCaseProvider.get(), deleteTrackedTrainByStationProvider.get(), getTrackedTrainStatusUseCaseProvider.get(), resourcesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor that takes the same nine arguments in the same order. It
   * returns the instance as the Factory interface, so callers depend only on get().
   */
  public static Factory<TrainDetailViewModel> create(ViewModelsModule module,
      Provider<GetTrainPivUseCase> useCaseProvider,
      Provider<SaveTrackedTrainUseCase> saveTrackedTrainUseCaseProvider,
      Provider<UnsaveTrackedTrainUseCase> unsaveTrackedTrainUseCaseProvider,
      Provider<IsTrainTrackedUseCase> isTrainTrackedUseCaseProvider,
      Provider<GetAllTagsAvailableUseCase> getAllTagsAvailableUseCaseProvider,
      Provider<DeleteTrackedTrainByStation> deleteTrackedTrainByStationProvider,
      Provider<GetTrackedTrainStatusUseCase> getTrackedTrainStatusUseCaseProvider,
      Provider<Resources> resourcesProvider) {
    return new ViewModelsModule_ProvidePivDetailsViewModelFactory(module, useCaseProvider, saveTrackedTrainUseCaseProvider, unsaveTrackedTrainUseCaseProvider, isTrainTrackedUseCaseProvider, getAllTagsAvailableUseCaseProvider, deleteTrackedTrainByStationProvider, getTrackedTrainStatusUseCaseProvider, resourcesProvider);
  }
}
