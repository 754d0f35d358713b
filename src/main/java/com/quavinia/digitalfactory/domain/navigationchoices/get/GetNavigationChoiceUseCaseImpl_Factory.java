/*
 * Supplies GetNavigationChoiceUseCaseImpl objects to Dagger, each wrapping a
 * NavigationChoiceRepository. The single stored provider is queried on every get() call and its
 * result goes to newInstance, so each call constructs a new use case. Whether the repository
 * itself is shared depends on what the provider returns, and both create overloads end in the same
 * constructor.
 */
package com.quavinia.digitalfactory.domain.navigationchoices.get;

import com.quavinia.digitalfactory.domain.navigationchoices.repo.NavigationChoiceRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetNavigationChoiceUseCaseImpl_Factory implements Factory<GetNavigationChoiceUseCaseImpl> {
  /**
   * Holds the only dependency. It is stored without a check, so a null provider fails with a
   * NullPointerException at the first get().
   */
  private final Provider<NavigationChoiceRepository> getNavigationChoiceRepositoryProvider;

  public GetNavigationChoiceUseCaseImpl_Factory(
      Provider<NavigationChoiceRepository> getNavigationChoiceRepositoryProvider) {
    this.getNavigationChoiceRepositoryProvider = getNavigationChoiceRepositoryProvider;
  }

  @Override
  public GetNavigationChoiceUseCaseImpl get() {
    return newInstance(getNavigationChoiceRepositoryProvider.get());
  }

  public static GetNavigationChoiceUseCaseImpl_Factory create(
      javax.inject.Provider<NavigationChoiceRepository> getNavigationChoiceRepositoryProvider) {
    return new GetNavigationChoiceUseCaseImpl_Factory(Providers.asDaggerProvider(getNavigationChoiceRepositoryProvider));
  }

  public static GetNavigationChoiceUseCaseImpl_Factory create(
      Provider<NavigationChoiceRepository> getNavigationChoiceRepositoryProvider) {
    return new GetNavigationChoiceUseCaseImpl_Factory(getNavigationChoiceRepositoryProvider);
  }

  public static GetNavigationChoiceUseCaseImpl newInstance(
      NavigationChoiceRepository getNavigationChoiceRepository) {
    return new GetNavigationChoiceUseCaseImpl(getNavigationChoiceRepository);
  }
}
