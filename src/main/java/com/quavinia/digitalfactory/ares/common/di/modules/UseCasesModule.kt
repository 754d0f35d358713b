/*
 * Wires the app's domain use cases into a Dagger graph. Each @Provides method takes the repository
 * interfaces a use case needs, or nothing at all, and returns a new instance built from them.
 * Dagger keys each binding by the method's return type, so a class that injects GetStationUseCase
 * reaches its provider whatever the method is called. No method here carries a scope annotation,
 * so Dagger calls a provider again for every injection point and no use case instance is shared.
 * None of the repository parameters are bound in this class, so the component that installs this
 * module must supply each one.
 */
package com.quavinia.digitalfactory.ares.common.di.modules

import com.quavinia.digitalfactory.ares.domain.adBanner.BannerRepository
import com.quavinia.digitalfactory.ares.domain.adBanner.GetAllBannerUseCase
import com.quavinia.digitalfactory.ares.domain.ads.AdsServicesRepository
import com.quavinia.digitalfactory.ares.domain.ads.GetAdsServicesUseCase
import com.quavinia.digitalfactory.ares.domain.appversions.AppVersionsServicesRepository
import com.quavinia.digitalfactory.ares.domain.appversions.GetAppVersionsServicesUseCase
import com.quavinia.digitalfactory.ares.domain.chatBot.ChatBotRepository
import com.quavinia.digitalfactory.ares.domain.chatBot.GetChatBotEnabledUseCase
import com.quavinia.digitalfactory.ares.domain.chatBot.ReconnectUseCase
import com.quavinia.digitalfactory.ares.domain.chatBot.RestartConversationUseCase
import com.quavinia.digitalfactory.ares.domain.chatBot.SendMessageActionUseCase
import com.quavinia.digitalfactory.ares.domain.chatBot.SendMessageEventUseCase
import com.quavinia.digitalfactory.ares.domain.chatBot.SendMessageUseCase
import com.quavinia.digitalfactory.ares.domain.chatBot.StartConversationUseCase
import com.quavinia.digitalfactory.ares.domain.chatBot.StartWebSocketUseCase
import com.quavinia.digitalfactory.ares.domain.chatBot.TreatMessageReceivedUseCase
import com.quavinia.digitalfactory.ares.domain.essentials.service.EssentialsServicesRepository
import com.quavinia.digitalfactory.ares.domain.essentials.service.GetEssentialsServicesUseCase
import com.quavinia.digitalfactory.ares.domain.essentials.stationInformation.EssentialsPageContentRepository
import com.quavinia.digitalfactory.ares.domain.essentials.stationInformation.GetEssentialsPageContentUseCase
import com.quavinia.digitalfactory.ares.domain.favorites.AddFavoriteStationUseCase
import com.quavinia.digitalfactory.ares.domain.favorites.FavoritesStationsRepository
import com.quavinia.digitalfactory.ares.domain.favorites.GetFavoriteStationsUseCase
import com.quavinia.digitalfactory.ares.domain.favorites.IsFavoriteStationUseCase
import com.quavinia.digitalfactory.ares.domain.favorites.RemoveFavoriteStationUseCase
import com.quavinia.digitalfactory.ares.domain.levelPoi.GetPoisByNameUseCase
import com.quavinia.digitalfactory.ares.domain.notficationHub.GetAllTagsAvailableUseCase
import com.quavinia.digitalfactory.ares.domain.notficationHub.NotificationHubRepository
import com.quavinia.digitalfactory.ares.domain.notficationHub.SaveAndGetAllTagsAvailableUseCase
import com.quavinia.digitalfactory.ares.domain.piv.GetPivServicesUseCase
import com.quavinia.digitalfactory.ares.domain.piv.GetTrainPivUseCase
import com.quavinia.digitalfactory.ares.domain.piv.PivServicesRepository
import com.quavinia.digitalfactory.ares.domain.poiDetails.GetActualTimePoiUseCase
import com.quavinia.digitalfactory.ares.domain.poiDetails.GetDepartmentByUICUseCase
import com.quavinia.digitalfactory.ares.domain.poiDetails.GetFormattedHoursPoiUseCase
import com.quavinia.digitalfactory.ares.domain.poiDetails.GetPoiByIdUseCase
import com.quavinia.digitalfactory.ares.domain.poiDetails.PoiRepository
import com.quavinia.digitalfactory.ares.domain.poiSearch.GetFilteredPoiUseCase
import com.quavinia.digitalfactory.ares.domain.restaurants.BookRestaurantTableUseCase
import com.quavinia.digitalfactory.ares.domain.restaurants.GetRestaurantAvailabilitiesUseCase
import com.quavinia.digitalfactory.ares.domain.restaurants.GetRestaurantClientsCountUseCase
import com.quavinia.digitalfactory.ares.domain.restaurants.GetStationRestaurantsUseCase
import com.quavinia.digitalfactory.ares.domain.restaurants.RestaurantsRepository
import com.quavinia.digitalfactory.ares.domain.restaurants.ValidateBookingFormUseCase
import com.quavinia.digitalfactory.ares.domain.restaurants.ValidateClientMailUseCase
import com.quavinia.digitalfactory.ares.domain.restaurants.ValidateClientNameUseCase
import com.quavinia.digitalfactory.ares.domain.restaurants.ValidateClientPhoneUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.AccountBimRepository
import com.quavinia.digitalfactory.ares.domain.sale.preorder.GetAccountUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.GetAllMealsUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.GetMealDetailsUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.MealsRepository
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.GetAuthenticationStateUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.IAuthenticationRepository
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.LoginUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.RegisterUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.ResetPasswordUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.ValidateLoginUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.ValidateMailUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.ValidatePhoneUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.ValidateRegistrationUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.days.DaysRepository
import com.quavinia.digitalfactory.ares.domain.sale.preorder.days.GetAllDaysUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.deliveryPoints.DeliveryPointsRepository
import com.quavinia.digitalfactory.ares.domain.sale.preorder.deliveryPoints.GetDeliveryPointsUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.details.GetCurrentOrderDetailsUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.details.IOrderDetailsRepository
import com.quavinia.digitalfactory.ares.domain.sale.preorder.logout.GetIsConnectedUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.logout.ILogOutRepository
import com.quavinia.digitalfactory.ares.domain.sale.preorder.logout.LogOutUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.orders.GetOrdersHistoryUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.orders.IOrderHistoryRepository
import com.quavinia.digitalfactory.ares.domain.sale.preorder.payment.IOrderPaymentRepository
import com.quavinia.digitalfactory.ares.domain.sale.preorder.payment.PostOrderUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.recap.GetOrderStatusUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.recap.IOrderStatusRepository
import com.quavinia.digitalfactory.ares.domain.shortTermInformations.GetShortTermInfoUseCase
import com.quavinia.digitalfactory.ares.domain.shortTermInformations.ShortTermInfoRepository
import com.quavinia.digitalfactory.ares.domain.startup.GetStationsFromRepoUseCase
import com.quavinia.digitalfactory.ares.domain.startup.LoadStreamVersionUseCase
import com.quavinia.digitalfactory.ares.domain.startup.SaveFavoriteStationUseCase
import com.quavinia.digitalfactory.ares.domain.startup.SaveStationToDataBaseUseCase
import com.quavinia.digitalfactory.ares.domain.startup.SaveStreamVersionOnSharedUseCase
import com.quavinia.digitalfactory.ares.domain.startup.SaveStreamVersionUseCase
import com.quavinia.digitalfactory.ares.domain.startup.StartupLocalRepository
import com.quavinia.digitalfactory.ares.domain.startup.StartupNetworkRepository
import com.quavinia.digitalfactory.ares.domain.startup.StationsListEmptyUseCase
import com.quavinia.digitalfactory.ares.domain.startup.UpdateStationStreamVersionUseCase
import com.quavinia.digitalfactory.ares.domain.station.GetLocalStationsUseCase
import com.quavinia.digitalfactory.ares.domain.station.GetNearestStationsUseCase
import com.quavinia.digitalfactory.ares.domain.station.GetStationByDeliveyPointUseCase
import com.quavinia.digitalfactory.ares.domain.station.GetStationByUicUseCase
import com.quavinia.digitalfactory.ares.domain.station.GetStationUseCase
import com.quavinia.digitalfactory.ares.domain.station.SearchStationUseCase
import com.quavinia.digitalfactory.ares.domain.station.StationLocalRepository
import com.quavinia.digitalfactory.ares.domain.station.StationRepository
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetAllCategoryByStation
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetCategoriesByMomentsUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetMomentUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetMomentsByCategoryUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetMomentsUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetPoiMapByIdUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetStationDetailsLocalUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetStationDetailsNetworkUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetVenueByIdUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.PellatroRepository
import com.quavinia.digitalfactory.ares.domain.stationDetails.SaveStationDetailsUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsLocalRepository
import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsNetworkRepository
import com.quavinia.digitalfactory.ares.domain.trackedStationNotification.GetTrackedStationByUicUseCase
import com.quavinia.digitalfactory.ares.domain.trackedStationNotification.SaveTrackedStationUseCase
import com.quavinia.digitalfactory.ares.domain.trackedStationNotification.TrackedStationRepository
import com.quavinia.digitalfactory.ares.domain.trackedTrain.DeleteTrackedTrainByStation
import com.quavinia.digitalfactory.ares.domain.trackedTrain.GetAllTrackedTrainsUseCase
import com.quavinia.digitalfactory.ares.domain.trackedTrain.GetTrackedTrainByNumberUseCase
import com.quavinia.digitalfactory.ares.domain.trackedTrain.GetTrackedTrainStatusUseCase
import com.quavinia.digitalfactory.ares.domain.trackedTrain.GetTrackedTrainUseCase
import com.quavinia.digitalfactory.ares.domain.trackedTrain.IsTrainTrackedUseCase
import com.quavinia.digitalfactory.ares.domain.trackedTrain.SaveTrackedTrainUseCase
import com.quavinia.digitalfactory.ares.domain.trackedTrain.TrackedTrainRepository
import com.quavinia.digitalfactory.ares.domain.trackedTrain.UnsaveTrackedTrainUseCase

import dagger.Module
import dagger.Provides

/**
 * The class has no fields and a public no-argument constructor, so Dagger can create the module
 * instance itself when it builds the component. Every method is a stateless factory, so the order
 * in which Dagger calls them has no effect.
 */
@Module
class UseCasesModule {

    /**
     * The use case gets its repository through the constructor. Which implementation arrives
     * depends on the component's binding for EssentialsServicesRepository, not on this method. If
     * that binding is missing, Dagger reports the error when it generates the graph, not at
     * runtime.
     */
    @Provides
    fun provideGetEssentialServicesUseCase(repository: EssentialsServicesRepository): GetEssentialsServicesUseCase {

        return GetEssentialsServicesUseCase(repository)
    }
    /**
     * PivServicesRepository is also the only dependency of provideGetTrainPivUseCase below. Both
     * use cases get whatever that binding yields, so they share one repository instance only if
     * that binding is scoped.
     */
    @Provides
    fun provideGetPivServicesUseCase(repository: PivServicesRepository): GetPivServicesUseCase {
        return GetPivServicesUseCase(repository)
    }

    /**
     * RestaurantsRepository feeds three providers here: this one, availabilities and table
     * booking. A change to its binding reaches all three at once.
     */
    @Provides
    fun provideGetStationRestaurantsUseCase(repository: RestaurantsRepository): GetStationRestaurantsUseCase{
        return GetStationRestaurantsUseCase(repository)
    }

    /**
     * This use case takes no constructor argument, so it needs no other binding in the graph. If
     * its constructor ever gains a parameter, this method needs a matching parameter and the
     * component needs a binding for that type.
     */
    @Provides
    fun provideGetRestaurantClientCountUseCase(): GetRestaurantClientsCountUseCase {
        return GetRestaurantClientsCountUseCase()
    }

    @Provides
    fun provideRestaurantAvailabilitiesUseCase(repository: RestaurantsRepository): GetRestaurantAvailabilitiesUseCase{
        return GetRestaurantAvailabilitiesUseCase(repository)
    }

    /**
     * The method is named after booking, but Dagger only uses the return type,
     * BookRestaurantTableUseCase, to match this provider.
     */
    @Provides
    fun provideRestaurantBookingUseCase(repository: RestaurantsRepository): BookRestaurantTableUseCase{
        return BookRestaurantTableUseCase(repository)
    }

    /**
     * The booking-form, client-name, client-phone and client-mail validators all need nothing from
     * the graph. Because none is scoped, each injection still gets its own fresh validator object.
     */
    @Provides
    fun provideValidateBookingFormUseCase(): ValidateBookingFormUseCase{
        return ValidateBookingFormUseCase()
    }

    @Provides
    fun provideValidateClientNameUseCase(): ValidateClientNameUseCase{
        return ValidateClientNameUseCase()
    }

    @Provides
    fun provideValidateClientPhoneUseCase(): ValidateClientPhoneUseCase{
        return ValidateClientPhoneUseCase()
    }

    @Provides
    fun provideValidateClientMailUseCase(): ValidateClientMailUseCase{
        return ValidateClientMailUseCase()
    }

    /**
     * GetShortTermInfoUseCase depends only on ShortTermInfoRepository, and no other provider in
     * this module uses that type.
     */
    @Provides
    fun provideShortTermInfoUseCase(repository: ShortTermInfoRepository): GetShortTermInfoUseCase{
        return GetShortTermInfoUseCase(repository)
    }

    /**
     * FavoritesStationsRepository feeds four providers: add, remove, is-favourite and
     * get-favourites. These are separate objects, so any favourite state they see in common has to
     * live in the repository the component supplies.
     */
    @Provides
    fun provideAddFavoriteStationUseCase(
        repository: FavoritesStationsRepository
    ): AddFavoriteStationUseCase {
        return AddFavoriteStationUseCase(repository)
    }

    @Provides
    fun provideRemoveFavoriteStationUseCase(
        repository: FavoritesStationsRepository
    ): RemoveFavoriteStationUseCase {
        return RemoveFavoriteStationUseCase(repository)
    }

    @Provides
    fun provideIsFavoriteStationUseCase(
        repository: FavoritesStationsRepository
    ): IsFavoriteStationUseCase {
        return IsFavoriteStationUseCase(repository)
    }

    /**
     * Arguments are passed by position, StationRepository first and StationLocalRepository second.
     * The two types differ, so swapping them would be a compile error. This is one of the few
     * providers that needs two bindings to resolve.
     */
    @Provides
    fun provideGetStationServiceUseCase(
        repository: StationRepository,
        localRepository: StationLocalRepository
    ): GetStationUseCase {
        return GetStationUseCase(repository, localRepository)
    }

    @Provides
    fun provideGetFavoriteStationsUseCase(
        repository: FavoritesStationsRepository
    ): GetFavoriteStationsUseCase {
        return GetFavoriteStationsUseCase(repository)
    }

    @Provides
    fun provideGetTrainPivUseCase(repository: PivServicesRepository): GetTrainPivUseCase {
        return GetTrainPivUseCase(repository)
    }

    /**
     * This provider uses the StationDetailsNetworkRepository binding. The local-details and
     * save-details providers below use a different type, StationDetailsLocalRepository, so the two
     * sides can be rebound independently.
     */
    @Provides
    fun provideGetStationsDetailsNetworkUseCase(repository: StationDetailsNetworkRepository): GetStationDetailsNetworkUseCase {
        return GetStationDetailsNetworkUseCase(repository)
    }

    @Provides
    fun provideGetStationsDetailsLocalUseCase(repository: StationDetailsLocalRepository): GetStationDetailsLocalUseCase {
        return GetStationDetailsLocalUseCase(repository)
    }

    /**
     * SaveStationDetailsUseCase and GetStationDetailsLocalUseCase both depend on
     * StationDetailsLocalRepository. Data written through one reaches the other only through
     * whatever state that repository holds.
     */
    @Provides
    fun provideSaveStationsDetailsUseCase(repository: StationDetailsLocalRepository): SaveStationDetailsUseCase {
        return SaveStationDetailsUseCase(repository)
    }

    /**
     * PoiRepository also feeds GetDepartmentByUICUseCase and GetPoisByNameUseCase further down. A
     * change to how PoiRepository is bound affects all three.
     */
    @Provides
    fun providePoiByIdUseCase(
        repository: PoiRepository
    ): GetPoiByIdUseCase {
        return GetPoiByIdUseCase(
            repository
        )
    }

    /**
     * The empty parameter list only spans several lines, and Dagger treats this provider like any
     * other with no dependencies. GetFilteredPoiUseCase is built from its no-argument constructor.
     */
    @Provides
    fun provideFilteredPoiUseCase(

    ): GetFilteredPoiUseCase {
        return GetFilteredPoiUseCase()
    }

    /**
     * GetActualTimePoiUseCase and GetFormattedHoursPoiUseCase both take no graph dependencies. Any
     * clock or formatting input they need cannot come from Dagger through these providers.
     */
    @Provides
    fun provideGetActualTimePoiUseCase(): GetActualTimePoiUseCase{
        return GetActualTimePoiUseCase()
    }

    @Provides
    fun provideGetDepartmentByUICUseCase(
        repository: PoiRepository
    ) : GetDepartmentByUICUseCase{
        return GetDepartmentByUICUseCase(repository)
    }

    @Provides
    fun provideGetFormattedHoursPoiUseCase(): GetFormattedHoursPoiUseCase{
        return GetFormattedHoursPoiUseCase()
    }
    /**
     * The method name mentions a repository, but it provides GetLocalStationsUseCase.
     * StationLocalRepository is also handed to the nearest-stations, delivery-points and
     * station-by-delivery-point providers.
     */
    @Provides
    fun provideLocalRepository(localRepository: StationLocalRepository):GetLocalStationsUseCase{
        return GetLocalStationsUseCase(localRepository)
    }

    /**
     * SearchStationUseCase has no repository dependency, so any station list it works on has to
     * reach it through its callers rather than through injection.
     */
    @Provides
    fun provideSearchStationUseCase(): SearchStationUseCase{
        return SearchStationUseCase()
    }

    @Provides
    fun provideGetAdsServicesUseCase(repo: AdsServicesRepository): GetAdsServicesUseCase{
        return GetAdsServicesUseCase(repo)
    }

    /**
     * The body is written on one line but does the same as the other providers: it builds one
     * GetNearestStationsUseCase from the injected StationLocalRepository.
     */
    @Provides
    fun provideGetNearestStationsUseCase(
        localRepository: StationLocalRepository
    ): GetNearestStationsUseCase{ return GetNearestStationsUseCase(localRepository)}

    /**
     * AppVersionsServicesRepository is used only by this provider in this module.
     */
    @Provides
    fun provideGetAppVersionsServicesUseCase(appVersionsRepository: AppVersionsServicesRepository): GetAppVersionsServicesUseCase {
        return GetAppVersionsServicesUseCase(appVersionsRepository)
    }


    /**
     * StartupNetworkRepository feeds two providers: this one and GetStationsFromRepoUseCase.
     * StartupLocalRepository feeds six: update stream version, stations-list-empty, save stream
     * version, save stream version on shared, save station to database and save favourite station.
     * Dagger imposes no call order among these startup use cases, so any sequencing is up to their
     * callers.
     */
    @Provides
    fun provideLoadStreamVersionUseCase(startupNetworkRepository: StartupNetworkRepository) : LoadStreamVersionUseCase {
        return LoadStreamVersionUseCase(startupNetworkRepository)
    }

    @Provides
    fun provideUpdateStationStreamVersionUseCase(startupLocalRepository: StartupLocalRepository) : UpdateStationStreamVersionUseCase {
        return UpdateStationStreamVersionUseCase(startupLocalRepository)
    }

    /**
     * The empty-list check is built from the same StartupLocalRepository type as the save
     * providers. Whether it sees data they saved depends on whether that binding shares its state.
     */
    @Provides
    fun provideStationsListEmptyUseCase(startupLocalRepository: StartupLocalRepository) : StationsListEmptyUseCase {
        return StationsListEmptyUseCase(startupLocalRepository)
    }

    @Provides
    fun provideSaveStreamVersionUseCase(startupLocalRepository: StartupLocalRepository) : SaveStreamVersionUseCase {
        return SaveStreamVersionUseCase(startupLocalRepository)
    }

    @Provides
    fun provideSaveStreamVersionOnSharedUseCase(startupLocalRepository: StartupLocalRepository) : SaveStreamVersionOnSharedUseCase {
        return SaveStreamVersionOnSharedUseCase(startupLocalRepository)
    }

    /**
     * TrackedTrainRepository is the only dependency of eight providers: get, save, unsave,
     * is-tracked, get-all, by-number, status and delete-by-station. Rebinding that type changes
     * every tracked-train use case together.
     */
    @Provides
    fun provideGetTrackedTrainUseCase(trainRepository: TrackedTrainRepository): GetTrackedTrainUseCase{
        return GetTrackedTrainUseCase(trainRepository)
    }

    @Provides
    fun provideSaveTrackedTrainUseCase(trainRepository: TrackedTrainRepository): SaveTrackedTrainUseCase {
        return SaveTrackedTrainUseCase(trainRepository)
    }

    @Provides
    fun provideUnsaveTrackedTrainUseCase(trainRepository: TrackedTrainRepository): UnsaveTrackedTrainUseCase {
        return UnsaveTrackedTrainUseCase(trainRepository)
    }

    @Provides
    fun provideIsTrainTrackedUseCase(
        trainRepository: TrackedTrainRepository
    ): IsTrainTrackedUseCase {
        return IsTrainTrackedUseCase(trainRepository)
    }

    @Provides
    fun provideGetAllTrackedTrainsUseCase(
        trainRepository: TrackedTrainRepository
    ): GetAllTrackedTrainsUseCase {
        return GetAllTrackedTrainsUseCase(trainRepository)
    }

    /**
     * This method name has no UseCase suffix, but the binding is keyed by its return type,
     * GetTrackedTrainByNumberUseCase, so injection sites are not affected.
     */
    @Provides
    fun provideGetTrackedTrainByNumber(
        trainRepository: TrackedTrainRepository
    ): GetTrackedTrainByNumberUseCase {
        return GetTrackedTrainByNumberUseCase(trainRepository)
    }

    @Provides
    fun provideGetTrackedTrainStatus(
        trainRepository: TrackedTrainRepository
    ): GetTrackedTrainStatusUseCase {
        return GetTrackedTrainStatusUseCase(trainRepository)
    }

    /**
     * DeleteTrackedTrainByStation is built the same way as the other tracked-train use cases, from
     * TrackedTrainRepository alone, even though its type name has no UseCase suffix.
     */
    @Provides
    fun provideDeleteTrackedTrainByStation(
        trainRepository: TrackedTrainRepository
    ): DeleteTrackedTrainByStation {
        return DeleteTrackedTrainByStation(trainRepository)
    }

    /**
     * StationDetailsLocalRepository feeds six providers in this module: local details, save
     * details, moments, moments by category, single moment and all categories by station.
     */
    @Provides
    fun provideGetMomentsUseCase(stationDetailsLocalRepository: StationDetailsLocalRepository): GetMomentsUseCase{
        return GetMomentsUseCase(stationDetailsLocalRepository)
    }

    /**
     * The "provides" prefix and the lower-case letters in this method name make no difference to
     * Dagger, which matches the binding by its return type, GetPoisByNameUseCase.
     */
    @Provides
    fun providesGetPoisBynameuseCase(poiRepository: PoiRepository): GetPoisByNameUseCase{
        return GetPoisByNameUseCase(poiRepository)
    }

    @Provides
    fun provideGetMomentsByCategoryUseCase(stationDetailsLocalRepository: StationDetailsLocalRepository): GetMomentsByCategoryUseCase{
        return GetMomentsByCategoryUseCase(stationDetailsLocalRepository)
    }

    @Provides
    fun provideGetMomentUseCase(stationDetailsLocalRepository: StationDetailsLocalRepository): GetMomentUseCase {
        return GetMomentUseCase(stationDetailsLocalRepository)
    }

    /**
     * GetCategoriesByMomentsUseCase takes no repository, unlike the other moment use cases around
     * it. Any moments it works on have to be passed in by its callers.
     */
    @Provides
    fun provideGetCategoriesByMomentsUseCaseUseCase(): GetCategoriesByMomentsUseCase{
        return GetCategoriesByMomentsUseCase()
    }

    /**
     * MealsRepository is shared by this provider and provideGetMealDetailsUseCase. Both use cases
     * get whatever instance that binding yields.
     */
    @Provides
    fun provideGetAllMealsUseCase(repository: MealsRepository): GetAllMealsUseCase {
        return GetAllMealsUseCase(repository)
    }

    /**
     * The mail, phone, login and registration validators need no dependencies. They are distinct
     * from the restaurant client validators above even where their purposes look alike, because
     * each has its own type and binding.
     */
    @Provides
    fun provideValidateMailUseCase(): ValidateMailUseCase{
        return ValidateMailUseCase()
    }

    @Provides
    fun provideValidatePhoneUseCase(): ValidatePhoneUseCase{
        return ValidatePhoneUseCase()
    }

    @Provides
    fun provideValidateLoginUseCase(): ValidateLoginUseCase{
        return ValidateLoginUseCase()
    }

    @Provides
    fun provideValidateRegistrationUseCase(): ValidateRegistrationUseCase{
        return ValidateRegistrationUseCase()
    }

    @Provides
    fun provideGetMealDetailsUseCase(mealsRepository: MealsRepository): GetMealDetailsUseCase{
        return GetMealDetailsUseCase(mealsRepository)
    }

    /**
     * IAuthenticationRepository feeds four providers: login, register, authentication state and
     * reset password. Login state seen by GetAuthenticationStateUseCase can only come from that
     * shared repository, since the use cases are separate objects.
     */
    @Provides
    fun provideLoginUseCase(
        repository: IAuthenticationRepository
    ): LoginUseCase {
        return LoginUseCase(repository)
    }

    @Provides
    fun provideRegisterUseCase(
        repository: IAuthenticationRepository
    ): RegisterUseCase {
        return RegisterUseCase(repository)
    }

    @Provides
    fun provideAuthenticationState(
        repository: IAuthenticationRepository
    ): GetAuthenticationStateUseCase {
        return GetAuthenticationStateUseCase(repository)
    }

    /**
     * The method name refers to creating an order, but the binding it adds is PostOrderUseCase,
     * built on IOrderPaymentRepository.
     */
    @Provides
    fun provideCreateOrderUseCase(repository: IOrderPaymentRepository): PostOrderUseCase{
        return PostOrderUseCase(repository)
    }

    @Provides
    fun provideResetPasswordUseCase(repository: IAuthenticationRepository): ResetPasswordUseCase{
        return ResetPasswordUseCase(repository)
    }

    @Provides
    fun provideDaysUseCase(repository: DaysRepository): GetAllDaysUseCase{
        return GetAllDaysUseCase(repository)
    }

    /**
     * This provider combines the preorder DeliveryPointsRepository with the station
     * StationLocalRepository and passes them in that order. Both bindings must exist for the graph
     * to build.
     */
    @Provides
    fun provideDeliveryPointUseCase(
        repository: DeliveryPointsRepository,
        stationRepository : StationLocalRepository
    ): GetDeliveryPointsUseCase {
        return GetDeliveryPointsUseCase(repository, stationRepository)
    }

    @Provides
    fun provideGetOrderStatusUseCase(repository: IOrderStatusRepository): GetOrderStatusUseCase{
        return GetOrderStatusUseCase(repository)
    }

    /**
     * Dagger resolves this argument by its declared type, StartupLocalRepository. The parameter
     * name has no effect on which binding is supplied. The same applies to
     * provideSaveFavoriteStationUseCase below.
     */
    @Provides
    fun provideSaveStationTOLocalUseCase( startupNetworkRepository: StartupLocalRepository): SaveStationToDataBaseUseCase{
        return SaveStationToDataBaseUseCase(startupNetworkRepository)
    }
    /**
     * Here the parameter really is a StartupNetworkRepository, so this use case and
     * LoadStreamVersionUseCase draw on the same binding.
     */
    @Provides
    fun provideGetStationsFromRepoUseCase( startupNetworkRepository: StartupNetworkRepository): GetStationsFromRepoUseCase{
        return GetStationsFromRepoUseCase(startupNetworkRepository)
    }

    @Provides
    fun provideSaveFavoriteStationUseCase( startupNetworkRepository: StartupLocalRepository): SaveFavoriteStationUseCase{
        return SaveFavoriteStationUseCase(startupNetworkRepository)
    }

    @Provides
    fun provideGetCurrentOrderDetailsUseCase(repository: IOrderDetailsRepository): GetCurrentOrderDetailsUseCase{
        return GetCurrentOrderDetailsUseCase(repository)
    }

    /**
     * The method name mentions an account, and the binding it adds is GetAccountUseCase, built
     * from AccountBimRepository.
     */
    @Provides
    fun provideGetAccountBimUseCase(repo: AccountBimRepository): GetAccountUseCase {
        return GetAccountUseCase(repo)
    }

    /**
     * The return type's spelling is used exactly as declared. Injection sites must ask for
     * GetStationByDeliveyPointUseCase under that same name, or Dagger finds no binding.
     */
    @Provides
    fun provideGetStationByDeliveryPointUseCase(repository: StationLocalRepository): GetStationByDeliveyPointUseCase {
        return GetStationByDeliveyPointUseCase(repository)
    }

    @Provides
    fun provideGetOrdersHistoryUseCase(repository: IOrderHistoryRepository): GetOrdersHistoryUseCase{
        return GetOrdersHistoryUseCase(repository)
    }

    /**
     * ILogOutRepository backs both LogOutUseCase and GetIsConnectedUseCase, so the connection
     * state and the logout action come from the same repository type.
     */
    @Provides
    fun provideLogOutUseCase(repository: ILogOutRepository): LogOutUseCase{
        return LogOutUseCase(repository)
    }

    @Provides
    fun provideGetIsConnectedUseCase(repository: ILogOutRepository): GetIsConnectedUseCase{
        return GetIsConnectedUseCase(repository)
    }

    /**
     * ChatBotRepository is the only dependency of nine providers: bot enabled, reconnect, restart
     * conversation, send action, send message, start conversation, start web socket, send event
     * and treat received message. Any ordering between opening the socket and sending is left to
     * the callers, since the providers impose none.
     */
    @Provides
    fun provideGetIsBotEnabled(
        repository: ChatBotRepository
    ): GetChatBotEnabledUseCase {
        return GetChatBotEnabledUseCase(repository)
    }

    @Provides
    fun provideReconnectUseCase(
        repository: ChatBotRepository
    ): ReconnectUseCase {
        return ReconnectUseCase(repository)
    }

    @Provides
    fun provideRestartConversationUseCase(
        repository: ChatBotRepository
    ): RestartConversationUseCase {
        return RestartConversationUseCase(repository)
    }

    @Provides
    fun provideSendMessageActionUseCase(
        repository: ChatBotRepository
    ): SendMessageActionUseCase {
        return SendMessageActionUseCase(repository)
    }

    @Provides
    fun provideSendMessageUseCase(repository: ChatBotRepository): SendMessageUseCase{
        return SendMessageUseCase(repository)
    }

    @Provides
    fun provideStartConversationUseCase(repository: ChatBotRepository): StartConversationUseCase{
        return StartConversationUseCase(repository)
    }

    @Provides
    fun provideStartWebSocketUseCase(repository: ChatBotRepository): StartWebSocketUseCase{
        return StartWebSocketUseCase(repository)
    }

    @Provides
    fun provideSendMessageEventUseCase(
        repository: ChatBotRepository
    ): SendMessageEventUseCase {
        return SendMessageEventUseCase(repository)
    }

    /**
     * Despite its generic name, this method provides TreatMessageReceivedUseCase, and Dagger keys
     * it by that return type. Adding another provider with this return type in the same component
     * would be a duplicate-binding error.
     */
    @Provides
    fun provideRepository(repository: ChatBotRepository): TreatMessageReceivedUseCase{
        return TreatMessageReceivedUseCase(repository)
    }

    /**
     * GetStationByUicUseCase takes only StationRepository, unlike GetStationUseCase above, which
     * also takes StationLocalRepository.
     */
    @Provides
    fun provideGetStationByUicUseCase(
        repository: StationRepository
    ): GetStationByUicUseCase {
        return GetStationByUicUseCase(repository)
    }

    /**
     * GetVenueByIdUseCase and GetPoiMapByIdUseCase both need a PellatroRepository binding in the
     * same component. Without it, the graph fails to compile.
     */
    @Provides
    fun provideGetVenueByIdUseCase(
        repository: PellatroRepository
    ): GetVenueByIdUseCase {
        return GetVenueByIdUseCase(repository)
    }

    @Provides
    fun provideGetPoiMapByIdUseCase(
        repository: PellatroRepository
    ): GetPoiMapByIdUseCase {
        return GetPoiMapByIdUseCase(repository)
    }

    /**
     * GetAllCategoryByStation is built from StationDetailsLocalRepository, like the moment use
     * cases, even though its type name has no UseCase suffix.
     */
    @Provides
    fun provideGetAllCategoryByStation(
        stationDetailsLocalRepository: StationDetailsLocalRepository
    ): GetAllCategoryByStation {
        return GetAllCategoryByStation(stationDetailsLocalRepository)
    }

    /**
     * EssentialsPageContentRepository is a separate binding from the EssentialsServicesRepository
     * used at the top of this class, so the two essentials use cases can be backed by different
     * sources.
     */
    @Provides
    fun provideGetEssentialPageContentUseCase(
        essentialsPageContentRepository: EssentialsPageContentRepository
    ): GetEssentialsPageContentUseCase {
        return GetEssentialsPageContentUseCase(essentialsPageContentRepository)
    }

    /**
     * TrackedStationRepository is shared by the save and get-by-UIC tracked-station providers. It
     * is a different type from TrackedTrainRepository, so station and train tracking are bound
     * independently.
     */
    @Provides
    fun provideSaveTrackedStationUseCase(
        trackedStationRepository: TrackedStationRepository
    ): SaveTrackedStationUseCase {
        return SaveTrackedStationUseCase(trackedStationRepository)
    }

    @Provides
    fun provideGetTrackedStationByUIC(
        trackedStationRepository: TrackedStationRepository
    ): GetTrackedStationByUicUseCase {
        return GetTrackedStationByUicUseCase(trackedStationRepository)
    }

    /**
     * NotificationHubRepository backs both the get-tags and the save-and-get-tags providers. Tags
     * saved by one are visible to the other only through that repository's state.
     */
    @Provides
    fun provideGetAllTagsAvailableUseCase(
        repository: NotificationHubRepository
    ): GetAllTagsAvailableUseCase {
        return GetAllTagsAvailableUseCase(repository)
    }

    @Provides
    fun provideSaveAndGetAllTagsAvailableUseCase(
        repository: NotificationHubRepository
    ): SaveAndGetAllTagsAvailableUseCase {
        return SaveAndGetAllTagsAvailableUseCase(repository)
    }
    /**
     * BannerRepository is used only by this provider, which is the last binding in the module.
     */
    @Provides
    fun provideGetAllBannerUseCase(
        repository: BannerRepository
    ): GetAllBannerUseCase {
        return GetAllBannerUseCase(repository)
    }

}
