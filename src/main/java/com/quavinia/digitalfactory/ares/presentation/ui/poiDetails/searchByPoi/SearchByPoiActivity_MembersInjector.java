/*
 * Fills the injectable fields of a SearchByPoiActivity. The six providers come in through the
 * constructor or the static create method in one fixed order and are stored unchanged.
 * injectMembers first hands five values to the static helpers of the base activity injector, which
 * set the inherited fields, then sets the activity's own view model through
 * injectSearchByPoiViewModelImpl.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.searchByPoi;

import android.content.SharedPreferences;

import com.quavinia.digitalfactory.ares.domain.notficationHub.SaveAndGetAllTagsAvailableUseCase;
import com.quavinia.digitalfactory.ares.domain.trackedStationNotification.SaveTrackedStationUseCase;
import com.quavinia.digitalfactory.ares.presentation.ui.BaseActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.Router;
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.MovableButtonChatbotManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchByPoiActivity_MembersInjector
    implements MembersInjector<SearchByPoiActivity> {
  /**
   * Providers are asked for a value on each injection, not at construction, so building this
   * injector creates none of the dependencies.
   */
  private final Provider<Router> routerProvider;

  private final Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider;

  private final Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider;

  private final Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SearchByPoiViewModelImpl> searchByPoiViewModelImplProvider;

  public SearchByPoiActivity_MembersInjector(Provider<Router> routerProvider,
      Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider,
      Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider,
      Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SearchByPoiViewModelImpl> searchByPoiViewModelImplProvider) {
    this.routerProvider = routerProvider;
    this.movableButtonChatbotManagerProvider = movableButtonChatbotManagerProvider;
    this.saveTrackedStationUseCaseProvider = saveTrackedStationUseCaseProvider;
    this.saveAndGetAllTagsAvailableUseCaseProvider = saveAndGetAllTagsAvailableUseCaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.searchByPoiViewModelImplProvider = searchByPoiViewModelImplProvider;
  }

  /**
   * Returns the same injector as the constructor, typed only as a MembersInjector, with its
   * parameters in exactly the constructor's order.
   */
  public static MembersInjector<SearchByPoiActivity> create(Provider<Router> routerProvider,
      Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider,
      Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider,
      Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SearchByPoiViewModelImpl> searchByPoiViewModelImplProvider) {
    return new SearchByPoiActivity_MembersInjector(routerProvider,
        movableButtonChatbotManagerProvider, saveTrackedStationUseCaseProvider,
        saveAndGetAllTagsAvailableUseCaseProvider, sharedPreferencesProvider, searchByPoiViewModelImplProvider);
  }

  /**
   * Base fields are set before the activity's own field, so by the time the view model is assigned
   * the router, chatbot manager, use cases and shared preferences are already in place; each get
   * call may return a new or a shared object depending on the provider.
   */
  @Override
  public void injectMembers(SearchByPoiActivity instance) {
    BaseActivity_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseActivity_MembersInjector.injectMovableButtonChatbotManager(instance, movableButtonChatbotManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveTrackedStationUseCase(instance, saveTrackedStationUseCaseProvider.get());
    BaseActivity_MembersInjector.injectSaveAndGetAllTagsAvailableUseCase(instance, saveAndGetAllTagsAvailableUseCaseProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSearchByPoiViewModelImpl(instance, searchByPoiViewModelImplProvider.get());
  }

  /**
   * Public and static so the value can be set without building an injector; the direct assignment
   * needs the field to stay visible to this package.
   */
  public static void injectSearchByPoiViewModelImpl(SearchByPoiActivity instance,
      SearchByPoiViewModelImpl searchByPoiViewModelImpl) {
    instance.searchByPoiViewModelImpl = searchByPoiViewModelImpl;
  }
}
