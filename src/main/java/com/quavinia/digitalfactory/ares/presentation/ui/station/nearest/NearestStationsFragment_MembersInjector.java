/*
 * Sets the two view-model fields of a NearestStationsFragment: first nearestStationsViewModel,
 * then favoriteStationsViewModel. The values come from the providers passed to the constructor or
 * to create. Unlike the activity injectors here, it calls no base-class helper, so only these two
 * fields are filled.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.station.nearest;

import com.quavinia.digitalfactory.ares.presentation.ui.favorites.FavoriteStationsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NearestStationsFragment_MembersInjector implements MembersInjector<NearestStationsFragment> {
  private final Provider<NearestStationsViewModel> nearestStationsViewModelProvider;

  private final Provider<FavoriteStationsViewModel> favoriteStationsViewModelProvider;

  public NearestStationsFragment_MembersInjector(
      Provider<NearestStationsViewModel> nearestStationsViewModelProvider,
      Provider<FavoriteStationsViewModel> favoriteStationsViewModelProvider) {
    this.nearestStationsViewModelProvider = nearestStationsViewModelProvider;
    this.favoriteStationsViewModelProvider = favoriteStationsViewModelProvider;
  }

  public static MembersInjector<NearestStationsFragment> create(
      Provider<NearestStationsViewModel> nearestStationsViewModelProvider,
      Provider<FavoriteStationsViewModel> favoriteStationsViewModelProvider) {
    return new NearestStationsFragment_MembersInjector(nearestStationsViewModelProvider, favoriteStationsViewModelProvider);
  }

  @Override
  public void injectMembers(NearestStationsFragment instance) {
    // Each provider is asked for a value at injection time. A fragment that is injected twice
    // receives whatever the providers return on the second call.
    injectNearestStationsViewModel(instance, nearestStationsViewModelProvider.get());
    injectFavoriteStationsViewModel(instance, favoriteStationsViewModelProvider.get());
  }

  // Both static setters assign the field directly, so the fragment's fields must be visible from
  // this package. Either setter can also be called alone to set one field and leave the other
  // untouched.
  public static void injectNearestStationsViewModel(NearestStationsFragment instance,
      NearestStationsViewModel nearestStationsViewModel) {
    instance.nearestStationsViewModel = nearestStationsViewModel;
  }

  public static void injectFavoriteStationsViewModel(NearestStationsFragment instance,
      FavoriteStationsViewModel favoriteStationsViewModel) {
    instance.favoriteStationsViewModel = favoriteStationsViewModel;
  }
}
