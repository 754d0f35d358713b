/*
 * Declares the assisted-injection factory type that Hilt's worker support uses to build
 * PivWidgetWorker instances.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface PivWidgetWorker_AssistedFactory extends WorkerAssistedFactory<PivWidgetWorker> {}
