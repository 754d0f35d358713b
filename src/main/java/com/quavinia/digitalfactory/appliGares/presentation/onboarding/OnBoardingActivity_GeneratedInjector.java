/*
 * Declares the entry point that fills the onboarding activity's injected fields.
 */
package com.quavinia.digitalfactory.appliGares.presentation.onboarding;

public interface OnBoardingActivity_GeneratedInjector {
  void injectOnBoardingActivity(OnBoardingActivity onBoardingActivity);
}
