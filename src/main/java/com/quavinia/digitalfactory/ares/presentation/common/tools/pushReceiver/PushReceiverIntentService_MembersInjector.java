/*
 * Fills four fields of a PushReceiverIntentService from Dagger Providers: a train PIV use case, a
 * Resources wrapper, and the use cases that look up a tracked train by number and save one. The
 * constructor and create only store the providers. injectMembers then pulls one value from each
 * provider and passes it to the matching static setter, which assigns the service field directly.
 */
package com.quavinia.digitalfactory.ares.presentation.common.tools.pushReceiver;

import com.quavinia.digitalfactory.ares.domain.piv.GetTrainPivUseCase;
import com.quavinia.digitalfactory.ares.domain.trackedTrain.GetTrackedTrainByNumberUseCase;
import com.quavinia.digitalfactory.ares.domain.trackedTrain.SaveTrackedTrainUseCase;
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.Resources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushReceiverIntentService_MembersInjector implements MembersInjector<PushReceiverIntentService> {
  /**
   * Supplies the GetTrainPivUseCase that is stored in the service's useCase field.
   */
  private final Provider<GetTrainPivUseCase> useCaseProvider;

  /**
   * This Resources is the app's own type from its ressources package, not
   * android.content.res.Resources, so a binding for the Android class will not satisfy it.
   */
  private final Provider<Resources> androidResourcesProvider;

  private final Provider<GetTrackedTrainByNumberUseCase> getTrackedTrainByNumberUseCaseProvider;

  private final Provider<SaveTrackedTrainUseCase> saveTrackedTrainUseCaseProvider;

  public PushReceiverIntentService_MembersInjector(Provider<GetTrainPivUseCase> useCaseProvider,
      Provider<Resources> androidResourcesProvider,
      Provider<GetTrackedTrainByNumberUseCase> getTrackedTrainByNumberUseCaseProvider,
      Provider<SaveTrackedTrainUseCase> saveTrackedTrainUseCaseProvider) {
    this.useCaseProvider = useCaseProvider;
    this.androidResourcesProvider = androidResourcesProvider;
    this.getTrackedTrainByNumberUseCaseProvider = getTrackedTrainByNumberUseCaseProvider;
    this.saveTrackedTrainUseCaseProvider = saveTrackedTrainUseCaseProvider;
  }

  public static MembersInjector<PushReceiverIntentService> create(
      Provider<GetTrainPivUseCase> useCaseProvider, Provider<Resources> androidResourcesProvider,
      Provider<GetTrackedTrainByNumberUseCase> getTrackedTrainByNumberUseCaseProvider,
      Provider<SaveTrackedTrainUseCase> saveTrackedTrainUseCaseProvider) {
    return new PushReceiverIntentService_MembersInjector(useCaseProvider, androidResourcesProvider, getTrackedTrainByNumberUseCaseProvider, saveTrackedTrainUseCaseProvider);
  }

  @Override
  public void injectMembers(PushReceiverIntentService instance) {
    // Values are fetched and assigned in declaration order. If a provider throws partway, for
    // example the third one, the first two fields are already set and the last two stay unset.
    injectUseCase(instance, useCaseProvider.get());
    injectAndroidResources(instance, androidResourcesProvider.get());
    injectGetTrackedTrainByNumberUseCase(instance, getTrackedTrainByNumberUseCaseProvider.get());
    injectSaveTrackedTrainUseCase(instance, saveTrackedTrainUseCaseProvider.get());
  }

  /**
   * Each setter assigns a single field on its own, so a caller can replace one dependency without
   * building the other three providers.
   */
  public static void injectUseCase(PushReceiverIntentService instance, GetTrainPivUseCase useCase) {
    instance.useCase = useCase;
  }

  public static void injectAndroidResources(PushReceiverIntentService instance,
      Resources androidResources) {
    instance.androidResources = androidResources;
  }

  public static void injectGetTrackedTrainByNumberUseCase(PushReceiverIntentService instance,
      GetTrackedTrainByNumberUseCase getTrackedTrainByNumberUseCase) {
    instance.getTrackedTrainByNumberUseCase = getTrackedTrainByNumberUseCase;
  }

  public static void injectSaveTrackedTrainUseCase(PushReceiverIntentService instance,
      SaveTrackedTrainUseCase saveTrackedTrainUseCase) {
    instance.saveTrackedTrainUseCase = saveTrackedTrainUseCase;
  }
}
