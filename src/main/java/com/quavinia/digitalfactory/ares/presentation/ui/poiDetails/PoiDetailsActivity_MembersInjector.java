/*
 * Fills seven fields of an existing PoiDetailsActivity. Five of them go through the static setters
 * of BaseActivity_MembersInjector: the router, the movable chatbot button manager, the
 * tracked-station and tag use cases, and the preferences. The other two, the view model and the
 * stat sender, use this class's own setters. One Provider is stored per dependency. injectMembers
 * reads all seven in a fixed order, so the shared dependencies are set before the
 * activity-specific ones. Any change to the dependencies handled by BaseActivity_MembersInjector
 * must be reflected in this constructor and in injectMembers.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails;

import android.content.SharedPreferences;

import com.quavinia.digitalfactory.ares.domain.notficationHub.SaveAndGetAllTagsAvailableUseCase;
import com.quavinia.digitalfactory.ares.domain.trackedStationNotification.SaveTrackedStationUseCase;
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.StatSender;
import com.quavinia.digitalfactory.ares.presentation.ui.BaseActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.Router;
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.MovableButtonChatbotManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PoiDetailsActivity_MembersInjector implements MembersInjector<PoiDetailsActivity> {
  private final Provider<Router> routerProvider;

  private final Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider;

  private final Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider;

  private final Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<PoiDetailsViewModelImpl> poiDetailsViewModelImplProvider;

  private final Provider<StatSender> statSenderProvider;

  /**
   * The argument order matters, because create forwards its parameters in exactly this order.
   * Swapping two Providers of the same type would compile but assign the wrong value. No Provider
   * is checked for null here.
   */
  public PoiDetailsActivity_MembersInjector(Provider<Router> routerProvider,
      Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider,
      Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider,
      Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PoiDetailsViewModelImpl> poiDetailsViewModelImplProvider,
      Provider<StatSender> statSenderProvider) {
    this.routerProvider = routerProvider;
    this.movableButtonChatbotManagerProvider = movableButtonChatbotManagerProvider;
    this.saveTrackedStationUseCaseProvider = saveTrackedStationUseCaseProvider;
    this.saveAndGetAllTagsAvailableUseCaseProvider = saveAndGetAllTagsAvailableUseCaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.poiDetailsViewModelImplProvider = poiDetailsViewModelImplProvider;
    this.statSenderProvider = statSenderProvider;
  }

  public static MembersInjector<PoiDetailsActivity> create(Provider<Router> routerProvider,
      Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider,
      Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider,
      Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PoiDetailsViewModelImpl> poiDetailsViewModelImplProvider,
      Provider<StatSender> statSenderProvider) {
    return new PoiDetailsActivity_MembersInjector(routerProvider, movableButtonChatbotManagerProvider, saveTrackedStationUseCaseProvider, saveAndGetAllTagsAvailableUseCaseProvider, sharedPreferencesProvider, poiDetailsViewModelImplProvider, statSenderProvider);
  }

  @Override
  public void injectMembers(PoiDetailsActivity instance) {
    // These five calls reuse the setters of BaseActivity_MembersInjector, so that class writes
    // these fields rather than this one. This compiles only while PoiDetailsActivity is accepted
    // as the parameter type of those setters. If any get call throws, the fields before it stay
    // set and every later one is skipped.
    BaseActivity_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseActivity_MembersInjector.injectMovableButtonChatbotManager(instance, movableButtonChatbotManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveTrackedStationUseCase(instance, saveTrackedStationUseCaseProvider.get());
    BaseActivity_MembersInjector.injectSaveAndGetAllTagsAvailableUseCase(instance, saveAndGetAllTagsAvailableUseCaseProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // The activity-specific fields are set after the shared ones. A failure above therefore leaves
    // the view model and the stat sender unassigned.
    injectPoiDetailsViewModelImpl(instance, poiDetailsViewModelImplProvider.get());
    injectStatSender(instance, statSenderProvider.get());
  }

  /**
   * Writes the field with no null check. The field has to be visible from this package for this
   * assignment to compile.
   */
  public static void injectPoiDetailsViewModelImpl(PoiDetailsActivity instance,
      PoiDetailsViewModelImpl poiDetailsViewModelImpl) {
    instance.poiDetailsViewModelImpl = poiDetailsViewModelImpl;
  }

  public static void injectStatSender(PoiDetailsActivity instance, StatSender statSender) {
    instance.statSender = statSender;
  }
}
