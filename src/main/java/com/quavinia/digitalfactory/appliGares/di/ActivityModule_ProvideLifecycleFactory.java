/*
 * Dagger factory that supplies a WeakReference to a Lifecycle. It takes the current Activity from
 * its provider and passes it to ActivityModule.provideLifecycle. Each get call asks the provider
 * again and calls the module again, so nothing is cached here. A null return from the module fails
 * at once through checkNotNullFromProvides.
 */
package com.quavinia.digitalfactory.appliGares.di;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.lang.ref.WeakReference;

public final class ActivityModule_ProvideLifecycleFactory implements Factory<WeakReference<Lifecycle>> {
  private final ActivityModule module;

  private final Provider<Activity> activityProvider;

  public ActivityModule_ProvideLifecycleFactory(ActivityModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public WeakReference<Lifecycle> get() {
    return provideLifecycle(module, activityProvider.get());
  }

  /**
   * Adapts a javax.inject provider to Dagger's own Provider type, so either kind of caller can
   * build this factory.
   */
  public static ActivityModule_ProvideLifecycleFactory create(ActivityModule module,
      javax.inject.Provider<Activity> activityProvider) {
    return new ActivityModule_ProvideLifecycleFactory(module, Providers.asDaggerProvider(activityProvider));
  }

  public static ActivityModule_ProvideLifecycleFactory create(ActivityModule module,
      Provider<Activity> activityProvider) {
    return new ActivityModule_ProvideLifecycleFactory(module, activityProvider);
  }

  /**
   * Static, so the module method can be called without a factory instance. The same null check
   * applies on both paths.
   */
  public static WeakReference<Lifecycle> provideLifecycle(ActivityModule instance,
      Activity activity) {
    return Preconditions.checkNotNullFromProvides(instance.provideLifecycle(activity));
  }
}
