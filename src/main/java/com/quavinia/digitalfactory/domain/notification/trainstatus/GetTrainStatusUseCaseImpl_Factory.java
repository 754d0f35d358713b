/*
 * Supplies dependency-free GetTrainStatusUseCaseImpl objects to Dagger, a new one per get() call.
 */
package com.quavinia.digitalfactory.domain.notification.trainstatus;

import dagger.internal.Factory;

public final class GetTrainStatusUseCaseImpl_Factory implements Factory<GetTrainStatusUseCaseImpl> {
  @Override
  public GetTrainStatusUseCaseImpl get() {
    return newInstance();
  }

  public static GetTrainStatusUseCaseImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetTrainStatusUseCaseImpl newInstance() {
    return new GetTrainStatusUseCaseImpl();
  }

  /**
   * The JVM initializes this holder on first access, so every create() call returns one shared
   * factory.
   */
  private static final class InstanceHolder {
    static final GetTrainStatusUseCaseImpl_Factory INSTANCE = new GetTrainStatusUseCaseImpl_Factory();
  }
}
