/*
 * Registers the worker's assisted factory in a Dagger map under the worker's fully qualified class
 * name, so Hilt's worker factory can look it up by that string.
 */
package com.quavinia.digitalfactory.appliGares.presentation.onboarding.nearestStation;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface NearestStationWorkManager_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.quavinia.digitalfactory.appliGares.presentation.onboarding.nearestStation.NearestStationWorkManager")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      NearestStationWorkManager_AssistedFactory factory);
}
