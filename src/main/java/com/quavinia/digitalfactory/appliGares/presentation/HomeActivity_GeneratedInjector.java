/*
 * Declares a single method that takes a HomeActivity for member injection by whichever component
 * implements it.
 */
package com.quavinia.digitalfactory.appliGares.presentation;

public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
