/*
 * Builds FloorListAdapter instances for the dependency graph: the constructor stores a Context
 * provider, and each get call asks that provider for a Context and passes it to a new adapter.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.adapter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FloorListAdapter_Factory implements Factory<FloorListAdapter> {
  private final Provider<Context> contextProvider;

  public FloorListAdapter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FloorListAdapter get() {
    return new FloorListAdapter(contextProvider.get());
  }

  public static Factory<FloorListAdapter> create(Provider<Context> contextProvider) {
    return new FloorListAdapter_Factory(contextProvider);
  }
}
