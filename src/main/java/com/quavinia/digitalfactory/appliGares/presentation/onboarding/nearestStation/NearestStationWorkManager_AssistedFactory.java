/*
 * Dagger assisted factory type through which Hilt creates NearestStationWorkManager workers from a
 * context and worker parameters.
 */
package com.quavinia.digitalfactory.appliGares.presentation.onboarding.nearestStation;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface NearestStationWorkManager_AssistedFactory extends WorkerAssistedFactory<NearestStationWorkManager> {
}
