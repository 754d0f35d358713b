/*
 * Supplies LogUseCaseImp objects to Dagger, taking a LogRepository from the stored provider on
 * each get() call and constructing a new use case with it.
 */
package com.quavinia.digitalfactory.domain.azurelogs;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LogUseCaseImp_Factory implements Factory<LogUseCaseImp> {
  private final Provider<LogRepository> repoProvider;

  public LogUseCaseImp_Factory(Provider<LogRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public LogUseCaseImp get() {
    return newInstance(repoProvider.get());
  }

  /**
   * Overload for javax.inject providers; the wrapper lets the single constructor accept both
   * provider kinds.
   */
  public static LogUseCaseImp_Factory create(javax.inject.Provider<LogRepository> repoProvider) {
    return new LogUseCaseImp_Factory(Providers.asDaggerProvider(repoProvider));
  }

  public static LogUseCaseImp_Factory create(Provider<LogRepository> repoProvider) {
    return new LogUseCaseImp_Factory(repoProvider);
  }

  public static LogUseCaseImp newInstance(LogRepository repo) {
    return new LogUseCaseImp(repo);
  }
}
