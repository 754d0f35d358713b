/*
 * Dagger factory that hands a Context from its provider to AppModule.providePianoAnalytics and
 * returns the PianoAnalytics it gets back. Nothing is cached here: each get asks for the context
 * again and calls the module again, and a null result throws.
 */
package com.quavinia.digitalfactory.appliGares.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import io.piano.android.analytics.PianoAnalytics;

public final class AppModule_ProvidePianoAnalyticsFactory implements Factory<PianoAnalytics> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidePianoAnalyticsFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PianoAnalytics get() {
    return providePianoAnalytics(module, contextProvider.get());
  }

  /**
   * Wraps a javax.inject provider with Providers.asDaggerProvider, so both kinds of provider reach
   * the same constructor.
   */
  public static AppModule_ProvidePianoAnalyticsFactory create(AppModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new AppModule_ProvidePianoAnalyticsFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_ProvidePianoAnalyticsFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidePianoAnalyticsFactory(module, contextProvider);
  }

  /**
   * Called by get, and also usable without a factory. The module method receives the context
   * exactly as the provider supplied it.
   */
  public static PianoAnalytics providePianoAnalytics(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePianoAnalytics(context));
  }
}
