/*
 * Builds the push-receiver worker by joining two arguments known only when WorkManager runs the
 * work, a Context and WorkerParameters, with eight dependencies held as providers. The
 * assisted-factory adapter calls get, which pulls one value from each provider and hands
 * everything to newInstance, the one place that calls the worker's constructor. The static create
 * overloads accept either javax or Dagger provider types and store Dagger ones. An instance holds
 * only final provider references, so one factory can serve any number of worker runs.
 */
package com.quavinia.digitalfactory.appliGares.presentation.notificationReceiver;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.quavinia.digitalfactory.appliGares.commons.tools.ressources.Resources;
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender;
import com.quavinia.digitalfactory.domain.notification.traindetails.GetNotificationTrainDetailsUseCase;
import com.quavinia.digitalfactory.domain.notification.trainstatus.GetTrainStatusUseCase;
import com.quavinia.digitalfactory.domain.piv.trackedTrain.delete.RemoveTrackedTrainUseCase;
import com.quavinia.digitalfactory.domain.piv.trackedTrain.getTrackedTrainByNum.GetTrackedTrainByNumUseCase;
import com.quavinia.digitalfactory.domain.piv.trackedTrain.save.SaveTrackedTrainUseCase;
import com.quavinia.digitalfactory.domain.stations.getLocalStationByUic.GetLocalStationByUicUseCase;

import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Implements no Factory interface, because its get needs a Context and WorkerParameters that a
 * plain no-argument provider cannot supply.
 */
public final class PushReceiverWorkManager_Factory {
  /**
   * Each provider field is read only in get, once per worker built; nothing is cached here, so
   * whether each worker gets a new use case object depends on how that provider was bound.
   */
  private final Provider<GetTrackedTrainByNumUseCase> getTrackedTrainByNumUseCaseProvider;

  private final Provider<GetLocalStationByUicUseCase> getLocalStationByUicUseCaseProvider;

  private final Provider<SaveTrackedTrainUseCase> saveTrackedTrainUseCaseProvider;

  private final Provider<GetTrainStatusUseCase> getTrainStatusUseCaseProvider;

  private final Provider<RemoveTrackedTrainUseCase> removeTrackedTrainUseCaseProvider;

  private final Provider<GetNotificationTrainDetailsUseCase> getNotificationTrainDetailsUseCaseProvider;

  /**
   * Supplies the app's own Resources type from the commons tools package, not
   * android.content.res.Resources.
   */
  private final Provider<Resources> androidResourcesProvider;

  private final Provider<AnalyticsStatSender> senderProvider;

  /**
   * Stores the eight providers without calling them, so no dependency is created until a worker is
   * requested; the parameter order matches the create overloads and newInstance.
   */
  public PushReceiverWorkManager_Factory(
      Provider<GetTrackedTrainByNumUseCase> getTrackedTrainByNumUseCaseProvider,
      Provider<GetLocalStationByUicUseCase> getLocalStationByUicUseCaseProvider,
      Provider<SaveTrackedTrainUseCase> saveTrackedTrainUseCaseProvider,
      Provider<GetTrainStatusUseCase> getTrainStatusUseCaseProvider,
      Provider<RemoveTrackedTrainUseCase> removeTrackedTrainUseCaseProvider,
      Provider<GetNotificationTrainDetailsUseCase> getNotificationTrainDetailsUseCaseProvider,
      Provider<Resources> androidResourcesProvider,
      Provider<AnalyticsStatSender> senderProvider) {
    this.getTrackedTrainByNumUseCaseProvider = getTrackedTrainByNumUseCaseProvider;
    this.getLocalStationByUicUseCaseProvider = getLocalStationByUicUseCaseProvider;
    this.saveTrackedTrainUseCaseProvider = saveTrackedTrainUseCaseProvider;
    this.getTrainStatusUseCaseProvider = getTrainStatusUseCaseProvider;
    this.removeTrackedTrainUseCaseProvider = removeTrackedTrainUseCaseProvider;
    this.getNotificationTrainDetailsUseCaseProvider = getNotificationTrainDetailsUseCaseProvider;
    this.androidResourcesProvider = androidResourcesProvider;
    this.senderProvider = senderProvider;
  }

  /**
   * Example: if WorkManager asks for three workers, the adapter calls get three times, so each of
   * the eight providers is called three times, once per worker, in constructor order after context
   * and params.
   */
  public PushReceiverWorkManager get(Context context, WorkerParameters params) {
    return newInstance(context, params, getTrackedTrainByNumUseCaseProvider.get(), getLocalStationByUicUseCaseProvider.get(), saveTrackedTrainUseCaseProvider.get(), getTrainStatusUseCaseProvider.get(), removeTrackedTrainUseCaseProvider.get(), getNotificationTrainDetailsUseCaseProvider.get(), androidResourcesProvider.get(), senderProvider.get());
  }

  /**
   * Accepts javax.inject providers and wraps each with Providers.asDaggerProvider, so the fields
   * hold one provider type whichever kind the caller passes.
   */
  public static PushReceiverWorkManager_Factory create(
      javax.inject.Provider<GetTrackedTrainByNumUseCase> getTrackedTrainByNumUseCaseProvider,
      javax.inject.Provider<GetLocalStationByUicUseCase> getLocalStationByUicUseCaseProvider,
      javax.inject.Provider<SaveTrackedTrainUseCase> saveTrackedTrainUseCaseProvider,
      javax.inject.Provider<GetTrainStatusUseCase> getTrainStatusUseCaseProvider,
      javax.inject.Provider<RemoveTrackedTrainUseCase> removeTrackedTrainUseCaseProvider,
      javax.inject.Provider<GetNotificationTrainDetailsUseCase> getNotificationTrainDetailsUseCaseProvider,
      javax.inject.Provider<Resources> androidResourcesProvider,
      javax.inject.Provider<AnalyticsStatSender> senderProvider) {
    return new PushReceiverWorkManager_Factory(Providers.asDaggerProvider(getTrackedTrainByNumUseCaseProvider), Providers.asDaggerProvider(getLocalStationByUicUseCaseProvider), Providers.asDaggerProvider(saveTrackedTrainUseCaseProvider), Providers.asDaggerProvider(getTrainStatusUseCaseProvider), Providers.asDaggerProvider(removeTrackedTrainUseCaseProvider), Providers.asDaggerProvider(getNotificationTrainDetailsUseCaseProvider), Providers.asDaggerProvider(androidResourcesProvider), Providers.asDaggerProvider(senderProvider));
  }

  /**
   * Overload for callers that already hold Dagger providers; it passes them straight to the
   * constructor, with no wrapping.
   */
  public static PushReceiverWorkManager_Factory create(
      Provider<GetTrackedTrainByNumUseCase> getTrackedTrainByNumUseCaseProvider,
      Provider<GetLocalStationByUicUseCase> getLocalStationByUicUseCaseProvider,
      Provider<SaveTrackedTrainUseCase> saveTrackedTrainUseCaseProvider,
      Provider<GetTrainStatusUseCase> getTrainStatusUseCaseProvider,
      Provider<RemoveTrackedTrainUseCase> removeTrackedTrainUseCaseProvider,
      Provider<GetNotificationTrainDetailsUseCase> getNotificationTrainDetailsUseCaseProvider,
      Provider<Resources> androidResourcesProvider, Provider<AnalyticsStatSender> senderProvider) {
    return new PushReceiverWorkManager_Factory(getTrackedTrainByNumUseCaseProvider, getLocalStationByUicUseCaseProvider, saveTrackedTrainUseCaseProvider, getTrainStatusUseCaseProvider, removeTrackedTrainUseCaseProvider, getNotificationTrainDetailsUseCaseProvider, androidResourcesProvider, senderProvider);
  }

  /**
   * Being static, it lets a caller build the worker from dependencies it already has, without any
   * providers; the arguments follow the worker constructor's order.
   */
  public static PushReceiverWorkManager newInstance(Context context, WorkerParameters params,
      GetTrackedTrainByNumUseCase getTrackedTrainByNumUseCase,
      GetLocalStationByUicUseCase getLocalStationByUicUseCase,
      SaveTrackedTrainUseCase saveTrackedTrainUseCase, GetTrainStatusUseCase getTrainStatusUseCase,
      RemoveTrackedTrainUseCase removeTrackedTrainUseCase,
      GetNotificationTrainDetailsUseCase getNotificationTrainDetailsUseCase,
      Resources androidResources, AnalyticsStatSender sender) {
    return new PushReceiverWorkManager(context, params, getTrackedTrainByNumUseCase, getLocalStationByUicUseCase, saveTrackedTrainUseCase, getTrainStatusUseCase, removeTrackedTrainUseCase, getNotificationTrainDetailsUseCase, androidResources, sender);
  }
}
