/*
 * Gives an existing OnBoardingFragment its StatSender. The one stored Provider is read in
 * injectMembers, and the value goes to a static setter that assigns the field directly.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.onboarding;

import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.StatSender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingFragment_MembersInjector implements MembersInjector<OnBoardingFragment> {
  private final Provider<StatSender> statSenderProvider;

  public OnBoardingFragment_MembersInjector(Provider<StatSender> statSenderProvider) {
    this.statSenderProvider = statSenderProvider;
  }

  public static MembersInjector<OnBoardingFragment> create(
      Provider<StatSender> statSenderProvider) {
    return new OnBoardingFragment_MembersInjector(statSenderProvider);
  }

  @Override
  public void injectMembers(OnBoardingFragment instance) {
    // A Provider that returns null leaves the field null, since nothing here checks the value.
    injectStatSender(instance, statSenderProvider.get());
  }

  public static void injectStatSender(OnBoardingFragment instance, StatSender statSender) {
    instance.statSender = statSender;
  }
}
