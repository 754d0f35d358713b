package com.quavinia.digitalfactory.ares.common.di;
import android.content.SharedPreferences;
import com.quavinia.digitalfactory.ares.common.di.modules.UseCasesModule;
import com.quavinia.digitalfactory.ares.common.di.modules.ViewModelsModule;
import com.quavinia.digitalfactory.ares.domain.favorites.FavoritesStationsRepository;
import com.quavinia.digitalfactory.ares.domain.notficationHub.NotificationHubRepository;
import com.quavinia.digitalfactory.ares.domain.piv.PivServicesRepository;
import com.quavinia.digitalfactory.ares.domain.poiDetails.PoiRepository;
import com.quavinia.digitalfactory.ares.domain.restaurants.RestaurantsRepository;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.IAuthenticationRepository;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.logout.ILogOutRepository;
import com.quavinia.digitalfactory.ares.domain.shortTermInformations.ShortTermInfoRepository;
import com.quavinia.digitalfactory.ares.domain.stationDetails.PellatroRepository;
import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsLocalRepository;
import com.quavinia.digitalfactory.ares.domain.trackedTrain.TrackedTrainRepository;
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.Resources;
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.StatSender;
import com.quavinia.digitalfactory.ares.presentation.di.FragmentsComponent;
import com.quavinia.digitalfactory.ares.presentation.ui.discover.DiscoverFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.discover.DiscoverFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.confirmation.BookingConfirmationFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.confirmation.BookingConfirmationFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.recap.BookingRecapFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.recap.BookingRecapFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.favorites.FavoriteStationsFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.favorites.FavoriteStationsFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.onboarding.OnBoardingFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.onboarding.OnBoardingFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.fragment.DetailsPoiFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.fragment.DetailsPoiFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.userNavigationMap.NavigationPagerFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.userNavigationMap.NavigationPagerFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.poiSearch.SearchPoiFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.poiSearch.SearchPoiFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.poibycategory.PoiByCategoryFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.poibycategory.PoiByCategoryFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.settings.SettingsFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.settings.SettingsFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.trains.details.PivDetailsFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.trains.details.PivDetailsFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.trains.stationShortTermInfo.ShortInfoFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.trains.stationShortTermInfo.ShortInfoFragment_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Repositories and platform objects sit behind providers. Use cases and view models are built on
 * each injection from the two module fields.
 */
public final class DaggerAresAppComponent implements AresAppComponent {

  private Provider<ShortTermInfoRepository> provideShortTermInfoRepositoryProvider;

  private Provider<Resources> provideRessourcesProvider;

  private Provider<StationDetailsLocalRepository> provideStationDetailsLocalRepositoryProvider;

  private Provider<ILogOutRepository> providesLogOutRepositoryProvider;

  /**
   * Module instances are called directly for each use case rather than through a provider. Every
   * inject call therefore gets fresh use case objects.
   */
  private UseCasesModule useCasesModule;

  private Provider<RestaurantsRepository> provideRestaurantsRepositoryProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<PellatroRepository> providesPellatroNetworkRepositoryProvider;

  private Provider<StatSender> provideStatSenderProvider;

  private Provider<IAuthenticationRepository> providePreOrderAuthenticationRepositoryProvider;

  private Provider<PivServicesRepository> providePivRepositoryProvider;

  private Provider<PoiRepository> providePoiRepositoryProvider;

  private Provider<TrackedTrainRepository> provideTrackedTrainLocalRepositoryProvider;

  private Provider<NotificationHubRepository> providesNotificationTagLocalRepositoryProvider;

  private Provider<FavoritesStationsRepository> provideFavoriteStationsRepositoryProvider;

  /**
   * Every view model comes from a direct module call, so each fragment injection creates a new
   * view model instance.
   */
  private ViewModelsModule viewModelsModule;


  /**
   * Inner, non-static class: each inject method reads the outer component's fields at call time.
   * Those fields must be set before any fragment is injected, or the first get() or module call
   * throws NullPointerException.
   */
  private final class FragmentsComponentImpl implements FragmentsComponent {

    private ShortInfoFragment injectShortInfoFragment(ShortInfoFragment instance) {
      // checkNotNull turns a null from a module method into a NullPointerException with this
      // message at injection time, so the fragment never holds a null field. The outer check
      // covers the view model, the inner one the use case.
      ShortInfoFragment_MembersInjector.injectShortInfoViewModel(instance, Preconditions.checkNotNull(viewModelsModule.provideShortInfoViewModel(Preconditions.checkNotNull(useCasesModule.provideShortTermInfoUseCase(provideShortTermInfoRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), provideRessourcesProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }

    private NavigationPagerFragment injectNavigationPagerFragment(
        NavigationPagerFragment instance) {
      // Takes no use cases, so the view model module call is the only thing that can fail here.
      NavigationPagerFragment_MembersInjector.injectNavigationPagerViewModel(instance, Preconditions.checkNotNull(viewModelsModule.provideNavigationPagerViewModel(), "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }

    private DetailsPoiFragment injectDetailsPoiFragment(DetailsPoiFragment instance) {
      // The POI repository is fetched twice and the map repository twice, once per use case.
      // Formatted hours and actual time use cases take no repository.
      DetailsPoiFragment_MembersInjector.injectPoiDetailsViewModelImpl(instance, Preconditions.checkNotNull(viewModelsModule.providePoiDetailsViewModel(Preconditions.checkNotNull(useCasesModule.providePoiByIdUseCase(providePoiRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetFormattedHoursPoiUseCase(), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetDepartmentByUICUseCase(providePoiRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetActualTimePoiUseCase(), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetVenueByIdUseCase(providesPellatroNetworkRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetPoiMapByIdUseCase(providesPellatroNetworkRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), provideRessourcesProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }

    private FavoriteStationsFragment injectFavoriteStationsFragment(
        FavoriteStationsFragment instance) {
      // Each use case gets its own get() call on the favorites repository provider, four in all.
      // The use cases share one repository only if that provider hands back the same instance each
      // time.
      FavoriteStationsFragment_MembersInjector.injectViewModel(instance, Preconditions.checkNotNull(viewModelsModule.provideFavoriteStationViewModel(Preconditions.checkNotNull(useCasesModule.provideAddFavoriteStationUseCase(provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideRemoveFavoriteStationUseCase(provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideIsFavoriteStationUseCase(provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetFavoriteStationsUseCase(provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }

    private OnBoardingFragment injectOnBoardingFragment(OnBoardingFragment instance) {
      // Provider results go in without a null check; only direct module calls are wrapped in
      // checkNotNull.
      OnBoardingFragment_MembersInjector.injectStatSender(instance, provideStatSenderProvider.get());
      return instance;
    }

    private BookingConfirmationFragment injectBookingConfirmationFragment(
        BookingConfirmationFragment instance) {
      // Every injection builds new use cases and a new view model. The booking restaurant lookup
      // here is separate from the one built for the recap screen.
      BookingConfirmationFragment_MembersInjector.injectViewModel(instance, Preconditions.checkNotNull(viewModelsModule.provideBookingConfirmationViewModel(Preconditions.checkNotNull(useCasesModule.provideRestaurantBookingUseCase(provideRestaurantsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideValidateBookingFormUseCase(), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetStationRestaurantsUseCase(provideRestaurantsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideValidateClientNameUseCase(), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideValidateClientPhoneUseCase(), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideValidateClientMailUseCase(), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"));
      // The stat sender is injected after the view model. A failure in the view model chain leaves
      // it unset.
      BookingConfirmationFragment_MembersInjector.injectStatSender(instance, provideStatSenderProvider.get());
      return instance;
    }

    private BookingRecapFragment injectBookingRecapFragment(BookingRecapFragment instance) {
      // Builds its own station restaurants use case rather than reusing the one from the
      // confirmation screen.
      BookingRecapFragment_MembersInjector.injectViewModel(instance, Preconditions.checkNotNull(viewModelsModule.provideBookingRecapViewModel(Preconditions.checkNotNull(useCasesModule.provideGetStationRestaurantsUseCase(provideRestaurantsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"));
      BookingRecapFragment_MembersInjector.injectStatSender(instance, provideStatSenderProvider.get());
      return instance;
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      // Shared preferences goes in first. If a later checkNotNull throws, the fragment is left
      // with preferences set but no view model or use cases.
      SettingsFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      SettingsFragment_MembersInjector.injectViewModel(instance, Preconditions.checkNotNull(viewModelsModule.provideSettings(Preconditions.checkNotNull(useCasesModule.provideAuthenticationState(providePreOrderAuthenticationRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"));
      // Log-out and is-connected use cases are built from two separate get() calls on the log-out
      // repository provider.
      SettingsFragment_MembersInjector.injectLogOutUseCase(instance, Preconditions.checkNotNull(useCasesModule.provideLogOutUseCase(providesLogOutRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      SettingsFragment_MembersInjector.injectGetIsConnectedUseCase(instance, Preconditions.checkNotNull(useCasesModule.provideGetIsConnectedUseCase(providesLogOutRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }

    private PivDetailsFragment injectPivDetailsFragment(PivDetailsFragment instance) {
      // Five tracked-train use cases each call get() on the same provider. Arguments run left to
      // right, so a null from any use case method stops the chain before the view model or the
      // shared preferences are injected.
      PivDetailsFragment_MembersInjector.injectViewModel(instance, Preconditions.checkNotNull(viewModelsModule.providePivDetailsViewModel(Preconditions.checkNotNull(useCasesModule.provideGetTrainPivUseCase(providePivRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideSaveTrackedTrainUseCase(provideTrackedTrainLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideUnsaveTrackedTrainUseCase(provideTrackedTrainLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideIsTrainTrackedUseCase(provideTrackedTrainLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetAllTagsAvailableUseCase(providesNotificationTagLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideDeleteTrackedTrainByStation(provideTrackedTrainLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetTrackedTrainStatus(provideTrackedTrainLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), provideRessourcesProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      // Comes after the view model, so if view model building fails these preferences are never
      // set.
      PivDetailsFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      return instance;
    }

    private PoiByCategoryFragment injectPoiByCategoryFragment(PoiByCategoryFragment instance) {
      // Poi by category, search and discover each build their own local station details use case
      // from separate get() calls.
      PoiByCategoryFragment_MembersInjector.injectPoiByCategoryViewModel(instance, Preconditions.checkNotNull(viewModelsModule.providePoiByCategoryViewModel(Preconditions.checkNotNull(useCasesModule.provideGetStationsDetailsLocalUseCase(provideStationDetailsLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }

    private SearchPoiFragment injectSearchPoiFragment(SearchPoiFragment instance) {
      // The filtered POI use case is built first and takes no repository.
      SearchPoiFragment_MembersInjector.injectPOISearchViewModel(instance, Preconditions.checkNotNull(viewModelsModule.providePOISearchViewModel(Preconditions.checkNotNull(useCasesModule.provideFilteredPoiUseCase(), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(useCasesModule.provideGetStationsDetailsLocalUseCase(provideStationDetailsLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }

    private DiscoverFragment injectDiscoverFragment(DiscoverFragment instance) {
      DiscoverFragment_MembersInjector.injectDiscoverViewModel(instance, Preconditions.checkNotNull(viewModelsModule.provideDiscoverViewModel(Preconditions.checkNotNull(useCasesModule.provideGetStationsDetailsLocalUseCase(provideStationDetailsLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }
  }
}
