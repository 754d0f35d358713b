/*
 * Builds PermissionObserver objects from a Context and a weakly held Lifecycle. Each get() reads
 * both providers and passes the results to newInstance, which calls the constructor. The create
 * overloads accept either Dagger providers or javax.inject providers and wrap the latter.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.permissions;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.lang.ref.WeakReference;

public final class PermissionObserver_Factory implements Factory<PermissionObserver> {
  private final Provider<Context> contextProvider;

  /**
   * Provides the WeakReference itself, and PermissionObserver receives that wrapper rather than
   * the Lifecycle it points to.
   */
  private final Provider<WeakReference<Lifecycle>> lifecycleProvider;

  public PermissionObserver_Factory(Provider<Context> contextProvider,
      Provider<WeakReference<Lifecycle>> lifecycleProvider) {
    this.contextProvider = contextProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  /**
   * Does no caching, so each call returns a new PermissionObserver.
   */
  @Override
  public PermissionObserver get() {
    return newInstance(contextProvider.get(), lifecycleProvider.get());
  }

  public static PermissionObserver_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<WeakReference<Lifecycle>> lifecycleProvider) {
    return new PermissionObserver_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(lifecycleProvider));
  }

  public static PermissionObserver_Factory create(Provider<Context> contextProvider,
      Provider<WeakReference<Lifecycle>> lifecycleProvider) {
    return new PermissionObserver_Factory(contextProvider, lifecycleProvider);
  }

  /**
   * Builds the observer without going through providers, for callers that already hold both
   * values.
   */
  public static PermissionObserver newInstance(Context context,
      WeakReference<Lifecycle> lifecycle) {
    return new PermissionObserver(context, lifecycle);
  }
}
