/*
 * Creates LogSfEventUseCaseImp instances, each given a LogSfEventUseRepository taken from the
 * provider supplied when the factory was built. get() performs that lookup and newInstance does
 * the construction.
 */
package com.quavinia.digitalfactory.domain.salesforce;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LogSfEventUseCaseImp_Factory implements Factory<LogSfEventUseCaseImp> {
  private final Provider<LogSfEventUseRepository> repositoryProvider;

  public LogSfEventUseCaseImp_Factory(Provider<LogSfEventUseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LogSfEventUseCaseImp get() {
    // The repository is fetched on each call rather than stored, so the provider decides whether
    // instances share one repository.
    return newInstance(repositoryProvider.get());
  }

  public static LogSfEventUseCaseImp_Factory create(
      javax.inject.Provider<LogSfEventUseRepository> repositoryProvider) {
    return new LogSfEventUseCaseImp_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static LogSfEventUseCaseImp_Factory create(
      Provider<LogSfEventUseRepository> repositoryProvider) {
    return new LogSfEventUseCaseImp_Factory(repositoryProvider);
  }

  public static LogSfEventUseCaseImp newInstance(LogSfEventUseRepository repository) {
    return new LogSfEventUseCaseImp(repository);
  }
}
