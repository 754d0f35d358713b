/*
 * Creates AndroidResources from a provided Context. Every get() reads the Context provider and
 * returns a new instance through newInstance. The javax.inject overload of create wraps its
 * provider as a Dagger provider.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.ressources;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AndroidResources_Factory implements Factory<AndroidResources> {
  private final Provider<Context> contextProvider;

  public AndroidResources_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidResources get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Wraps the javax.inject provider so that get() only handles Dagger's Provider type.
   */
  public static AndroidResources_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new AndroidResources_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static AndroidResources_Factory create(Provider<Context> contextProvider) {
    return new AndroidResources_Factory(contextProvider);
  }

  public static AndroidResources newInstance(Context context) {
    return new AndroidResources(context);
  }
}
