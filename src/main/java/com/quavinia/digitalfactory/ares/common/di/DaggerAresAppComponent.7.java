package com.quavinia.digitalfactory.ares.common.di;
import android.content.SharedPreferences;
import com.quavinia.digitalfactory.ares.common.di.modules.UseCasesModule;
import com.quavinia.digitalfactory.ares.common.di.modules.ViewModelsModule;
import com.quavinia.digitalfactory.ares.domain.favorites.FavoritesStationsRepository;
import com.quavinia.digitalfactory.ares.domain.notficationHub.NotificationHubRepository;
import com.quavinia.digitalfactory.ares.domain.poiDetails.PoiRepository;
import com.quavinia.digitalfactory.ares.domain.stationDetails.PellatroRepository;
import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsLocalRepository;
import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsNetworkRepository;
import com.quavinia.digitalfactory.ares.domain.trackedStationNotification.TrackedStationRepository;
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.Resources;
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.StatSender;
import com.quavinia.digitalfactory.ares.presentation.di.ActivitiesComponent;
import com.quavinia.digitalfactory.ares.presentation.ui.BaseActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.BottomNavigationActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.Router;
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.MovableButtonChatbotManager;
import com.quavinia.digitalfactory.ares.presentation.ui.detailsStation.DetailsStationActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.detailsStation.DetailsStationActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.RestaurantBookingActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.RestaurantBookingActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.onboarding.OnBoardingActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.onboarding.OnBoardingActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PoiDetailsActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PoiDetailsActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.searchByPoi.SearchByPoiActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.searchByPoi.SearchByPoiActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.trains.PivActivity;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds the app-wide modules and providers. The nested activity component reads them directly, so
 * every activity it injects is built from the same module instances and providers.
 */
public final class DaggerAresAppComponent implements AresAppComponent {
    /**
     * These fields must be set before any inject method runs. Each is dereferenced without a null
     * check, so an unset one throws NullPointerException on the first injection that uses it.
     */
    private UseCasesModule useCasesModule;

    /**
     * Used only when building the POI details view model, where it is passed as the last argument.
     */
    private Provider<Resources> provideRessourcesProvider;

    private ViewModelsModule viewModelsModule;

    private Provider<SharedPreferences> provideSharedPreferencesProvider;

    private Provider<NotificationHubRepository> providesNotificationTagLocalRepositoryProvider;

    private Provider<TrackedStationRepository> provideTrackedStationLocalRepositoryProvider;

    private Provider<FavoritesStationsRepository> provideFavoriteStationsRepositoryProvider;

    private Provider<PellatroRepository> providesPellatroNetworkRepositoryProvider;

    private Provider<PoiRepository> providePoiRepositoryProvider;

    private Provider<StationDetailsLocalRepository> provideStationDetailsLocalRepositoryProvider;

    private Provider<StationDetailsNetworkRepository> provideStationDetailsNetworkRepositoryProvider;

    private Provider<MovableButtonChatbotManager> provideMovableButtonChatbotManagerProvider;

    private Provider<StatSender> provideStatSenderProvider;

    private Provider<Router> provideRouterProvider;

    /**
     * This class is non-static so it can reach the outer component's modules and providers. Each
     * inject method sets the fields of an activity that already exists and returns that same
     * instance.
     */
    private final class ActivitiesComponentImpl implements ActivitiesComponent {

        /**
         * Sets the base-activity members first, then the bottom-navigation stat sender and view
         * model. The other activities that share the base activity follow the same order.
         */
        private PivActivity injectPivActivity(PivActivity instance) {
            BaseActivity_MembersInjector.injectRouter(instance, provideRouterProvider.get());
            BaseActivity_MembersInjector.injectMovableButtonChatbotManager(
                    instance, provideMovableButtonChatbotManagerProvider.get());
            // The module is called on every injection, so each activity gets its own use case
            // around the repository the provider returns. If the module returns null, checkNotNull
            // throws NullPointerException with this message here, at injection time, instead of a
            // later failure inside the activity.
            BaseActivity_MembersInjector.injectSaveTrackedStationUseCase(
                    instance,
                    Preconditions.checkNotNull(
                            useCasesModule.provideSaveTrackedStationUseCase(
                                    provideTrackedStationLocalRepositoryProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            BaseActivity_MembersInjector.injectSaveAndGetAllTagsAvailableUseCase(
                    instance,
                    Preconditions.checkNotNull(
                            useCasesModule.provideSaveAndGetAllTagsAvailableUseCase(
                                    providesNotificationTagLocalRepositoryProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            BaseActivity_MembersInjector.injectSharedPreferences(
                    instance, provideSharedPreferencesProvider.get());
            // This stat sender and view model are the only members set here beyond the
            // base-activity ones.
            BottomNavigationActivity_MembersInjector.injectStatSender(
                    instance, provideStatSenderProvider.get());
            // Java evaluates these arguments left to right, so the four favorite-station use cases
            // are built in add, remove, is-favorite, get-all order. They must match the parameter
            // order of provideFavoriteStationViewModel. The favorites provider is asked four
            // times, once per use case; whether that yields one repository or four depends on the
            // provider.
            BottomNavigationActivity_MembersInjector.injectViewModel(
                    instance,
                    Preconditions.checkNotNull(
                            viewModelsModule.provideFavoriteStationViewModel(
                                    Preconditions.checkNotNull(
                                            useCasesModule.provideAddFavoriteStationUseCase(
                                                    provideFavoriteStationsRepositoryProvider.get()),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(
                                            useCasesModule.provideRemoveFavoriteStationUseCase(
                                                    provideFavoriteStationsRepositoryProvider.get()),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(
                                            useCasesModule.provideIsFavoriteStationUseCase(
                                                    provideFavoriteStationsRepositoryProvider.get()),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(
                                            useCasesModule.provideGetFavoriteStationsUseCase(
                                                    provideFavoriteStationsRepositoryProvider.get()),
                                            "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            // The same instance that was passed in is returned, now with its members set.
            return instance;
        }

        private RestaurantBookingActivity injectRestaurantBookingActivity(
                RestaurantBookingActivity instance) {
            BaseActivity_MembersInjector.injectRouter(instance, provideRouterProvider.get());
            BaseActivity_MembersInjector.injectMovableButtonChatbotManager(
                    instance, provideMovableButtonChatbotManagerProvider.get());
            BaseActivity_MembersInjector.injectSaveTrackedStationUseCase(
                    instance,
                    Preconditions.checkNotNull(
                            useCasesModule.provideSaveTrackedStationUseCase(
                                    provideTrackedStationLocalRepositoryProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            BaseActivity_MembersInjector.injectSaveAndGetAllTagsAvailableUseCase(
                    instance,
                    Preconditions.checkNotNull(
                            useCasesModule.provideSaveAndGetAllTagsAvailableUseCase(
                                    providesNotificationTagLocalRepositoryProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            BaseActivity_MembersInjector.injectSharedPreferences(
                    instance, provideSharedPreferencesProvider.get());
            // Only the stat sender is added beyond the base-activity members. This activity
            // receives no view model from this method.
            RestaurantBookingActivity_MembersInjector.injectStatSender(
                    instance, provideStatSenderProvider.get());
            return instance;
        }

        /**
         * Only shared preferences and the stat sender are set. Unlike the other activities here,
         * this method does not set the router, the chatbot manager or the two use cases that the
         * base-activity injector supplies.
         */
        private OnBoardingActivity injectOnBoardingActivity(OnBoardingActivity instance) {
            OnBoardingActivity_MembersInjector.injectSharedPreferences(
                    instance, provideSharedPreferencesProvider.get());
            OnBoardingActivity_MembersInjector.injectStatSender(
                    instance, provideStatSenderProvider.get());
            return instance;
        }

        private DetailsStationActivity injectDetailsStationActivity(
                DetailsStationActivity instance) {
            BaseActivity_MembersInjector.injectRouter(instance, provideRouterProvider.get());
            BaseActivity_MembersInjector.injectMovableButtonChatbotManager(
                    instance, provideMovableButtonChatbotManagerProvider.get());
            BaseActivity_MembersInjector.injectSaveTrackedStationUseCase(
                    instance,
                    Preconditions.checkNotNull(
                            useCasesModule.provideSaveTrackedStationUseCase(
                                    provideTrackedStationLocalRepositoryProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            BaseActivity_MembersInjector.injectSaveAndGetAllTagsAvailableUseCase(
                    instance,
                    Preconditions.checkNotNull(
                            useCasesModule.provideSaveAndGetAllTagsAvailableUseCase(
                                    providesNotificationTagLocalRepositoryProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            BaseActivity_MembersInjector.injectSharedPreferences(
                    instance, provideSharedPreferencesProvider.get());
            // The station details view model takes five use cases in this order: network lookup,
            // local lookup, save, POI lookup and venue lookup. The local lookup and the save use
            // case both draw on the local station-details provider, each with its own get() call.
            DetailsStationActivity_MembersInjector.injectStationDetailsViewModel(
                    instance,
                    Preconditions.checkNotNull(
                            viewModelsModule.provideStationDetailsViewModel(
                                    Preconditions.checkNotNull(
                                            useCasesModule.provideGetStationsDetailsNetworkUseCase(
                                                    provideStationDetailsNetworkRepositoryProvider.get()),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(
                                            useCasesModule.provideGetStationsDetailsLocalUseCase(
                                                    provideStationDetailsLocalRepositoryProvider.get()),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(
                                            useCasesModule.provideSaveStationsDetailsUseCase(
                                                    provideStationDetailsLocalRepositoryProvider.get()),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(
                                            useCasesModule.providePoiByIdUseCase(providePoiRepositoryProvider.get()),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(
                                            useCasesModule.provideGetVenueByIdUseCase(
                                                    providesPellatroNetworkRepositoryProvider.get()),
                                            "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            // This favorite-station view model is built anew for each injection, separately from
            // the one given to PivActivity. No view model or use case instance is shared between
            // activities by this method.
            DetailsStationActivity_MembersInjector.injectFavoriteStationsViewModel(
                    instance,
                    Preconditions.checkNotNull(
                            viewModelsModule.provideFavoriteStationViewModel(
                                    Preconditions.checkNotNull(
                                            useCasesModule.provideAddFavoriteStationUseCase(
                                                    provideFavoriteStationsRepositoryProvider.get()),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(
                                            useCasesModule.provideRemoveFavoriteStationUseCase(
                                                    provideFavoriteStationsRepositoryProvider.get()),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(
                                            useCasesModule.provideIsFavoriteStationUseCase(
                                                    provideFavoriteStationsRepositoryProvider.get()),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(
                                            useCasesModule.provideGetFavoriteStationsUseCase(
                                                    provideFavoriteStationsRepositoryProvider.get()),
                                            "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            return instance;
        }

        private PoiDetailsActivity injectPoiDetailsActivity(PoiDetailsActivity instance) {
            BaseActivity_MembersInjector.injectRouter(instance, provideRouterProvider.get());
            BaseActivity_MembersInjector.injectMovableButtonChatbotManager(
                    instance, provideMovableButtonChatbotManagerProvider.get());
            BaseActivity_MembersInjector.injectSaveTrackedStationUseCase(
                    instance,
                    Preconditions.checkNotNull(
                            useCasesModule.provideSaveTrackedStationUseCase(
                                    provideTrackedStationLocalRepositoryProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            BaseActivity_MembersInjector.injectSaveAndGetAllTagsAvailableUseCase(
                    instance,
                    Preconditions.checkNotNull(
                            useCasesModule.provideSaveAndGetAllTagsAvailableUseCase(
                                    providesNotificationTagLocalRepositoryProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            BaseActivity_MembersInjector.injectSharedPreferences(
                    instance, provideSharedPreferencesProvider.get());
            // The hours-formatting and actual-time use cases take no repository. The POI provider
            // feeds both the POI lookup and the department lookup, and the map provider feeds both
            // the venue and POI-map lookups. Resources comes last, in the module's parameter
            // order, and is not wrapped in checkNotNull because it comes from a provider rather
            // than a module call made here.
            PoiDetailsActivity_MembersInjector.injectPoiDetailsViewModelImpl(
                    instance,
                    Preconditions.checkNotNull(
                            viewModelsModule.providePoiDetailsViewModel(
                                    Preconditions.checkNotNull(
                                            useCasesModule.providePoiByIdUseCase(providePoiRepositoryProvider.get()),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(
                                            useCasesModule.provideGetFormattedHoursPoiUseCase(),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(
                                            useCasesModule.provideGetDepartmentByUICUseCase(
                                                    providePoiRepositoryProvider.get()),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(
                                            useCasesModule.provideGetActualTimePoiUseCase(),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(
                                            useCasesModule.provideGetVenueByIdUseCase(
                                                    providesPellatroNetworkRepositoryProvider.get()),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(
                                            useCasesModule.provideGetPoiMapByIdUseCase(
                                                    providesPellatroNetworkRepositoryProvider.get()),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    provideRessourcesProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            // The stat sender is set after the view model, but neither depends on the other.
            PoiDetailsActivity_MembersInjector.injectStatSender(
                    instance, provideStatSenderProvider.get());
            return instance;
        }

        private SearchByPoiActivity injectSearchByPoiActivity(SearchByPoiActivity instance) {
            BaseActivity_MembersInjector.injectRouter(instance, provideRouterProvider.get());
            BaseActivity_MembersInjector.injectMovableButtonChatbotManager(
                    instance, provideMovableButtonChatbotManagerProvider.get());
            BaseActivity_MembersInjector.injectSaveTrackedStationUseCase(
                    instance,
                    Preconditions.checkNotNull(
                            useCasesModule.provideSaveTrackedStationUseCase(
                                    provideTrackedStationLocalRepositoryProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            BaseActivity_MembersInjector.injectSaveAndGetAllTagsAvailableUseCase(
                    instance,
                    Preconditions.checkNotNull(
                            useCasesModule.provideSaveAndGetAllTagsAvailableUseCase(
                                    providesNotificationTagLocalRepositoryProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            BaseActivity_MembersInjector.injectSharedPreferences(
                    instance, provideSharedPreferencesProvider.get());
            // The shared preferences provider is asked twice for this activity: once for the
            // base-activity field above and once for the view model. Whether both get the same
            // object depends on that provider. The local station-details lookup passed here is a
            // new use case, separate from any built for DetailsStationActivity.
            SearchByPoiActivity_MembersInjector.injectSearchByPoiViewModelImpl(
                    instance,
                    Preconditions.checkNotNull(
                            viewModelsModule.provideSearchByPoiViewModelImpl(
                                    Preconditions.checkNotNull(
                                            useCasesModule.provideGetStationsDetailsLocalUseCase(
                                                    provideStationDetailsLocalRepositoryProvider.get()),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    Preconditions.checkNotNull(
                                            useCasesModule.provideFilteredPoiUseCase(),
                                            "Cannot return null from a non-@Nullable @Provides method"),
                                    provideSharedPreferencesProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            return instance;
        }
    }
}
