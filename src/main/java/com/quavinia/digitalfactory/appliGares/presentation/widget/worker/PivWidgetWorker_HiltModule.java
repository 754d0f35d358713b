/*
 * Adds the PivWidgetWorker assisted factory to a string-keyed multibound map of worker factories,
 * under the worker's fully qualified class name.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface PivWidgetWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.quavinia.digitalfactory.appliGares.presentation.widget.worker.PivWidgetWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(PivWidgetWorker_AssistedFactory factory);
}
