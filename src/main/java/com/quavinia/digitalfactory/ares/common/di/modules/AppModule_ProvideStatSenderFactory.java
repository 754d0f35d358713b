package com.quavinia.digitalfactory.ares.common.di.modules;

import android.content.Context;

import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.StatSender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the StatSender built on Firebase Analytics for the given Context.
 */
public final class AppModule_ProvideStatSenderFactory implements Factory<StatSender> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideStatSenderFactory(
      AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StatSender get() {
    // The providers are read on every get(), before the module call. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideStatSender(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StatSender> create(
      AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideStatSenderFactory(module, contextProvider);
  }
}
