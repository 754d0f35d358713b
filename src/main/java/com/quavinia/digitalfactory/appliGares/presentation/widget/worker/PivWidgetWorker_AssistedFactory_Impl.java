/*
 * Implements the worker factory interface by forwarding each create call to a
 * PivWidgetWorker_Factory. It also wraps that implementation in a constant provider for the
 * dependency graph.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PivWidgetWorker_AssistedFactory_Impl implements PivWidgetWorker_AssistedFactory {
  private final PivWidgetWorker_Factory delegateFactory;

  PivWidgetWorker_AssistedFactory_Impl(PivWidgetWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PivWidgetWorker create(Context context, WorkerParameters parameters) {
    // The caller supplies the run-time Context and WorkerParameters, and the delegate adds both
    // use cases from its own providers.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<PivWidgetWorker_AssistedFactory> create(
      PivWidgetWorker_Factory delegateFactory) {
    return InstanceFactory.create(new PivWidgetWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Does the same wrapping as create, but returns Dagger's own Provider type rather than
   * javax.inject.Provider.
   */
  public static dagger.internal.Provider<PivWidgetWorker_AssistedFactory> createFactoryProvider(
      PivWidgetWorker_Factory delegateFactory) {
    return InstanceFactory.create(new PivWidgetWorker_AssistedFactory_Impl(delegateFactory));
  }
}
