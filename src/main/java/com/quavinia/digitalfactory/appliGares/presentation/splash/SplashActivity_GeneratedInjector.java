/*
 * Declares the hook through which the component injects a SplashActivity.
 */
package com.quavinia.digitalfactory.appliGares.presentation.splash;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
