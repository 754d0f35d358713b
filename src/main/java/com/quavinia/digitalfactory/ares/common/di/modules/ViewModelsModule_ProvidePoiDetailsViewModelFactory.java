/*
 * Builds PoiDetailsViewModelImpl objects through ViewModelsModule.providePoiDetailsViewModel. It
 * feeds that method seven inputs: the GetPoiById, GetFormattedHoursPoi, GetDepartmentByUIC,
 * GetActualTimePoi, GetVenueById and GetPoiMapById use cases, plus Resources. The factory is typed
 * on the concrete class, so callers receive PoiDetailsViewModelImpl rather than an interface.
 * Construction only stores the module and providers. Each get() fetches all seven values in order,
 * calls the module method and rejects a null result, keeping no cache.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.poiDetails.GetActualTimePoiUseCase;
import com.quavinia.digitalfactory.ares.domain.poiDetails.GetDepartmentByUICUseCase;
import com.quavinia.digitalfactory.ares.domain.poiDetails.GetFormattedHoursPoiUseCase;
import com.quavinia.digitalfactory.ares.domain.poiDetails.GetPoiByIdUseCase;
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetPoiMapByIdUseCase;
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetVenueByIdUseCase;
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.Resources;
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PoiDetailsViewModelImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvidePoiDetailsViewModelFactory implements Factory<PoiDetailsViewModelImpl> {
  private final ViewModelsModule module;

  private final Provider<GetPoiByIdUseCase> getPoiByIdUseCaseProvider;

  private final Provider<GetFormattedHoursPoiUseCase> getFormattedHoursPoiUseCaseProvider;

  /**
   * Holds the GetDepartmentByUICUseCase source. The field name drops the UseCase suffix, and the
   * value is passed third.
   */
  private final Provider<GetDepartmentByUICUseCase> getDepartmentByUICProvider;

  private final Provider<GetActualTimePoiUseCase> getActualTimePoiUseCaseProvider;

  private final Provider<GetVenueByIdUseCase> getVenueByIdUseCaseProvider;

  private final Provider<GetPoiMapByIdUseCase> getPoiMapByIdUseCaseProvider;

  /**
   * Supplies the Resources value passed last to the module method.
   */
  private final Provider<Resources> androidResourcesProvider;

  /**
   * Assigns each argument to the matching field by name, with no null checks. A null provider
   * fails only once get() dereferences it.
   */
  public ViewModelsModule_ProvidePoiDetailsViewModelFactory(ViewModelsModule module,
      Provider<GetPoiByIdUseCase> getPoiByIdUseCaseProvider,
      Provider<GetFormattedHoursPoiUseCase> getFormattedHoursPoiUseCaseProvider,
      Provider<GetDepartmentByUICUseCase> getDepartmentByUICProvider,
      Provider<GetActualTimePoiUseCase> getActualTimePoiUseCaseProvider,
      Provider<GetVenueByIdUseCase> getVenueByIdUseCaseProvider,
      Provider<GetPoiMapByIdUseCase> getPoiMapByIdUseCaseProvider,
      Provider<Resources> androidResourcesProvider) {
    this.module = module;
    this.getPoiByIdUseCaseProvider = getPoiByIdUseCaseProvider;
    this.getFormattedHoursPoiUseCaseProvider = getFormattedHoursPoiUseCaseProvider;
    this.getDepartmentByUICProvider = getDepartmentByUICProvider;
    this.getActualTimePoiUseCaseProvider = getActualTimePoiUseCaseProvider;
    this.getVenueByIdUseCaseProvider = getVenueByIdUseCaseProvider;
    this.getPoiMapByIdUseCaseProvider = getPoiMapByIdUseCaseProvider;
    this.androidResourcesProvider = androidResourcesProvider;
  }

  @Override
  public PoiDetailsViewModelImpl get() {
    // Java evaluates these seven calls left to right before invoking the module method, and an
    // exception from any provider aborts the rest. The distinct argument types make a misordered
    // call a compile error. checkNotNull turns a null return into a NullPointerException.
    return Preconditions.checkNotNull(module.providePoiDetailsViewModel(getPoiByIdUseCaseProvider.get(), getFormattedHoursPoiUseCaseProvider.get(), getDepartmentByUICProvider.get(), getActualTimePoiUseCaseProvider.get(), getVenueByIdUseCaseProvider.get(), getPoiMapByIdUseCaseProvider.get(), androidResourcesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same eight arguments as the constructor and returns the new instance as Factory.
   */
  public static Factory<PoiDetailsViewModelImpl> create(ViewModelsModule module,
      Provider<GetPoiByIdUseCase> getPoiByIdUseCaseProvider,
      Provider<GetFormattedHoursPoiUseCase> getFormattedHoursPoiUseCaseProvider,
      Provider<GetDepartmentByUICUseCase> getDepartmentByUICProvider,
      Provider<GetActualTimePoiUseCase> getActualTimePoiUseCaseProvider,
      Provider<GetVenueByIdUseCase> getVenueByIdUseCaseProvider,
      Provider<GetPoiMapByIdUseCase> getPoiMapByIdUseCaseProvider,
      Provider<Resources> androidResourcesProvider) {
    return new ViewModelsModule_ProvidePoiDetailsViewModelFactory(module, getPoiByIdUseCaseProvider, getFormattedHoursPoiUseCaseProvider, getDepartmentByUICProvider, getActualTimePoiUseCaseProvider, getVenueByIdUseCaseProvider, getPoiMapByIdUseCaseProvider, androidResourcesProvider);
  }
}
