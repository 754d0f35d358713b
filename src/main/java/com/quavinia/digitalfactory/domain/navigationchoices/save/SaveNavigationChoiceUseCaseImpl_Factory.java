/*
 * Supplies SaveNavigationChoiceUseCaseImpl objects to Dagger from a stored provider of
 * NavigationChoiceRepository, the same repository type the get-choice factory uses. get() draws
 * one repository per call and passes it to newInstance, which runs the constructor, so no use case
 * instance is kept between calls. Either create overload may be used, and both yield an equivalent
 * factory.
 */
package com.quavinia.digitalfactory.domain.navigationchoices.save;

import com.quavinia.digitalfactory.domain.navigationchoices.repo.NavigationChoiceRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SaveNavigationChoiceUseCaseImpl_Factory implements Factory<SaveNavigationChoiceUseCaseImpl> {
  private final Provider<NavigationChoiceRepository> getNavigationChoiceRepositoryProvider;

  public SaveNavigationChoiceUseCaseImpl_Factory(
      Provider<NavigationChoiceRepository> getNavigationChoiceRepositoryProvider) {
    this.getNavigationChoiceRepositoryProvider = getNavigationChoiceRepositoryProvider;
  }

  @Override
  public SaveNavigationChoiceUseCaseImpl get() {
    return newInstance(getNavigationChoiceRepositoryProvider.get());
  }

  public static SaveNavigationChoiceUseCaseImpl_Factory create(
      javax.inject.Provider<NavigationChoiceRepository> getNavigationChoiceRepositoryProvider) {
    // The javax.inject overload converts its argument with Providers.asDaggerProvider before
    // storing it, leaving the field a dagger.internal.Provider.
    return new SaveNavigationChoiceUseCaseImpl_Factory(Providers.asDaggerProvider(getNavigationChoiceRepositoryProvider));
  }

  public static SaveNavigationChoiceUseCaseImpl_Factory create(
      Provider<NavigationChoiceRepository> getNavigationChoiceRepositoryProvider) {
    return new SaveNavigationChoiceUseCaseImpl_Factory(getNavigationChoiceRepositoryProvider);
  }

  public static SaveNavigationChoiceUseCaseImpl newInstance(
      NavigationChoiceRepository getNavigationChoiceRepository) {
    return new SaveNavigationChoiceUseCaseImpl(getNavigationChoiceRepository);
  }
}
