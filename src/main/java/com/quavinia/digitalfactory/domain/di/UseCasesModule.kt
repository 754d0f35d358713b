/*
 * Tells Hilt which concrete class to supply whenever code asks for one of the domain use-case
 * interfaces, by declaring one abstract @Binds method per pair. Dagger reads each method's
 * parameter type as the implementation and its return type as the interface. The methods are never
 * called, and their names play no part in resolution. The module is installed in the
 * application-wide SingletonComponent, so these interfaces can be injected anywhere that component
 * reaches. Two methods bind the same GetPivServicesUseCase interface and are kept apart only by
 * the GetPivDeparture and GetPivArrival qualifiers, which callers must repeat at their injection
 * points.
 */
package com.quavinia.digitalfactory.domain.di

import com.quavinia.digitalfactory.domain.appstate.GetAppStateUseCase
import com.quavinia.digitalfactory.domain.appstate.GetAppStateUseCaseImpl
import com.quavinia.digitalfactory.domain.appversion.GetAppVersionUseCase
import com.quavinia.digitalfactory.domain.appversion.GetAppVersionUseCaseImp
import com.quavinia.digitalfactory.domain.azurelogs.LogUseCase
import com.quavinia.digitalfactory.domain.azurelogs.LogUseCaseImp
import com.quavinia.digitalfactory.domain.navigationchoices.get.GetNavigationChoiceUseCase
import com.quavinia.digitalfactory.domain.navigationchoices.get.GetNavigationChoiceUseCaseImpl
import com.quavinia.digitalfactory.domain.navigationchoices.save.SaveNavigationChoiceUseCase
import com.quavinia.digitalfactory.domain.navigationchoices.save.SaveNavigationChoiceUseCaseImpl
import com.quavinia.digitalfactory.domain.notification.traindetails.GetNotificationTrainDetailsUseCase
import com.quavinia.digitalfactory.domain.notification.traindetails.GetNotificationTrainDetailsUseCaseImpl
import com.quavinia.digitalfactory.domain.notification.trainstatus.GetTrainStatusUseCase
import com.quavinia.digitalfactory.domain.notification.trainstatus.GetTrainStatusUseCaseImpl
import com.quavinia.digitalfactory.domain.permissionDataStore.getPermissionDS.GetLastPermissionStateUseCase
import com.quavinia.digitalfactory.domain.permissionDataStore.getPermissionDS.GetLastPermissionsStateUseCaseImp
import com.quavinia.digitalfactory.domain.permissionDataStore.savePermissionDS.SaveLastPermissionStateUseCase
import com.quavinia.digitalfactory.domain.permissionDataStore.savePermissionDS.SaveLastPermissionsStateUseCaseImp
import com.quavinia.digitalfactory.domain.piv.departureArrival.GetPivArrivalUseCaseImp
import com.quavinia.digitalfactory.domain.piv.departureArrival.GetPivDepartureUseCaseImp
import com.quavinia.digitalfactory.domain.piv.departureArrival.GetPivServicesUseCase
import com.quavinia.digitalfactory.domain.piv.detailsPiv.GetPivDetailsUseCase
import com.quavinia.digitalfactory.domain.piv.detailsPiv.GetPivDetailsUseCaseImp
import com.quavinia.digitalfactory.domain.piv.favouritedestination.getAllFavouriteDestination.GetAllFavouriteDestinationUseCase
import com.quavinia.digitalfactory.domain.piv.favouritedestination.getAllFavouriteDestination.GetAllFavouriteDestinationUseCaseImp
import com.quavinia.digitalfactory.domain.piv.favouritedestination.getFavouriteDestination.GetFavouriteDestinationUseCase
import com.quavinia.digitalfactory.domain.piv.favouritedestination.getFavouriteDestination.GetFavouriteDestinationUseCaseImp
import com.quavinia.digitalfactory.domain.piv.favouritedestination.remove.RemoveFavouriteDestinationUseCase
import com.quavinia.digitalfactory.domain.piv.favouritedestination.remove.RemoveFavouriteDestinationUseCaseImp
import com.quavinia.digitalfactory.domain.piv.favouritedestination.save.SaveFavouriteDestinationUseCase
import com.quavinia.digitalfactory.domain.piv.favouritedestination.save.SaveFavouriteDestinationUseCaseImp
import com.quavinia.digitalfactory.domain.piv.search.GetPivStopsUseCase
import com.quavinia.digitalfactory.domain.piv.search.GetPivStopsUseCaseImp
import com.quavinia.digitalfactory.domain.piv.trackedTrain.delete.RemoveTrackedTrainUseCase
import com.quavinia.digitalfactory.domain.piv.trackedTrain.delete.RemoveTrackedTrainUseCaseImp
import com.quavinia.digitalfactory.domain.piv.trackedTrain.getAllTrackedTrains.GetAllTrackedTrainsUseCase
import com.quavinia.digitalfactory.domain.piv.trackedTrain.getAllTrackedTrains.GetAllTrackedTrainsUseCaseImp
import com.quavinia.digitalfactory.domain.piv.trackedTrain.getTrackedTrain.GetTrackedTrainUseCase
import com.quavinia.digitalfactory.domain.piv.trackedTrain.getTrackedTrain.GetTrackedTrainUseCaseImp
import com.quavinia.digitalfactory.domain.piv.trackedTrain.getTrackedTrainByNum.GetTrackedTrainByNumUseCase
import com.quavinia.digitalfactory.domain.piv.trackedTrain.getTrackedTrainByNum.GetTrackedTrainByNumUseCaseImp
import com.quavinia.digitalfactory.domain.piv.trackedTrain.save.SaveTrackedTrainUseCase
import com.quavinia.digitalfactory.domain.piv.trackedTrain.save.SaveTrackedTrainUseCaseImp
import com.quavinia.digitalfactory.domain.salesforce.LogSfEventUseCase
import com.quavinia.digitalfactory.domain.salesforce.LogSfEventUseCaseImp
import com.quavinia.digitalfactory.domain.settings.GetSettingsSectionUseCase
import com.quavinia.digitalfactory.domain.settings.GetSettingsSectionUseCaseImp
import com.quavinia.digitalfactory.domain.stationdetails.getStationDetails.GetStationDetailsUseCase
import com.quavinia.digitalfactory.domain.stationdetails.getStationDetails.GetStationDetailsUseCaseImpl
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCaseImpl
import com.quavinia.digitalfactory.domain.stations.getFavorites.GetFavoriteStationsUseCase
import com.quavinia.digitalfactory.domain.stations.getFavorites.GetFavoriteStationsUseCaseImp
import com.quavinia.digitalfactory.domain.stations.getLocalStationByUic.GetLocalStationByUicUseCase
import com.quavinia.digitalfactory.domain.stations.getLocalStationByUic.GetLocalStationByUicUseCaseImp
import com.quavinia.digitalfactory.domain.stations.getStationEquipment.GetStationEquipmentUseCase
import com.quavinia.digitalfactory.domain.stations.getStationEquipment.GetStationEquipmentUseCaseImp
import com.quavinia.digitalfactory.domain.stations.getStations.GetAllStationUseCase
import com.quavinia.digitalfactory.domain.stations.getStations.GetAllStationUseCaseImp
import com.quavinia.digitalfactory.domain.stations.stationinfo.GetStationInfoUseCase
import com.quavinia.digitalfactory.domain.stations.stationinfo.GetStationInfoUseCaseImp
import com.quavinia.digitalfactory.domain.stations.stationrating.getStationRating.GetStationRatingUseCase
import com.quavinia.digitalfactory.domain.stations.stationrating.getStationRating.GetStationRatingUseCaseImp
import com.quavinia.digitalfactory.domain.stations.stationrating.postStationRating.PostStationRatingUseCase
import com.quavinia.digitalfactory.domain.stations.stationrating.postStationRating.PostStationRatingUseCaseImp
import com.quavinia.digitalfactory.domain.stations.stationrating.save.SaveStationRatingUseCase
import com.quavinia.digitalfactory.domain.stations.stationrating.save.SaveStationRatingUseCaseImp
import com.quavinia.digitalfactory.domain.stations.updateStation.UpdateLocalStationUseCase
import com.quavinia.digitalfactory.domain.stations.updateStation.UpdateLocalStationUseCaseImp
import com.quavinia.digitalfactory.domain.updateNews.api.UpdatesNewsUseCase
import com.quavinia.digitalfactory.domain.updateNews.api.UpdatesNewsUseCaseImpl
import com.quavinia.digitalfactory.domain.updateNews.handler.GetUpdateNewsState
import com.quavinia.digitalfactory.domain.updateNews.handler.GetUpdateNewsStateImpl
import com.quavinia.digitalfactory.domain.wemap.GetMapIdByStationUic
import com.quavinia.digitalfactory.domain.wemap.GetMapIdByStationUicImp

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class UseCasesModule {

    /**
     * Only the types matter here: the capitalised method name has no effect on resolution, and
     * renaming it changes nothing for consumers of GetSettingsSectionUseCase.
     */
    @Binds
    abstract fun GetSettingsSectionUseCase(getSettingsSectionUseCaseImp: GetSettingsSectionUseCaseImp): GetSettingsSectionUseCase

    @Binds
    abstract fun bindsUpdateLocalStationUseCase(updateLocalStationUseCase: UpdateLocalStationUseCaseImp): UpdateLocalStationUseCase

    /**
     * Declared internal, unlike its neighbours; Kotlin visibility limits who may call the method,
     * but Dagger reads the declaration rather than calling it, and GetAppStateUseCase is bound in
     * the same graph.
     */
    @Binds
    internal abstract fun bindGetAppStateUseCase(getAppStateUseCaseImpl: GetAppStateUseCaseImpl): GetAppStateUseCase

    /**
     * The parameter type must be a subtype of the return type; Dagger checks this when generating
     * code, so if GetStationEquipmentUseCaseImp stopped implementing the interface the build would
     * break here.
     */
    @Binds
    abstract fun bindStationEquipmentUseCase(getStationEquipmentUseCaseImp: GetStationEquipmentUseCaseImp): GetStationEquipmentUseCase

    /**
     * The interface name uses LastPermission while the implementation uses LastPermissions; the
     * binding follows the declared types exactly, so renaming either class means updating its
     * import and this signature.
     */
    @Binds
    abstract fun bindSaveLastPermissionStateUseCase(saveLastPermissionStateUseCaseImp: SaveLastPermissionsStateUseCaseImp): SaveLastPermissionStateUseCase

    @Binds
    abstract fun bindGetLastPermissionsStateUseCase(getLastPermissionsStateUseCaseImp: GetLastPermissionsStateUseCaseImp): GetLastPermissionStateUseCase


    /**
     * Posting, reading and saving a station rating are three separate interfaces with three
     * separate bindings, so a consumer that needs more than one must inject each of them.
     */
    @Binds
    abstract fun bindPostStationRatingUseCase(postStationRatingUseCaseImp: PostStationRatingUseCaseImp): PostStationRatingUseCase

    @Binds
    abstract fun bindGetRatingStationUseCase(getStationRatingUseCaseImp: GetStationRatingUseCaseImp): GetStationRatingUseCase

    @Binds
    abstract fun bindSaveRatingStationUseCase(saveStationRatingUseCaseImp: SaveStationRatingUseCaseImp): SaveStationRatingUseCase


    /**
     * The tracked-train bindings that follow (save, get all, get one, get by number, remove) each
     * map one interface to one implementation, with no qualifier because none of these interfaces
     * is bound twice.
     */
    @Binds
    abstract fun bindSaveTrackedTrainUseCase(saveTrackedTrainUsecase: SaveTrackedTrainUseCaseImp): SaveTrackedTrainUseCase

    @Binds
    abstract fun bindGetAllTrackedTrainsUseCase(getAllTrackedTrainsUsecase: GetAllTrackedTrainsUseCaseImp): GetAllTrackedTrainsUseCase

    @Binds
    abstract fun bindGetTrackedTrainUseCase(getTrackedTrainUsecase: GetTrackedTrainUseCaseImp): GetTrackedTrainUseCase

    @Binds
    abstract fun bindGetTrackedTrainByNumUseCase(getTrackedTrainByNumUsecase: GetTrackedTrainByNumUseCaseImp): GetTrackedTrainByNumUseCase

    @Binds
    abstract fun bindRemoveTrackedTrainUseCase(removeTrackedTrainUseCase: RemoveTrackedTrainUseCaseImp): RemoveTrackedTrainUseCase

    /**
     * Binds the GetPivStopsUseCase interface; the doubled Get in the method name is never seen by
     * consumers.
     */
    @Binds
    abstract fun bindGetGetPivStopsUseCase(getPivStopsUseCaseImp: GetPivStopsUseCaseImp): GetPivStopsUseCase

    @Binds
    abstract fun bindGetStationDetailsUseCase(getStationDetailsUseCaseImpl: GetStationDetailsUseCaseImpl): GetStationDetailsUseCase

    @Binds
    abstract fun bindGetCurrentStationUseCase(getCurrentStationUseCaseImpl: GetCurrentStationUseCaseImpl): GetCurrentStationUseCase

    @Binds
    abstract fun bindGetPivDetailsUseCase(getPivDetailsUseCaseImpl: GetPivDetailsUseCaseImp): GetPivDetailsUseCase

    @Binds
    @GetPivDeparture
    abstract fun bindGetPivDepartureUseCase(getPivServicesUseCase: GetPivDepartureUseCaseImp): GetPivServicesUseCase

    @Binds
    @GetPivArrival
    abstract fun bindGetPivArrivalUseCase(getPivServicesUseCaseImpl: GetPivArrivalUseCaseImp): GetPivServicesUseCase

    /**
     * The four favourite-destination bindings (save, get, remove, get all) are unqualified, and
     * each of their interfaces is bound only once in this module.
     */
    @Binds
    abstract fun bindSaveFavouriteDestinationUseCase(saveFavouriteDestinationUseCaseImpl: SaveFavouriteDestinationUseCaseImp): SaveFavouriteDestinationUseCase

    @Binds
    abstract fun bindGetFavouriteDestinationUseCase(getFavouriteDestinationUseCase: GetFavouriteDestinationUseCaseImp): GetFavouriteDestinationUseCase

    @Binds
    abstract fun bindRemoveFavouriteDestinationUseCase(removeFavouriteDestinationUseCase: RemoveFavouriteDestinationUseCaseImp): RemoveFavouriteDestinationUseCase

    @Binds
    abstract fun bindGetAllFavouriteDestinationUseCase(getAllFavouriteDestinationUseCase: GetAllFavouriteDestinationUseCaseImp): GetAllFavouriteDestinationUseCase

    /**
     * GetMapIdByStationUic has no UseCase suffix but is bound the same way: its Imp class is
     * supplied wherever the interface is injected.
     */
    @Binds
    abstract fun bindGetMapIdByStationUic(getMapIdByStationUic: GetMapIdByStationUicImp): GetMapIdByStationUic

    /**
     * LogUseCase and LogSfEventUseCase are separate interfaces with their own implementations, so
     * code that needs both must request each one.
     */
    @Binds
    abstract fun bindLogUseCase(useCase: LogUseCaseImp): LogUseCase

    @Binds
    abstract fun bindLogSfEventUseCase(useCase: LogSfEventUseCaseImp): LogSfEventUseCase

    /**
     * Reading and saving the navigation choice are split across two interfaces, each bound to its
     * own implementation class.
     */
    @Binds
    abstract fun bindGetNavigationChoiceUseCase(getNavigationChoiceUseCase: GetNavigationChoiceUseCaseImpl): GetNavigationChoiceUseCase

    @Binds
    abstract fun bindSaveNavigationChoiceUseCase(saveNavigationChoiceUseCasUseCaseImpl: SaveNavigationChoiceUseCaseImpl): SaveNavigationChoiceUseCase

    /**
     * Station lookup by Uic, the full station list and station info resolve through three
     * independent interfaces, each with a single unqualified binding.
     */
    @Binds
    abstract fun bindGetLocalStationByUicUseCase(getLocalStationByUicUseCase: GetLocalStationByUicUseCaseImp): GetLocalStationByUicUseCase

    @Binds
    abstract fun bindGetAllStationUseCase(getAllStationUseCase: GetAllStationUseCaseImp): GetAllStationUseCase

    @Binds
    abstract fun bindGetStationInfoUseCase(getStationInfoUseCase: GetStationInfoUseCaseImp): GetStationInfoUseCase

    /**
     * The method name mentions TrainStatus, but the types bind GetNotificationTrainDetailsUseCase
     * to its implementation; GetTrainStatusUseCase is bound by the next method.
     */
    @Binds
    abstract fun bindNotificationGetTrainStatusUseCase(getNotificationTrainDetailsUseCaseImpl: GetNotificationTrainDetailsUseCaseImpl): GetNotificationTrainDetailsUseCase

    @Binds
    abstract fun bindGetTrainStatusUseCase(getTrainStatusUseCase: GetTrainStatusUseCaseImpl): GetTrainStatusUseCase

    @Binds
    abstract fun bindPUpdatesNewsUseCase(updatesNewsUseCase: UpdatesNewsUseCaseImpl): UpdatesNewsUseCase

    @Binds
    abstract fun bindGetUpdateNewsState(getUpdateNewsStateImpl: GetUpdateNewsStateImpl): GetUpdateNewsState

    /**
     * To add a use case, add a method like this one: the implementation as the single parameter
     * and the interface as the return type. A second method returning an interface that is already
     * bound needs a new qualifier annotation, as GetPivArrival and GetPivDeparture provide.
     */
    @Binds
    abstract fun bindGetFavoriteStationsUseCase(getFavoriteStationsUseCaseImp: GetFavoriteStationsUseCaseImp): GetFavoriteStationsUseCase

    /**
     * Final binding: GetAppVersionUseCase is supplied by GetAppVersionUseCaseImp, and the repeated
     * Get in the method name has no effect on resolution.
     */
    @Binds
    abstract fun bindGetGetAppVersionUseCase(getAppVersionUseCaseImp: GetAppVersionUseCaseImp): GetAppVersionUseCase

}
