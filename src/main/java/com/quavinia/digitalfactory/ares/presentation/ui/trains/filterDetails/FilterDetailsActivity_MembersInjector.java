/*
 * Completes a FilterDetailsActivity by writing six fields: five through the
 * BaseActivity_MembersInjector setters and one, pivViewModel, through this class's own setter.
 * Each dependency comes from a separate Provider fixed at construction, and create forwards all
 * six to the constructor in the same order. Calling injectMembers pulls every Provider once and
 * assigns in a fixed order, base setters first and the activity's own view model last.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.filterDetails;

import android.content.SharedPreferences;

import com.quavinia.digitalfactory.ares.domain.notficationHub.SaveAndGetAllTagsAvailableUseCase;
import com.quavinia.digitalfactory.ares.domain.trackedStationNotification.SaveTrackedStationUseCase;
import com.quavinia.digitalfactory.ares.presentation.ui.BaseActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.Router;
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.MovableButtonChatbotManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FilterDetailsActivity_MembersInjector implements MembersInjector<FilterDetailsActivity> {
  // The five providers from here down to sharedPreferencesProvider feed setters owned by
  // BaseActivity_MembersInjector, not this class.
  private final Provider<Router> routerProvider;

  private final Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider;

  private final Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider;

  private final Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  // The only provider whose value this class assigns itself, through injectPivViewModel.
  private final Provider<FilterDetailsViewModel> pivViewModelProvider;

  public FilterDetailsActivity_MembersInjector(Provider<Router> routerProvider,
      Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider,
      Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider,
      Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FilterDetailsViewModel> pivViewModelProvider) {
    this.routerProvider = routerProvider;
    this.movableButtonChatbotManagerProvider = movableButtonChatbotManagerProvider;
    this.saveTrackedStationUseCaseProvider = saveTrackedStationUseCaseProvider;
    this.saveAndGetAllTagsAvailableUseCaseProvider = saveAndGetAllTagsAvailableUseCaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.pivViewModelProvider = pivViewModelProvider;
  }

  public static MembersInjector<FilterDetailsActivity> create(Provider<Router> routerProvider,
      Provider<MovableButtonChatbotManager> movableButtonChatbotManagerProvider,
      Provider<SaveTrackedStationUseCase> saveTrackedStationUseCaseProvider,
      Provider<SaveAndGetAllTagsAvailableUseCase> saveAndGetAllTagsAvailableUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FilterDetailsViewModel> pivViewModelProvider) {
    // Argument order matches the constructor's parameter order; all six types differ, so a mix-up
    // fails to compile.
    return new FilterDetailsActivity_MembersInjector(routerProvider, movableButtonChatbotManagerProvider, saveTrackedStationUseCaseProvider, saveAndGetAllTagsAvailableUseCaseProvider, sharedPreferencesProvider, pivViewModelProvider);
  }

  @Override
  public void injectMembers(FilterDetailsActivity instance) {
    // Base fields are written before pivViewModel, so router, chatbot manager, use cases and
    // preferences are in place by the time the activity's own field is set; a Provider failing
    // midway leaves the later fields unset.
    BaseActivity_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseActivity_MembersInjector.injectMovableButtonChatbotManager(instance, movableButtonChatbotManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveTrackedStationUseCase(instance, saveTrackedStationUseCaseProvider.get());
    BaseActivity_MembersInjector.injectSaveAndGetAllTagsAvailableUseCase(instance, saveAndGetAllTagsAvailableUseCaseProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectPivViewModel(instance, pivViewModelProvider.get());
  }

  public static void injectPivViewModel(FilterDetailsActivity instance,
      FilterDetailsViewModel pivViewModel) {
    // The field must be visible to this package for this write to compile; null is stored without
    // a check.
    instance.pivViewModel = pivViewModel;
  }
}
