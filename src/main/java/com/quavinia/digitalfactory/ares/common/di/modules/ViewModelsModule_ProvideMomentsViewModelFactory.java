/*
 * Supplies a MomentsViewModel by feeding five use cases to
 * ViewModelsModule.provideMomentsViewModel: moments, moments by category, all categories by
 * station, all banners, and categories by moments. The providers are kept as fields and queried
 * only inside get(), so none of the use cases is built while the factory is constructed. Each
 * provider has a different type parameter, so reordering arguments in the constructor, create or
 * get() would fail to compile rather than mis-wire.
 */
package com.quavinia.digitalfactory.ares.common.di.modules;

import com.quavinia.digitalfactory.ares.domain.adBanner.GetAllBannerUseCase;
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetAllCategoryByStation;
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetCategoriesByMomentsUseCase;
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetMomentsByCategoryUseCase;
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetMomentsUseCase;
import com.quavinia.digitalfactory.ares.presentation.ui.discover.moments.MomentsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvideMomentsViewModelFactory implements Factory<MomentsViewModel> {
  private final ViewModelsModule module;

  private final Provider<GetMomentsUseCase> getMomentsUseCaseProvider;

  private final Provider<GetMomentsByCategoryUseCase> getMomentsByCategoryUseCaseProvider;

  private final Provider<GetAllCategoryByStation> getAllCategoryByStationProvider;

  /**
   * The banner use case comes from the adBanner domain package; it is the only dependency here not
   * taken from stationDetails.
   */
  private final Provider<GetAllBannerUseCase> getAllBannerUseCaseProvider;

  private final Provider<GetCategoriesByMomentsUseCase> getCategoriesByMomentsUseCaseProvider;

  public ViewModelsModule_ProvideMomentsViewModelFactory(ViewModelsModule module,
      Provider<GetMomentsUseCase> getMomentsUseCaseProvider,
      Provider<GetMomentsByCategoryUseCase> getMomentsByCategoryUseCaseProvider,
      Provider<GetAllCategoryByStation> getAllCategoryByStationProvider,
      Provider<GetAllBannerUseCase> getAllBannerUseCaseProvider,
      Provider<GetCategoriesByMomentsUseCase> getCategoriesByMomentsUseCaseProvider) {
    this.module = module;
    this.getMomentsUseCaseProvider = getMomentsUseCaseProvider;
    this.getMomentsByCategoryUseCaseProvider = getMomentsByCategoryUseCaseProvider;
    this.getAllCategoryByStationProvider = getAllCategoryByStationProvider;
    this.getAllBannerUseCaseProvider = getAllBannerUseCaseProvider;
    this.getCategoriesByMomentsUseCaseProvider = getCategoriesByMomentsUseCaseProvider;
  }

  /**
   * Providers are read in declaration order, the module is called on every invocation, and a null
   * return raises NullPointerException with the message below rather than reaching the caller.
   */
  @Override
  public MomentsViewModel get() {
    return Preconditions.checkNotNull(module.provideMomentsViewModel(getMomentsUseCaseProvider.get(), getMomentsByCategoryUseCaseProvider.get(), getAllCategoryByStationProvider.get(), getAllBannerUseCaseProvider.get(), getCategoriesByMomentsUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart to the constructor; arguments are stored unchecked, so a null provider
   * fails only when get() reaches it.
   */
  public static Factory<MomentsViewModel> create(ViewModelsModule module,
      Provider<GetMomentsUseCase> getMomentsUseCaseProvider,
      Provider<GetMomentsByCategoryUseCase> getMomentsByCategoryUseCaseProvider,
      Provider<GetAllCategoryByStation> getAllCategoryByStationProvider,
      Provider<GetAllBannerUseCase> getAllBannerUseCaseProvider,
      Provider<GetCategoriesByMomentsUseCase> getCategoriesByMomentsUseCaseProvider) {
    return new ViewModelsModule_ProvideMomentsViewModelFactory(module, getMomentsUseCaseProvider, getMomentsByCategoryUseCaseProvider, getAllCategoryByStationProvider, getAllBannerUseCaseProvider, getCategoriesByMomentsUseCaseProvider);
  }
}
