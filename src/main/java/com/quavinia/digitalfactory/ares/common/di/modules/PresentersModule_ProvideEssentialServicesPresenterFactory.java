/*
 * Builds an EssentialsServicesPresenter on demand by taking one value from each of ten injected
 * providers and handing them, in a fixed order, to
 * PresentersModule.provideEssentialServicesPresenter. The constructor and the static create method
 * only store the module and the providers, so no dependency is resolved until get is called. Every
 * get call queries all providers again and calls the module method again, so whether callers share
 * one presenter depends on how this factory is wrapped elsewhere, not on this class. A null result
 * from the module method becomes an exception rather than a returned value.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.essentials.service.GetEssentialsServicesUseCase;
import com.quavinia.digitalfactory.ares.domain.essentials.stationInformation.GetEssentialsPageContentUseCase;
import com.quavinia.digitalfactory.ares.domain.poiDetails.GetActualTimePoiUseCase;
import com.quavinia.digitalfactory.ares.domain.poiDetails.GetFormattedHoursPoiUseCase;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.details.GetCurrentOrderDetailsUseCase;
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetStationDetailsNetworkUseCase;
import com.quavinia.digitalfactory.ares.domain.stationDetails.SaveStationDetailsUseCase;
import com.quavinia.digitalfactory.ares.domain.trackedTrain.GetTrackedTrainUseCase;
import com.quavinia.digitalfactory.ares.domain.trackedTrain.UnsaveTrackedTrainUseCase;
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.Resources;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.services.EssentialsServicesPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so an instance can be passed wherever a Provider of the presenter
 * is expected.
 */
public final class PresentersModule_ProvideEssentialServicesPresenterFactory implements Factory<EssentialsServicesPresenter> {
  /**
   * The module whose instance method provideEssentialServicesPresenter does the actual
   * construction; get only gathers its arguments.
   */
  private final PresentersModule module;

  /**
   * Each Provider field is read only inside get, with one get() call per presenter built; none is
   * queried when the factory is constructed.
   */
  private final Provider<GetEssentialsServicesUseCase> getEssentialsServicesUseCaseProvider;

  private final Provider<GetTrackedTrainUseCase> getTrackedTrainUseCaseProvider;

  private final Provider<UnsaveTrackedTrainUseCase> unSaveTrackedTrainUseCaseProvider;

  private final Provider<GetCurrentOrderDetailsUseCase> getCurrentOrderDetailsUseCaseProvider;

  private final Provider<GetStationDetailsNetworkUseCase> getStationDetailsNetworkUseCaseProvider;

  private final Provider<SaveStationDetailsUseCase> saveStationDetailsUseCaseProvider;

  private final Provider<GetEssentialsPageContentUseCase> getEssentialsPageContentUseCaseProvider;

  private final Provider<GetFormattedHoursPoiUseCase> getFormattedHoursPoiUseCaseProvider;

  private final Provider<GetActualTimePoiUseCase> getActualTimePoiUseCaseProvider;

  /**
   * Supplies the Resources value, which goes to the module method as its last argument.
   */
  private final Provider<Resources> androidResourcesProvider;

  /**
   * Stores references without checking them, so a null provider shows up as a NullPointerException
   * at the first get call rather than here.
   */
  public PresentersModule_ProvideEssentialServicesPresenterFactory(PresentersModule module,
      Provider<GetEssentialsServicesUseCase> getEssentialsServicesUseCaseProvider,
      Provider<GetTrackedTrainUseCase> getTrackedTrainUseCaseProvider,
      Provider<UnsaveTrackedTrainUseCase> unSaveTrackedTrainUseCaseProvider,
      Provider<GetCurrentOrderDetailsUseCase> getCurrentOrderDetailsUseCaseProvider,
      Provider<GetStationDetailsNetworkUseCase> getStationDetailsNetworkUseCaseProvider,
      Provider<SaveStationDetailsUseCase> saveStationDetailsUseCaseProvider,
      Provider<GetEssentialsPageContentUseCase> getEssentialsPageContentUseCaseProvider,
      Provider<GetFormattedHoursPoiUseCase> getFormattedHoursPoiUseCaseProvider,
      Provider<GetActualTimePoiUseCase> getActualTimePoiUseCaseProvider,
      Provider<Resources> androidResourcesProvider) {
    this.module = module;
    this.getEssentialsServicesUseCaseProvider = getEssentialsServicesUseCaseProvider;
    this.getTrackedTrainUseCaseProvider = getTrackedTrainUseCaseProvider;
    this.unSaveTrackedTrainUseCaseProvider = unSaveTrackedTrainUseCaseProvider;
    this.getCurrentOrderDetailsUseCaseProvider = getCurrentOrderDetailsUseCaseProvider;
    this.getStationDetailsNetworkUseCaseProvider = getStationDetailsNetworkUseCaseProvider;
    this.saveStationDetailsUseCaseProvider = saveStationDetailsUseCaseProvider;
    this.getEssentialsPageContentUseCaseProvider = getEssentialsPageContentUseCaseProvider;
    this.getFormattedHoursPoiUseCaseProvider = getFormattedHoursPoiUseCaseProvider;
    this.getActualTimePoiUseCaseProvider = getActualTimePoiUseCaseProvider;
    this.androidResourcesProvider = androidResourcesProvider;
  }

  /**
   * Assembles one presenter per call from the current values of all ten providers.
   */
  @Override
  public EssentialsServicesPresenter get() {
    // Java evaluates arguments left to right, so the providers are asked in declaration order,
    // from the services use case to Resources, and all of them before the module method runs; if
    // any provider throws, the module method is never called. Preconditions.checkNotNull throws a
    // NullPointerException with the given message when the module returns null, so callers never
    // receive a null presenter.
    return Preconditions.checkNotNull(module.provideEssentialServicesPresenter(getEssentialsServicesUseCaseProvider.get(), getTrackedTrainUseCaseProvider.get(), unSaveTrackedTrainUseCaseProvider.get(), getCurrentOrderDetailsUseCaseProvider.get(), getStationDetailsNetworkUseCaseProvider.get(), saveStationDetailsUseCaseProvider.get(), getEssentialsPageContentUseCaseProvider.get(), getFormattedHoursPoiUseCaseProvider.get(), getActualTimePoiUseCaseProvider.get(), androidResourcesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor with the same parameter order; it returns the instance
   * typed as Factory, so callers depend only on the interface.
   */
  public static Factory<EssentialsServicesPresenter> create(PresentersModule module,
      Provider<GetEssentialsServicesUseCase> getEssentialsServicesUseCaseProvider,
      Provider<GetTrackedTrainUseCase> getTrackedTrainUseCaseProvider,
      Provider<UnsaveTrackedTrainUseCase> unSaveTrackedTrainUseCaseProvider,
      Provider<GetCurrentOrderDetailsUseCase> getCurrentOrderDetailsUseCaseProvider,
      Provider<GetStationDetailsNetworkUseCase> getStationDetailsNetworkUseCaseProvider,
      Provider<SaveStationDetailsUseCase> saveStationDetailsUseCaseProvider,
      Provider<GetEssentialsPageContentUseCase> getEssentialsPageContentUseCaseProvider,
      Provider<GetFormattedHoursPoiUseCase> getFormattedHoursPoiUseCaseProvider,
      Provider<GetActualTimePoiUseCase> getActualTimePoiUseCaseProvider,
      Provider<Resources> androidResourcesProvider) {
    return new PresentersModule_ProvideEssentialServicesPresenterFactory(module, getEssentialsServicesUseCaseProvider, getTrackedTrainUseCaseProvider, unSaveTrackedTrainUseCaseProvider, getCurrentOrderDetailsUseCaseProvider, getStationDetailsNetworkUseCaseProvider, saveStationDetailsUseCaseProvider, getEssentialsPageContentUseCaseProvider, getFormattedHoursPoiUseCaseProvider, getActualTimePoiUseCaseProvider, androidResourcesProvider);
  }
}
