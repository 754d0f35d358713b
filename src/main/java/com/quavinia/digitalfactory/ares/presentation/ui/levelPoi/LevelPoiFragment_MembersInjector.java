/*
 * Assigns a LevelPoiViewModel to the levelPoiViewModel field of an existing LevelPoiFragment.
 * injectMembers reads the one stored Provider and delegates to the static setter, which writes the
 * field directly.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.levelPoi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LevelPoiFragment_MembersInjector implements MembersInjector<LevelPoiFragment> {
  private final Provider<LevelPoiViewModel> levelPoiViewModelProvider;

  public LevelPoiFragment_MembersInjector(
      Provider<LevelPoiViewModel> levelPoiViewModelProvider) {
    this.levelPoiViewModelProvider = levelPoiViewModelProvider;
  }

  public static MembersInjector<LevelPoiFragment> create(
      Provider<LevelPoiViewModel> levelPoiViewModelProvider) {
    return new LevelPoiFragment_MembersInjector(levelPoiViewModelProvider);
  }

  @Override
  public void injectMembers(LevelPoiFragment instance) {
    // There is no null check on the Provider. A null Provider passed at construction fails here
    // with a NullPointerException.
    injectLevelPoiViewModel(instance, levelPoiViewModelProvider.get());
  }

  public static void injectLevelPoiViewModel(LevelPoiFragment instance,
      LevelPoiViewModel levelPoiViewModel) {
    instance.levelPoiViewModel = levelPoiViewModel;
  }
}
