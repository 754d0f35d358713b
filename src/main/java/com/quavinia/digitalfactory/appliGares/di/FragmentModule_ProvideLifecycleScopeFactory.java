/*
 * Dagger factory that supplies a WeakReference to a Fragment's LifecycleCoroutineScope. It passes
 * the fragment from its provider to FragmentModule.provideLifecycleScope. Each get repeats both
 * steps, so the result follows whatever fragment the provider returns at that moment.
 */
package com.quavinia.digitalfactory.appliGares.di;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleCoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.lang.ref.WeakReference;

public final class FragmentModule_ProvideLifecycleScopeFactory implements Factory<WeakReference<LifecycleCoroutineScope>> {
  private final FragmentModule module;

  private final Provider<Fragment> fragmentProvider;

  public FragmentModule_ProvideLifecycleScopeFactory(FragmentModule module,
      Provider<Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public WeakReference<LifecycleCoroutineScope> get() {
    return provideLifecycleScope(module, fragmentProvider.get());
  }

  /**
   * Adapts a javax.inject provider to Dagger's Provider type before construction.
   */
  public static FragmentModule_ProvideLifecycleScopeFactory create(FragmentModule module,
      javax.inject.Provider<Fragment> fragmentProvider) {
    return new FragmentModule_ProvideLifecycleScopeFactory(module, Providers.asDaggerProvider(fragmentProvider));
  }

  public static FragmentModule_ProvideLifecycleScopeFactory create(FragmentModule module,
      Provider<Fragment> fragmentProvider) {
    return new FragmentModule_ProvideLifecycleScopeFactory(module, fragmentProvider);
  }

  /**
   * Only the WeakReference itself is null-checked. Callers must still handle its get returning
   * null once the scope has been garbage collected.
   */
  public static WeakReference<LifecycleCoroutineScope> provideLifecycleScope(FragmentModule instance,
      Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideLifecycleScope(fragment));
  }
}
