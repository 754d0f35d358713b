/*
 * Supplies GetAppVersionUseCaseImp objects to Dagger from a stored provider of
 * AppVersionServiceRepository; every get() call fetches a repository and constructs a new use case
 * through newInstance.
 */
package com.quavinia.digitalfactory.domain.appversion;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetAppVersionUseCaseImp_Factory implements Factory<GetAppVersionUseCaseImp> {
  private final Provider<AppVersionServiceRepository> repositoryProvider;

  public GetAppVersionUseCaseImp_Factory(Provider<AppVersionServiceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetAppVersionUseCaseImp get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetAppVersionUseCaseImp_Factory create(
      javax.inject.Provider<AppVersionServiceRepository> repositoryProvider) {
    return new GetAppVersionUseCaseImp_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static GetAppVersionUseCaseImp_Factory create(
      Provider<AppVersionServiceRepository> repositoryProvider) {
    return new GetAppVersionUseCaseImp_Factory(repositoryProvider);
  }

  /**
   * Being public and static, it builds the use case from a repository already in hand without any
   * provider, and get() routes through it as well.
   */
  public static GetAppVersionUseCaseImp newInstance(AppVersionServiceRepository repository) {
    return new GetAppVersionUseCaseImp(repository);
  }
}
