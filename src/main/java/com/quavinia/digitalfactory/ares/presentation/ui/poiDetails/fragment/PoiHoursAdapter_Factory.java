/*
 * Builds PoiHoursAdapter instances for the dependency graph: each get call asks the stored
 * provider for a Context and passes it to a new adapter's constructor, so every call returns a new
 * adapter.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.fragment;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PoiHoursAdapter_Factory implements Factory<PoiHoursAdapter> {
  private final Provider<Context> contextProvider;

  public PoiHoursAdapter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PoiHoursAdapter get() {
    return new PoiHoursAdapter(contextProvider.get());
  }

  public static Factory<PoiHoursAdapter> create(Provider<Context> contextProvider) {
    return new PoiHoursAdapter_Factory(contextProvider);
  }
}
