/*
 * Dagger factory that supplies a WeakReference to a Lifecycle for the Fragment taken from its
 * provider, by way of FragmentModule.provideLifecycle. It has the same shape as the Activity-based
 * lifecycle factory. Each get fetches the fragment again and calls the module again.
 */
package com.quavinia.digitalfactory.appliGares.di;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.lang.ref.WeakReference;

public final class FragmentModule_ProvideLifecycleFactory implements Factory<WeakReference<Lifecycle>> {
  private final FragmentModule module;

  private final Provider<Fragment> fragmentProvider;

  public FragmentModule_ProvideLifecycleFactory(FragmentModule module,
      Provider<Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public WeakReference<Lifecycle> get() {
    return provideLifecycle(module, fragmentProvider.get());
  }

  /**
   * Converts a javax.inject provider, so the constructor deals only with Dagger providers.
   */
  public static FragmentModule_ProvideLifecycleFactory create(FragmentModule module,
      javax.inject.Provider<Fragment> fragmentProvider) {
    return new FragmentModule_ProvideLifecycleFactory(module, Providers.asDaggerProvider(fragmentProvider));
  }

  public static FragmentModule_ProvideLifecycleFactory create(FragmentModule module,
      Provider<Fragment> fragmentProvider) {
    return new FragmentModule_ProvideLifecycleFactory(module, fragmentProvider);
  }

  /**
   * Used by get and callable directly. A null WeakReference from the module throws, but the object
   * the reference points to is not checked.
   */
  public static WeakReference<Lifecycle> provideLifecycle(FragmentModule instance,
      Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideLifecycle(fragment));
  }
}
