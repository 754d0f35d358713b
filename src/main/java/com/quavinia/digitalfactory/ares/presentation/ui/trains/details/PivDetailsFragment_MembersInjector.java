/*
 * Injects two fields into a PivDetailsFragment, its TrainDetailViewModel and a SharedPreferences,
 * each drawn from its own Provider kept from construction. injectMembers fetches both and hands
 * them to the static setters, which can also be called alone.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PivDetailsFragment_MembersInjector implements MembersInjector<PivDetailsFragment> {
  private final Provider<TrainDetailViewModel> viewModelProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PivDetailsFragment_MembersInjector(Provider<TrainDetailViewModel> viewModelProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.viewModelProvider = viewModelProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<PivDetailsFragment> create(
      Provider<TrainDetailViewModel> viewModelProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PivDetailsFragment_MembersInjector(viewModelProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(PivDetailsFragment instance) {
    // The view model is assigned before the preferences; if either Provider throws, fields set
    // before it stay set and later ones are left untouched.
    injectViewModel(instance, viewModelProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectViewModel(PivDetailsFragment instance,
      TrainDetailViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  // Static and independent of injectMembers, so the preferences can be set without touching the
  // view model.
  public static void injectSharedPreferences(PivDetailsFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
