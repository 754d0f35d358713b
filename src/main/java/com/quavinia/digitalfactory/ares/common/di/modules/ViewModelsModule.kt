/*
 * Builds each screen's view model for a Dagger graph, handing it the domain use cases, preferences
 * or string-resource helper its constructor takes. Dagger matches every provider parameter by type
 * against bindings in the same component, and the graph fails to compile if one is missing. It
 * then calls the method and binds the inferred return type, which is the concrete class
 * constructed. Every provider except the restaurant booking one is unscoped, so each injection
 * site gets a fresh instance. The module holds no state and needs no call order, since Dagger
 * decides when each method runs.
 */
package com.quavinia.digitalfactory.ares.common.di.modules

import android.content.SharedPreferences

import com.quavinia.digitalfactory.ares.domain.adBanner.GetAllBannerUseCase
import com.quavinia.digitalfactory.ares.domain.ads.GetAdsServicesUseCase
import com.quavinia.digitalfactory.ares.domain.appversions.GetAppVersionsServicesUseCase
import com.quavinia.digitalfactory.ares.domain.chatBot.GetChatBotEnabledUseCase
import com.quavinia.digitalfactory.ares.domain.chatBot.ReconnectUseCase
import com.quavinia.digitalfactory.ares.domain.chatBot.RestartConversationUseCase
import com.quavinia.digitalfactory.ares.domain.chatBot.SendMessageActionUseCase
import com.quavinia.digitalfactory.ares.domain.chatBot.SendMessageEventUseCase
import com.quavinia.digitalfactory.ares.domain.chatBot.SendMessageUseCase
import com.quavinia.digitalfactory.ares.domain.chatBot.StartConversationUseCase
import com.quavinia.digitalfactory.ares.domain.chatBot.StartWebSocketUseCase
import com.quavinia.digitalfactory.ares.domain.chatBot.TreatMessageReceivedUseCase
import com.quavinia.digitalfactory.ares.domain.favorites.AddFavoriteStationUseCase
import com.quavinia.digitalfactory.ares.domain.favorites.GetFavoriteStationsUseCase
import com.quavinia.digitalfactory.ares.domain.favorites.IsFavoriteStationUseCase
import com.quavinia.digitalfactory.ares.domain.favorites.RemoveFavoriteStationUseCase
import com.quavinia.digitalfactory.ares.domain.levelPoi.GetPoisByNameUseCase
import com.quavinia.digitalfactory.ares.domain.notficationHub.GetAllTagsAvailableUseCase
import com.quavinia.digitalfactory.ares.domain.notficationHub.SaveAndGetAllTagsAvailableUseCase
import com.quavinia.digitalfactory.ares.domain.piv.GetPivServicesUseCase
import com.quavinia.digitalfactory.ares.domain.piv.GetTrainPivUseCase
import com.quavinia.digitalfactory.ares.domain.poiDetails.GetActualTimePoiUseCase
import com.quavinia.digitalfactory.ares.domain.poiDetails.GetDepartmentByUICUseCase
import com.quavinia.digitalfactory.ares.domain.poiDetails.GetFormattedHoursPoiUseCase
import com.quavinia.digitalfactory.ares.domain.poiDetails.GetPoiByIdUseCase
import com.quavinia.digitalfactory.ares.domain.poiSearch.GetFilteredPoiUseCase
import com.quavinia.digitalfactory.ares.domain.restaurants.BookRestaurantTableUseCase
import com.quavinia.digitalfactory.ares.domain.restaurants.GetRestaurantAvailabilitiesUseCase
import com.quavinia.digitalfactory.ares.domain.restaurants.GetRestaurantClientsCountUseCase
import com.quavinia.digitalfactory.ares.domain.restaurants.GetStationRestaurantsUseCase
import com.quavinia.digitalfactory.ares.domain.restaurants.ValidateBookingFormUseCase
import com.quavinia.digitalfactory.ares.domain.restaurants.ValidateClientMailUseCase
import com.quavinia.digitalfactory.ares.domain.restaurants.ValidateClientNameUseCase
import com.quavinia.digitalfactory.ares.domain.restaurants.ValidateClientPhoneUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.GetAccountUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.GetAllMealsUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.GetMealDetailsUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.GetAuthenticationStateUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.LoginUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.RegisterUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.ResetPasswordUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.ValidateLoginUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.ValidateMailUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.ValidatePhoneUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.ValidateRegistrationUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.days.GetAllDaysUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.deliveryPoints.GetDeliveryPointsUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.orders.GetOrdersHistoryUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.payment.PostOrderUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.recap.GetOrderStatusUseCase
import com.quavinia.digitalfactory.ares.domain.shortTermInformations.GetShortTermInfoUseCase
import com.quavinia.digitalfactory.ares.domain.startup.GetStationsFromRepoUseCase
import com.quavinia.digitalfactory.ares.domain.startup.LoadStreamVersionUseCase
import com.quavinia.digitalfactory.ares.domain.startup.SaveFavoriteStationUseCase
import com.quavinia.digitalfactory.ares.domain.startup.SaveStationToDataBaseUseCase
import com.quavinia.digitalfactory.ares.domain.startup.SaveStreamVersionOnSharedUseCase
import com.quavinia.digitalfactory.ares.domain.startup.StationsListEmptyUseCase
import com.quavinia.digitalfactory.ares.domain.startup.UpdateStationStreamVersionUseCase
import com.quavinia.digitalfactory.ares.domain.station.GetLocalStationsUseCase
import com.quavinia.digitalfactory.ares.domain.station.GetNearestStationsUseCase
import com.quavinia.digitalfactory.ares.domain.station.GetStationByDeliveyPointUseCase
import com.quavinia.digitalfactory.ares.domain.station.GetStationByUicUseCase
import com.quavinia.digitalfactory.ares.domain.station.SearchStationUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetAllCategoryByStation
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetCategoriesByMomentsUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetMomentUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetMomentsByCategoryUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetMomentsUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetPoiMapByIdUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetStationDetailsLocalUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetStationDetailsNetworkUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetVenueByIdUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.SaveStationDetailsUseCase
import com.quavinia.digitalfactory.ares.domain.trackedTrain.DeleteTrackedTrainByStation
import com.quavinia.digitalfactory.ares.domain.trackedTrain.GetTrackedTrainStatusUseCase
import com.quavinia.digitalfactory.ares.domain.trackedTrain.GetTrackedTrainUseCase
import com.quavinia.digitalfactory.ares.domain.trackedTrain.IsTrainTrackedUseCase
import com.quavinia.digitalfactory.ares.domain.trackedTrain.SaveTrackedTrainUseCase
import com.quavinia.digitalfactory.ares.domain.trackedTrain.UnsaveTrackedTrainUseCase
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.Resources
import com.quavinia.digitalfactory.ares.presentation.ui.ads.AdsViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.ChatBotManager
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.ChatBotViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.deepLink.DeepLinkViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.detailsStation.StationDetailsViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.discover.DiscoverViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.discover.moments.MomentsViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.discover.poi.MomentPoiViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.booking.RestaurantBookingViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.confirmation.RestaurantConfirmationViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.recap.BookingRecapViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.favorites.FavoriteStationsViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.levelPoi.LevelPoiViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PoiDetailsViewModelImpl
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.searchByPoi.SearchByPoiViewModelImpl
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.userNavigationMap.NavigationPagerViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.poiSearch.POISearchViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.poibycategory.PoiByCategoryViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.forgottenPassword.ForgottenPasswordViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.login.LoginViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.register.RegisterViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.ordersHistory.OrdersHistoryViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.payment.PaymentViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.DetailsMealViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.PreOrderListViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.contactClient.ContactClientViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.recap.OrderRecapViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.settings.SettingViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.splashScreen.StartupViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.station.nearest.NearestStationsViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.station.search.SearchStationViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.trains.arrivals.PivArrivalsViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.trains.departures.PivDeparturesViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.trains.details.TrainDetailViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.trains.filterDetails.FilterDetailsViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.trains.stationShortTermInfo.ShortInfoViewModel

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * Module providing the different view models with their dependencies
 *
 */
@Module
class ViewModelsModule {

    /**
     * Unscoped, so each injection gets a new departures view model. Resources here is the app's
     * own helper imported from the presentation tools package, not Android's class. The same two
     * dependency types go to the arrivals and filter-details providers.
     */
    @Provides
    fun providePivDeparturesViewModel(
        getPivServicesUseCase: GetPivServicesUseCase,
        resources: Resources
    ) = PivDeparturesViewModel(
        getPivServicesUseCase, resources
    )

    /**
     * Same wiring and argument order as the departures provider; only the class constructed
     * differs. A change to either dependency's binding therefore reaches departures, arrivals and
     * filter details together.
     */
    @Provides
    fun providePivArrivalsViewModel(
        getPivServicesUseCase: GetPivServicesUseCase,
        resources: Resources
    ) = PivArrivalsViewModel(
        getPivServicesUseCase, resources
    )

    @Provides
    @Singleton
    fun provideBookingViewModel(
        getRestaurantClientsCountUseCase: GetRestaurantClientsCountUseCase,
        getStationRestaurantsUseCase: GetStationRestaurantsUseCase,
        getRestaurantAvailabilitiesUseCase: GetRestaurantAvailabilitiesUseCase,
    ) = RestaurantBookingViewModel(
            getRestaurantClientsCountUseCase,
            getStationRestaurantsUseCase,
            getRestaurantAvailabilitiesUseCase,
        )

    /**
     * Unscoped, so the confirmation view model shares no instance with the singleton booking view
     * model. Both request GetStationRestaurantsUseCase, and whether they get the same use case
     * object depends on that binding's own scope. The six arguments are passed in the declared
     * order.
     */
    @Provides
    fun provideBookingConfirmationViewModel(
        bookRestaurantTableUseCase: BookRestaurantTableUseCase,
        validateBookingFormUseCase: ValidateBookingFormUseCase,
        getStationRestaurantsUseCase: GetStationRestaurantsUseCase,
        validateClientNameUseCase: ValidateClientNameUseCase,
        validateClientPhoneUseCase: ValidateClientPhoneUseCase,
        validateClientMailUseCase: ValidateClientMailUseCase,
    ) = RestaurantConfirmationViewModel(
        bookRestaurantTableUseCase,
        validateBookingFormUseCase,
        getStationRestaurantsUseCase,
        validateClientNameUseCase,
        validateClientPhoneUseCase,
        validateClientMailUseCase,
    )

    /**
     * Needs only the station restaurants use case. Like the confirmation provider, it creates a
     * new recap view model for each injection.
     */
    @Provides
    fun provideBookingRecapViewModel(
        getStationRestaurantsUseCase: GetStationRestaurantsUseCase,
    ) = BookingRecapViewModel(
        getStationRestaurantsUseCase
    )

    /**
     * Pairs the short-term information use case with the app's Resources helper. Both are passed
     * positionally in the declared order.
     */
    @Provides
    fun provideShortInfoViewModel(
        getShortTermInfoUseCase: GetShortTermInfoUseCase,
        resources: Resources
    ) = ShortInfoViewModel(
        getShortTermInfoUseCase, resources
    )

    /**
     * Passes five use cases positionally in the declared order. GetStationDetailsNetworkUseCase
     * and SaveStationDetailsUseCase are also required by the chat bot provider, so both providers
     * depend on the same two bindings.
     */
    @Provides
    fun provideStationDetailsViewModel(
        getStationDetailsNetworkUseCase: GetStationDetailsNetworkUseCase,
        getStationDetailsLocalUseCase: GetStationDetailsLocalUseCase,
        saveStationDetailsUseCase: SaveStationDetailsUseCase,
        getPoiByIdUseCase: GetPoiByIdUseCase,
        getVenueByIdUseCase: GetVenueByIdUseCase
    ) = StationDetailsViewModel(
        getStationDetailsNetworkUseCase,
        getStationDetailsLocalUseCase,
        saveStationDetailsUseCase,
        getPoiByIdUseCase,
        getVenueByIdUseCase
    )

    /**
     * Four favorite-station use cases, passed in the order they are declared.
     * GetFavoriteStationsUseCase is also a dependency of the startup provider.
     */
    @Provides
    fun provideFavoriteStationViewModel(
        addFavoriteStationUseCase: AddFavoriteStationUseCase,
        removeFavoriteStationUseCase: RemoveFavoriteStationUseCase,
        isFavoriteStationUseCase: IsFavoriteStationUseCase,
        getFavoriteStationsUseCase: GetFavoriteStationsUseCase
    ) = FavoriteStationsViewModel(
        addFavoriteStationUseCase,
        removeFavoriteStationUseCase,
        isFavoriteStationUseCase,
        getFavoriteStationsUseCase
    )

    /**
     * The return type is inferred from the constructor call, so this binds the concrete
     * PoiDetailsViewModelImpl. A request for any supertype is not satisfied by this method. The
     * parameter getDepartmentByUIC is typed GetDepartmentByUICUseCase, and Dagger goes by that
     * type alone; the name has no effect on resolution.
     */
    @Provides
    fun providePoiDetailsViewModel(
        getPoiByIdUseCase: GetPoiByIdUseCase,
        getFormattedHoursPoiUseCase: GetFormattedHoursPoiUseCase,
        getDepartmentByUIC: GetDepartmentByUICUseCase,
        getActualTimePoiUseCase: GetActualTimePoiUseCase,
        getVenueByIdUseCase: GetVenueByIdUseCase,
        getPoiMapByIdUseCase: GetPoiMapByIdUseCase,
        androidResources: Resources
    ) = PoiDetailsViewModelImpl(
        getPoiByIdUseCase,
        getFormattedHoursPoiUseCase,
        getDepartmentByUIC,
        getActualTimePoiUseCase,
        getVenueByIdUseCase,
        getPoiMapByIdUseCase,
        androidResources
    )

    /**
     * Passes the filtered-POI use case first and the local station details use case second. The
     * search-by-POI provider below takes the same two types in the opposite order, so each
     * constructor call must follow its own class's signature.
     */
    @Provides
    fun providePOISearchViewModel(
        getFilteredPoiUseCase: GetFilteredPoiUseCase,
        getStationDetailsLocalUseCase: GetStationDetailsLocalUseCase
    ) = POISearchViewModel(
        getFilteredPoiUseCase,
        getStationDetailsLocalUseCase
    )

    /**
     * Also needs SharedPreferences, which must have exactly one binding in the component. As with
     * the POI details provider, the bound type is the concrete Impl class.
     */
    @Provides
    fun provideSearchByPoiViewModelImpl(
        getStationDetailsLocalUseCase: GetStationDetailsLocalUseCase,
        getFilteredPoiUseCase: GetFilteredPoiUseCase,
        sharedPreferences: SharedPreferences
    ) = SearchByPoiViewModelImpl(
        getStationDetailsLocalUseCase,
        getFilteredPoiUseCase,
        sharedPreferences
    )

    /**
     * Has a single dependency: the local station details use case, also requested by the discover,
     * POI search, search-by-POI and station details providers.
     */
    @Provides
    fun providePoiByCategoryViewModel(
        getStationDetailsLocalUseCase: GetStationDetailsLocalUseCase,
    ) = PoiByCategoryViewModel(
        getStationDetailsLocalUseCase
    )

    /**
     * Mirrors the category provider: one local station details use case and a new view model for
     * each request.
     */
    @Provides
    fun provideDiscoverViewModel(
        getStationDetailsLocalUseCase: GetStationDetailsLocalUseCase,
    ) = DiscoverViewModel(
        getStationDetailsLocalUseCase
    )

    /**
     * The constructor call passes getTrackedTrainStatusUseCase before deleteTrackedTrainByStation,
     * the reverse of this method's parameter list. Dagger fills parameters by type, so only the
     * order inside the constructor call has to match TrainDetailViewModel. Although the method
     * name says Piv details, the bound type is TrainDetailViewModel, and injection sites must
     * request that type.
     */
    @Provides
    fun providePivDetailsViewModel(
        useCase: GetTrainPivUseCase,
        saveTrackedTrainUseCase: SaveTrackedTrainUseCase,
        unsaveTrackedTrainUseCase: UnsaveTrackedTrainUseCase,
        isTrainTrackedUseCase: IsTrainTrackedUseCase,
        getAllTagsAvailableUseCase: GetAllTagsAvailableUseCase,
        deleteTrackedTrainByStation: DeleteTrackedTrainByStation,
        getTrackedTrainStatusUseCase: GetTrackedTrainStatusUseCase,

        resources: Resources
    ) = TrainDetailViewModel(
        useCase,
        saveTrackedTrainUseCase,
        unsaveTrackedTrainUseCase,
        isTrainTrackedUseCase,
        getAllTagsAvailableUseCase,
        getTrackedTrainStatusUseCase,
        deleteTrackedTrainByStation,
        resources
    )

    /**
     * Has no dependencies: Dagger calls the no-argument constructor on every request, so each
     * injection site gets its own pager view model.
     */
    @Provides
    fun provideNavigationPagerViewModel() =
        NavigationPagerViewModel()

    /**
     * The parameter getAllStationsUseCase has type GetLocalStationsUseCase, and Dagger resolves it
     * by that type. GetChatBotEnabledUseCase is also injected into the deep link view model.
     */
    @Provides
    fun provideSearchStationViewModel(
        searchStationUseCase: SearchStationUseCase,
        getAllStationsUseCase: GetLocalStationsUseCase,
        getChatBotEnabledUseCase: GetChatBotEnabledUseCase
    ) = SearchStationViewModel(
        searchStationUseCase,
        getAllStationsUseCase,
        getChatBotEnabledUseCase
    )

    /**
     * This binds AdsViewModel, not a use case, because Dagger keys on the return type and ignores
     * the method name. A second method returning AdsViewModel in the same component would be a
     * duplicate binding and fail compilation.
     */
    @Provides
    fun provideGetAdsServicesUseCase(
        getAdsServicesUseCase: GetAdsServicesUseCase, sharedPreferences: SharedPreferences
    ) = AdsViewModel(getAdsServicesUseCase, sharedPreferences)

    /**
     * Takes one use case and creates a new nearest-stations view model per injection.
     */
    @Provides
    fun provideNearestStationsViewModel(
        getNearestStationsUseCase: GetNearestStationsUseCase,
    ) = NearestStationsViewModel(
        getNearestStationsUseCase
    )

    /**
     * Passes nine use cases positionally in the declared order. The parameter named
     * addFavoriteStationUseCase is typed SaveFavoriteStationUseCase, not
     * AddFavoriteStationUseCase, so it resolves to a different binding from the one the favorites
     * provider receives. Renaming the parameter would not change what Dagger injects.
     */
    @Provides
    fun provideStartupViewModel(
        getAppVersionsServicesUseCase: GetAppVersionsServicesUseCase,
        loadStreamVersionUseCase: LoadStreamVersionUseCase,
        updateStationStreamVersionUseCase: UpdateStationStreamVersionUseCase,
        saveStreamVersionOnSharedUseCase: SaveStreamVersionOnSharedUseCase,
        getStationsFromRepoUseCase: GetStationsFromRepoUseCase,
        saveStationToDataBaseUseCase: SaveStationToDataBaseUseCase,
        getFavoriteStationsUseCase: GetFavoriteStationsUseCase,
        addFavoriteStationUseCase: SaveFavoriteStationUseCase,
        stationsListEmptyUseCase: StationsListEmptyUseCase,
    ) = StartupViewModel(
        getAppVersionsServicesUseCase,
        loadStreamVersionUseCase,
        updateStationStreamVersionUseCase,
        saveStreamVersionOnSharedUseCase,
        getStationsFromRepoUseCase,
        saveStationToDataBaseUseCase,
        getFavoriteStationsUseCase,
        addFavoriteStationUseCase,
        stationsListEmptyUseCase,
    )

    /**
     * Passes five dependencies in the declared order. GetAllCategoryByStation is used under the
     * type name it has, and that type name is what Dagger matches.
     */
    @Provides
    fun provideMomentsViewModel(
        getMomentsUseCase: GetMomentsUseCase,
        getMomentsByCategoryUseCase: GetMomentsByCategoryUseCase,
        getAllCategoryByStation: GetAllCategoryByStation,
        getAllBannerUseCase: GetAllBannerUseCase,
        getCategoriesByMomentsUseCase: GetCategoriesByMomentsUseCase
    ) = MomentsViewModel(
        getMomentsUseCase,
        getMomentsByCategoryUseCase,
        getAllCategoryByStation,
        getAllBannerUseCase,
        getCategoriesByMomentsUseCase
    )

    /**
     * Has a single use case and is unscoped, so each request yields a new level POI view model.
     */
    @Provides
    fun provideLevelPoiViewModel(
        getPoisByNameUseCase: GetPoisByNameUseCase,
    ) = LevelPoiViewModel(
        getPoisByNameUseCase
    )

    /**
     * Has a single moment use case and builds a new view model on each request.
     */
    @Provides
    fun provideMomentPoiViewModel(
        getMomentUseCase: GetMomentUseCase,
    ) = MomentPoiViewModel(
        getMomentUseCase
    )

    /**
     * Passes three dependencies in the declared order on one line: meals, days, then delivery
     * points.
     */
    @Provides
    fun providePreOrderListViewModel(
        getAllMealsUseCase: GetAllMealsUseCase,
        getAllDaysUseCase: GetAllDaysUseCase,
        getDeliveryPointsUseCase: GetDeliveryPointsUseCase
    ) = PreOrderListViewModel(getAllMealsUseCase, getAllDaysUseCase, getDeliveryPointsUseCase)

    /**
     * Wraps the meal details use case and is unscoped.
     */
    @Provides
    fun provideDetailsMealViewModel(
        getMealDetailsUseCase: GetMealDetailsUseCase,
    ) = DetailsMealViewModel(
        getMealDetailsUseCase
    )

    /**
     * The constructor receives validateMailUseCase second and loginUseCase third, swapped relative
     * to this method's parameters. Only the order in the constructor call must match
     * LoginViewModel. GetAuthenticationStateUseCase is also injected into the contact and settings
     * providers.
     */
    @Provides
    fun provideLoginViewModel(
        validateLoginUseCase: ValidateLoginUseCase,
        loginUseCase: LoginUseCase,
        validateMailUseCase: ValidateMailUseCase,
        getAuthenticationStateUseCase: GetAuthenticationStateUseCase,
        resetPasswordUseCase: ResetPasswordUseCase
    ) = LoginViewModel(
        validateLoginUseCase,
        validateMailUseCase,
        loginUseCase,
        getAuthenticationStateUseCase,
        resetPasswordUseCase
    )

    /**
     * Passes four use cases in the declared order. ValidateMailUseCase is the same type the login
     * and forgotten-password providers receive.
     */
    @Provides
    fun provideRegistrationViewModel(
        validateMailUseCase: ValidateMailUseCase,
        validatePhoneUseCase: ValidatePhoneUseCase,
        validateRegistrationUseCase: ValidateRegistrationUseCase,
        registerUseCase: RegisterUseCase,
    ) = RegisterViewModel(
        validateMailUseCase, validatePhoneUseCase, validateRegistrationUseCase, registerUseCase
    )

    /**
     * The method name mentions a payment order, but the bound type is PaymentViewModel, built from
     * the post-order use case alone.
     */
    @Provides
    fun providePaymentOrderViewModel(
        postOrderUseCase: PostOrderUseCase,
    ) = PaymentViewModel(
        postOrderUseCase
    )

    /**
     * Combines the order status use case with the lookup of a station by delivery point. The type
     * GetStationByDeliveyPointUseCase is referenced exactly as declared.
     */
    @Provides
    fun provideOrderRecapViewModel(
        getOrderStatusUseCase: GetOrderStatusUseCase,
        getStationByDeliveyPointUseCase: GetStationByDeliveyPointUseCase,
    ) = OrderRecapViewModel(getOrderStatusUseCase, getStationByDeliveyPointUseCase)

    /**
     * Needs the account use case and the authentication state use case, passed in the declared
     * order.
     */
    @Provides
    fun provideContactPreorderViewModel(
        getAccountUseCase: GetAccountUseCase,
        getAuthenticationStateUseCase: GetAuthenticationStateUseCase
    ) = ContactClientViewModel(getAccountUseCase, getAuthenticationStateUseCase)

    /**
     * Reuses ValidateMailUseCase, the same type that login and registration receive, and takes
     * nothing else.
     */
    @Provides
    fun provideForgottenPasswordViewModel(
        validateMailUseCase: ValidateMailUseCase,
    ) = ForgottenPasswordViewModel(validateMailUseCase)

    /**
     * Although the method is named providePreorderHistory, the binding is OrdersHistoryViewModel,
     * built from its single history use case.
     */
    @Provides
    fun providePreorderHistory(
        useCase: GetOrdersHistoryUseCase
    ) = OrdersHistoryViewModel(useCase)

    /**
     * The largest provider here, with fourteen dependencies, including ChatBotManager, which the
     * graph must also bind. The constructor order differs from the parameter list:
     * sendMessageEventUseCase moves ahead of the station details use cases, and
     * treatMessageReceivedUseCase moves after saveStationDetailsUseCase. When adding a dependency,
     * align the constructor call with ChatBotViewModel's signature; the order of this method's
     * parameters is free.
     */
    @Provides
    fun providesChatViewModels(
        androidResources: Resources,
        chatBotManager: ChatBotManager,
        sendMessageUseCase: SendMessageUseCase,
        sendMessageActionUseCase: SendMessageActionUseCase,
        startConversationUseCase: StartConversationUseCase,
        restartConversationUseCase: RestartConversationUseCase,
        reconnectUseCase: ReconnectUseCase,
        startWebSocketUseCase: StartWebSocketUseCase,
        treatMessageReceivedUseCase: TreatMessageReceivedUseCase,
        getStationDetailsNetworkUseCase: GetStationDetailsNetworkUseCase,
        saveStationDetailsUseCase: SaveStationDetailsUseCase,
        sendMessageEventUseCase: SendMessageEventUseCase,
        getFormattedHoursPoiUseCase: GetFormattedHoursPoiUseCase,
        getActualTimePoiUseCase: GetActualTimePoiUseCase
    ) = ChatBotViewModel(
        androidResources,
        chatBotManager,
        sendMessageUseCase,
        sendMessageActionUseCase,
        startConversationUseCase,
        restartConversationUseCase,
        reconnectUseCase,
        startWebSocketUseCase,
        sendMessageEventUseCase,
        getStationDetailsNetworkUseCase,
        saveStationDetailsUseCase,
        treatMessageReceivedUseCase,
        getFormattedHoursPoiUseCase,
        getActualTimePoiUseCase
    )

    /**
     * The settings view model needs only the authentication state use case.
     */
    @Provides
    fun provideSettings(
        useCase: GetAuthenticationStateUseCase
    ) = SettingViewModel(useCase)

    /**
     * Arguments reach DeepLinkViewModel in a different order from this method's parameters: the
     * tracked-train use case and Resources come before the chat bot flag use case and the tags use
     * case. Keep the constructor call in step with the constructor's own order.
     */
    @Provides
    fun provideDeepLinkViewModel(
        getStationByUicUseCase: GetStationByUicUseCase,
        getChatBotEnabledUseCase: GetChatBotEnabledUseCase,
        getTrackedTrainUseCase: GetTrackedTrainUseCase,
        saveAndGetAllTagsAvailableUseCase: SaveAndGetAllTagsAvailableUseCase,
        androidResources: Resources,
    ) = DeepLinkViewModel(
        getStationByUicUseCase,
        getTrackedTrainUseCase,
        androidResources,
        getChatBotEnabledUseCase,
        saveAndGetAllTagsAvailableUseCase
    )

    /**
     * Has the same two dependency types and argument order as the departures and arrivals
     * providers, but binds FilterDetailsViewModel, again unscoped.
     */
    @Provides
    fun provideFilterPivDetailsViewModel(
        getPivServicesUseCase: GetPivServicesUseCase,
        resources: Resources
    ) = FilterDetailsViewModel(
        getPivServicesUseCase, resources
    )

}
