/*
 * Tells Hilt which data-layer class to hand out whenever a domain repository interface is
 * requested, so callers depend only on interfaces. Each abstract method is a Dagger binding: its
 * single parameter type is the implementation and its return type is the interface it satisfies.
 * Dagger reads these declarations at build time and never calls the methods. Installing in
 * SingletonComponent makes every binding visible to all Hilt components under the application.
 * @Binds adds no scope, so whether an instance is shared or rebuilt per injection depends on
 * annotations on each implementation class.
 */
package com.quavinia.digitalfactory.data.di

import com.quavinia.digitalfactory.data.appstate.AppStateRepositoryImpl
import com.quavinia.digitalfactory.data.appversion.NetworkAppVersionsRepositoryImp
import com.quavinia.digitalfactory.data.azurelogs.LogRepositoryImpl
import com.quavinia.digitalfactory.data.currentStation.CurrentStationRepositoryImpl
import com.quavinia.digitalfactory.data.favouritedestination.FavouriteDestinationLocalRepositoryImp
import com.quavinia.digitalfactory.data.navigationChoice.NavigationChoiceRepositoryImpl
import com.quavinia.digitalfactory.data.notification.LocalNotificationRepository
import com.quavinia.digitalfactory.data.piv.NetworkPivServicesRepositoryImpl
import com.quavinia.digitalfactory.data.piv.trackedTrain.TrackedTrainLocalRepositoryImp
import com.quavinia.digitalfactory.data.salesforce.logevent.NetworkLogSfEventRepositoryImp
import com.quavinia.digitalfactory.data.settings.SettingsRepositoryImp
import com.quavinia.digitalfactory.data.station.local.station.StationLocalRepositoryImp
import com.quavinia.digitalfactory.data.station.local.versionflux.VersionFluxLocalRepositoryImp
import com.quavinia.digitalfactory.data.station.permissionStore.DataStoreRepositoryImpl
import com.quavinia.digitalfactory.data.station.remote.station.StationRemoteRepositoryImp
import com.quavinia.digitalfactory.data.stationdetails.remote.StationDetailsRemoteRepositoryImpl
import com.quavinia.digitalfactory.data.stationequipment.StationEquipmentRepositoryImp
import com.quavinia.digitalfactory.data.stationinfo.StationInfoRepositoryImp
import com.quavinia.digitalfactory.data.stationrating.StationRatingLocalRepositoryImp
import com.quavinia.digitalfactory.data.stationrating.remote.StationRatingRemoteRepositoryImp
import com.quavinia.digitalfactory.data.updateNews.UpdateNewsDisplayRepositoryImpl
import com.quavinia.digitalfactory.data.updateNews.UpdatesNewsRepositoryImpl
import com.quavinia.digitalfactory.data.wemap.WeMapRepositoryImp
import com.quavinia.digitalfactory.domain.appstate.repo.AppStateRepository
import com.quavinia.digitalfactory.domain.appversion.AppVersionServiceRepository
import com.quavinia.digitalfactory.domain.azurelogs.LogRepository
import com.quavinia.digitalfactory.domain.navigationchoices.repo.NavigationChoiceRepository
import com.quavinia.digitalfactory.domain.notification.NotificationRepository
import com.quavinia.digitalfactory.domain.piv.favouritedestination.FavouriteDestinationLocalRepository
import com.quavinia.digitalfactory.domain.piv.repositoryPiv.PivServicesRepository
import com.quavinia.digitalfactory.domain.piv.trackedTrain.TrainTrackedLocalRepository
import com.quavinia.digitalfactory.domain.salesforce.LogSfEventUseRepository
import com.quavinia.digitalfactory.domain.settings.settingsRepo.SettingsRepository
import com.quavinia.digitalfactory.domain.stationdetails.repository.StationDetailsRemoteRepository
import com.quavinia.digitalfactory.domain.stations.currentstation.CurrentStationRepository
import com.quavinia.digitalfactory.domain.stations.getStationEquipment.stationEquipmentRepository.StationEquipmentRepository
import com.quavinia.digitalfactory.domain.stations.repositoryStation.DataStoreRepository
import com.quavinia.digitalfactory.domain.stations.repositoryStation.StationLocalRepository
import com.quavinia.digitalfactory.domain.stations.repositoryStation.StationRemoteRepository
import com.quavinia.digitalfactory.domain.stations.repositoryStation.VersionFluxRepository
import com.quavinia.digitalfactory.domain.stations.stationinfo.StationInfoRepository
import com.quavinia.digitalfactory.domain.stations.stationrating.StationRatingLocalRepository
import com.quavinia.digitalfactory.domain.stations.stationrating.StationRatingRemoteRepository
import com.quavinia.digitalfactory.domain.updateNews.api.repo.UpdatesNewsRepository
import com.quavinia.digitalfactory.domain.updateNews.handler.UpdateNewsDisplayRepository
import com.quavinia.digitalfactory.domain.wemap.WeMapRepository

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoriesModule {

    /**
     * Requests for CurrentStationRepository get CurrentStationRepositoryImpl, which the graph must
     * be able to construct; binding the same interface a second time in this component fails the
     * build as a duplicate binding.
     */
    @Binds
    abstract fun bindSelectedStationRepository(
        selectedStationRepository: CurrentStationRepositoryImpl
    ): CurrentStationRepository

    /**
     * The remote and local station repositories are separate interfaces with separate
     * implementations, so a class needing both must inject each one.
     */
    @Binds
    abstract fun bindStationRemoteRepository(
        stationRemoteRepository: StationRemoteRepositoryImp
    ): StationRemoteRepository

    @Binds
    abstract fun bindStationLocalRepository(
        stationLocalRepository: StationLocalRepositoryImp
    ): StationLocalRepository

    @Binds
    abstract fun bindNotificationRepository(
        localNotificationRepository: LocalNotificationRepository
    ): NotificationRepository


    /**
     * VersionFluxRepository is served by a local implementation, so this module never hands out a
     * network-backed class for it.
     */
    @Binds
    abstract fun bindVersionFluxRepository(
        versionsRepositoryImp: VersionFluxLocalRepositoryImp
    ): VersionFluxRepository

    @Binds
    abstract fun bindNavigationChoiceRepository(
        navigationChoiceRepositoryImpl: NavigationChoiceRepositoryImpl
    ): NavigationChoiceRepository

    /**
     * PivServicesRepository resolves to the network implementation; pointing it at another
     * implementation only takes a change to this parameter type.
     */
    @Binds
    abstract fun bindPivRepository(
        networkPivServicesRepositoryImpl: NetworkPivServicesRepositoryImpl
    ): PivServicesRepository

    @Binds
    abstract fun bindWeMapRepository(
        weMapRepositoryImp: WeMapRepositoryImp
    ): WeMapRepository

    /**
     * UpdatesNewsRepository and UpdateNewsDisplayRepository, bound just below, are distinct
     * interfaces from different domain packages, each with its own implementation.
     */
    @Binds
    abstract fun bindUpdatesNewsRepository(
        updatesNewsRepositoryImpl: UpdatesNewsRepositoryImpl
    ): UpdatesNewsRepository

    @Binds
    abstract fun bindUpdateNewsDisplayRepository(
        updateNewsDisplayRepositoryImpl: UpdateNewsDisplayRepositoryImpl
    ): UpdateNewsDisplayRepository

    /**
     * internal limits the method's visibility to this Kotlin module, but Dagger still registers
     * the binding, so LogRepository can be injected anywhere in the graph.
     */
    @Binds
    internal abstract fun bindLogRepository(logRepositoryImpl: LogRepositoryImpl): LogRepository

    @Binds
    abstract fun bindAppStateRepository(appStateRepositoryImpl: AppStateRepositoryImpl): AppStateRepository

    /**
     * The parameter name repositoryImp appears again in bindAppVersionServiceRepository; Dagger
     * ignores parameter names and resolves by type alone.
     */
    @Binds
    abstract fun bindRemoteLogSfEventRepository(
        repositoryImp: NetworkLogSfEventRepositoryImp
    ): LogSfEventUseRepository

    @Binds
    abstract fun bindStationDetailsRemoteRepository(
        stationDetailsRemoteRepository: StationDetailsRemoteRepositoryImpl
    ): StationDetailsRemoteRepository

    @Binds
    abstract fun bindAppVersionServiceRepository(
        repositoryImp: NetworkAppVersionsRepositoryImp
    ): AppVersionServiceRepository

    /**
     * The method name speaks of permission state, but the binding is DataStoreRepository to
     * DataStoreRepositoryImpl; method names play no part in resolution.
     */
    @Binds
    abstract fun bindPermissionStateRepository(permissionStateRepository: DataStoreRepositoryImpl): DataStoreRepository

    @Binds
    abstract fun bindStationInfoRepository(
        stationInfoRepositoryImp: StationInfoRepositoryImp
    ): StationInfoRepository

    /**
     * Binds the local rating interface; the remote one is bound separately by
     * bindRemoteStationRatingRepository, so both can be injected side by side.
     */
    @Binds
    abstract fun bindStationRatingRepository(
        stationRatingLocalRepositoryImp: StationRatingLocalRepositoryImp
    ): StationRatingLocalRepository

    @Binds
    abstract fun bindStationEquipmentRepository(
        stationEquipmentRepositoryImp: StationEquipmentRepositoryImp
    ): StationEquipmentRepository


    /**
     * The interface is TrainTrackedLocalRepository while the implementation is
     * TrackedTrainLocalRepositoryImp; injection sites must request the interface name.
     */
    @Binds
    abstract fun bindTrainTrackedLocalRepository(
        trackedTrainLocalRepositoryImp: TrackedTrainLocalRepositoryImp
    ): TrainTrackedLocalRepository

    @Binds
    abstract fun bindRemoteStationRatingRepository(
        stationRatingRemoteRepositoryImp: StationRatingRemoteRepositoryImp
    ): StationRatingRemoteRepository

    @Binds
    abstract fun bindSettingsRepository(
        settingsRepositoryImp: SettingsRepositoryImp
    ): SettingsRepository

    /**
     * Requests for FavouriteDestinationLocalRepository get the Room-backed
     * FavouriteDestinationLocalRepositoryImp, whose DAO must in turn be supplied by some binding
     * in the graph.
     */
    @Binds
    abstract fun bindFavouriteDestinationRepository(
        favouriteDestinationLocalRepositoryImp: FavouriteDestinationLocalRepositoryImp
    ): FavouriteDestinationLocalRepository
}
