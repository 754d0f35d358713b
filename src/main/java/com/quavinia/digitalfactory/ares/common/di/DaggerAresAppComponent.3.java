package com.quavinia.digitalfactory.ares.common.di;

import android.content.SharedPreferences;
import com.quavinia.digitalfactory.ares.common.di.modules.PresentersModule;
import com.quavinia.digitalfactory.ares.common.di.modules.UseCasesModule;
import com.quavinia.digitalfactory.ares.common.di.modules.ViewModelsModule;
import com.quavinia.digitalfactory.ares.domain.essentials.service.EssentialsServicesRepository;
import com.quavinia.digitalfactory.ares.domain.essentials.stationInformation.EssentialsPageContentRepository;
import com.quavinia.digitalfactory.ares.domain.piv.PivServicesRepository;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.details.IOrderDetailsRepository;
import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsLocalRepository;
import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsNetworkRepository;
import com.quavinia.digitalfactory.ares.domain.trackedStationNotification.TrackedStationRepository;
import com.quavinia.digitalfactory.ares.domain.trackedTrain.TrackedTrainRepository;
import com.quavinia.digitalfactory.ares.presentation.common.tools.nao.LocationServiceManager;
import com.quavinia.digitalfactory.ares.presentation.common.tools.nao.LocationServiceManager_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.common.tools.pushReceiver.NotificationInstanceIdService;
import com.quavinia.digitalfactory.ares.presentation.common.tools.pushReceiver.NotificationInstanceIdService_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.common.tools.pushReceiver.PushReceiverIntentService;
import com.quavinia.digitalfactory.ares.presentation.common.tools.pushReceiver.PushReceiverIntentService_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.Resources;
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.StatSender;
import com.quavinia.digitalfactory.ares.presentation.di.ActivitiesComponent;
import com.quavinia.digitalfactory.ares.presentation.di.FragmentsComponent;
import com.quavinia.digitalfactory.ares.presentation.di.ServicesComponent;
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.ChatBotFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.ChatBotManager;
import com.quavinia.digitalfactory.ares.presentation.ui.discover.DiscoverFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.discover.moments.MomentsFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.discover.poi.MomentPoiFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.pageContent.EssentialsPageContentFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.booking.RestaurantBookingFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.booking.RestaurantBookingFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.booking.RestaurantBookingViewModel;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.confirmation.BookingConfirmationFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.recap.BookingRecapFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.services.EssentialsServicesFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.services.EssentialsServicesFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.favorites.FavoriteStationsFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.levelPoi.LevelPoiFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.onboarding.OnBoardingFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.fragment.DetailsPoiFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.userNavigationMap.NavigationPagerFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.poiSearch.SearchPoiFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.poibycategory.PoiByCategoryFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.forgottenPassword.ForgottenPasswordFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.login.LoginFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.register.RegisterFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.ordersHistory.OrdersHistoryFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.payment.PaymentFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.DetailsMealFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.PreOrderListFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.contactClient.ContactClientFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderValidation.PreOrderValidationFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.recap.RecapFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.settings.SettingsFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.station.nearest.NearestStationsFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.trains.arrivals.PivArrivalFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.trains.arrivals.PivArrivalFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.trains.departures.PivDepartureFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.trains.departures.PivDepartureFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.trains.details.PivDetailsFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.trains.stationShortTermInfo.ShortInfoFragment;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root of the object graph. Every provider field below is read by the inner component classes,
 * which are non-static and so share these fields with the component that created them.
 */
public final class DaggerAresAppComponent implements AresAppComponent {
  /**
   * The module fields are read on every injection, not only once at build time, so they must be
   * set before any subcomponent is used.
   */
  private PresentersModule presentersModule;

  private UseCasesModule useCasesModule;

  /**
   * Several use cases are built from this repository provider. Whether they end up sharing one
   * repository depends on how this provider is scoped.
   */
  private Provider<TrackedTrainRepository> provideTrackedTrainLocalRepositoryProvider;

  private ViewModelsModule viewModelsModule;

  private Provider<PivServicesRepository> providePivRepositoryProvider;

  private Provider<Resources> provideRessourcesProvider;

  private Provider<IOrderDetailsRepository> provideOrderDetailsRepositoryProvider;

  private Provider<StationDetailsNetworkRepository> provideStationDetailsNetworkRepositoryProvider;

  private Provider<StationDetailsLocalRepository> provideStationDetailsLocalRepositoryProvider;

  private Provider<EssentialsPageContentRepository> providesEssentialsPageContentRepositoryProvider;

  private Provider<EssentialsServicesRepository> provideEssentialsServicesRepositoryProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<StatSender> provideStatSenderProvider;

  private Provider<RestaurantBookingViewModel> provideBookingViewModelProvider;

  private Provider<ChatBotManager> provideChatBotManagerProvider;

  private Provider<TrackedStationRepository> provideTrackedStationLocalRepositoryProvider;

  /**
   * Every call builds a fresh subcomponent; nothing here caches it. Callers that need one instance
   * must keep it themselves.
   */
  @Override
  public ActivitiesComponent activitiesComponent() {
    return new ActivitiesComponentImpl();
  }

  /**
   * A new FragmentsComponentImpl is built on each call, but it holds no state of its own; all
   * injections go through the outer providers.
   */
  @Override
  public FragmentsComponent fragmentsComponent() {
    return new FragmentsComponentImpl();
  }

  /**
   * Same rule as the other accessors: a new object per call, backed by shared providers.
   */
  @Override
  public ServicesComponent servicesComponent() {
    return new ServicesComponentImpl();
  }

  /**
   * Fills the injectable members of Android services, which are created by the system rather than
   * by this graph.
   */
  private final class ServicesComponentImpl implements ServicesComponent {
    @Override
    public void inject(PushReceiverIntentService pushReceiverIntentService) {
      injectPushReceiverIntentService(pushReceiverIntentService);
    }

    @Override
    public void inject(NotificationInstanceIdService notificationInstanceIdService) {
      injectNotificationInstanceIdService(notificationInstanceIdService);
    }

    @Override
    public void inject(LocationServiceManager locationServiceManager) {
      injectLocationServiceManager(locationServiceManager);
    }

    /**
     * Each member is set through its MembersInjector, in a fixed order. A module method that
     * returns null fails here with a NullPointerException, before the service holds a partly
     * filled field.
     */
    private PushReceiverIntentService injectPushReceiverIntentService(
        PushReceiverIntentService instance) {
      // The use case is built by calling the module on every injection, so two injected services
      // never get the same use-case object from this code.
      PushReceiverIntentService_MembersInjector.injectUseCase(instance,
          Preconditions.checkNotNull(useCasesModule.provideGetTrainPivUseCase(providePivRepositoryProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      PushReceiverIntentService_MembersInjector.injectAndroidResources(instance, provideRessourcesProvider.get());
      // The get and save use cases each call get() on the tracked-train provider separately. They
      // share a repository only if that provider returns the same object on each call.
      PushReceiverIntentService_MembersInjector.injectGetTrackedTrainByNumberUseCase(instance,
          Preconditions.checkNotNull(useCasesModule.provideGetTrackedTrainByNumber(provideTrackedTrainLocalRepositoryProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      PushReceiverIntentService_MembersInjector.injectSaveTrackedTrainUseCase(instance,
          Preconditions.checkNotNull(useCasesModule.provideSaveTrackedTrainUseCase(provideTrackedTrainLocalRepositoryProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }

    /**
     * This service needs only the chat bot manager, which is taken as the provider returns it,
     * with no null check.
     */
    private NotificationInstanceIdService injectNotificationInstanceIdService(
        NotificationInstanceIdService instance) {
      NotificationInstanceIdService_MembersInjector.injectChatBotManager(instance, provideChatBotManagerProvider.get());
      return instance;
    }

    /**
     * Both use cases wrap the tracked-station repository. Saving and looking up by UIC stay
     * consistent only if the provider gives back the same repository each time.
     */
    private LocationServiceManager injectLocationServiceManager(LocationServiceManager instance) {
      LocationServiceManager_MembersInjector.injectSaveTrackedStationUseCase(instance,
          Preconditions.checkNotNull(useCasesModule.provideSaveTrackedStationUseCase(provideTrackedStationLocalRepositoryProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      LocationServiceManager_MembersInjector.injectGetTrackedStationByUicUseCase(instance,
          Preconditions.checkNotNull(useCasesModule.provideGetTrackedStationByUIC(provideTrackedStationLocalRepositoryProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }
  }

  /**
   * Injects fragments. Each inject method hands off to a private helper that sets the members in
   * place; the helper's return value is not used.
   */
  private final class FragmentsComponentImpl implements FragmentsComponent {
    @Override
    public void inject(EssentialsServicesFragment essentialsServicesFragment) {
      injectEssentialsServicesFragment(essentialsServicesFragment);
    }

    @Override
    public void inject(PivDepartureFragment pivDepartureFragment) {
      injectPivDepartureFragment(pivDepartureFragment);
    }

    @Override
    public void inject(PivArrivalFragment pivArrivalFragment) {
      injectPivArrivalFragment(pivArrivalFragment);
    }

    @Override
    public void inject(RestaurantBookingFragment bookingFragment) {
      injectRestaurantBookingFragment(bookingFragment);
    }

    @Override
    public void inject(BookingConfirmationFragment bookingConfirmationFragment) {
      injectBookingConfirmationFragment(bookingConfirmationFragment);
    }

    @Override
    public void inject(BookingRecapFragment bookingRecapFragment) {
      injectBookingRecapFragment(bookingRecapFragment);
    }

    @Override
    public void inject(OnBoardingFragment onBoardingFragment) {
      injectOnBoardingFragment(onBoardingFragment);
    }

    @Override
    public void inject(ShortInfoFragment shortInfoFragment) {
      injectShortInfoFragment(shortInfoFragment);
    }

    @Override
    public void inject(NavigationPagerFragment navigationPagerFragment) {
      injectNavigationPagerFragment(navigationPagerFragment);
    }

    @Override
    public void inject(DetailsPoiFragment detailsPoiFragment) {
      injectDetailsPoiFragment(detailsPoiFragment);
    }

    @Override
    public void inject(FavoriteStationsFragment favoriteStationsFragment) {
      injectFavoriteStationsFragment(favoriteStationsFragment);
    }

    @Override
    public void inject(PivDetailsFragment pivDetailsFragment) {
      injectPivDetailsFragment(pivDetailsFragment);
    }

    @Override
    public void inject(SearchPoiFragment searchPoiFragment) {
      injectSearchPoiFragment(searchPoiFragment);
    }

    @Override
    public void inject(PoiByCategoryFragment poiByCategoryFragment) {
      injectPoiByCategoryFragment(poiByCategoryFragment);
    }

    @Override
    public void inject(DiscoverFragment discoverFragment) {
      injectDiscoverFragment(discoverFragment);
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
      injectSettingsFragment(settingsFragment);
    }

    @Override
    public void inject(NearestStationsFragment nearestStationsFragment) {
      injectNearestStationsFragment(nearestStationsFragment);
    }

    @Override
    public void inject(MomentsFragment momentsFragment) {
      injectMomentsFragment(momentsFragment);
    }

    @Override
    public void inject(LevelPoiFragment levelPoiFragment) {
      injectLevelPoiFragment(levelPoiFragment);
    }

    @Override
    public void inject(MomentPoiFragment momentPoiFragment) {
      injectMomentPoiFragment(momentPoiFragment);
    }

    @Override
    public void inject(PreOrderListFragment preOrderListFragment) {
      injectPreOrderListFragment(preOrderListFragment);
    }

    @Override
    public void inject(DetailsMealFragment detailsMealFragment) {
      injectDetailsMealFragment(detailsMealFragment);
    }

    @Override
    public void inject(LoginFragment loginFragment) {
      injectLoginFragment(loginFragment);
    }

    @Override
    public void inject(RegisterFragment registerFragment) {
      injectRegisterFragment(registerFragment);
    }

    @Override
    public void inject(PaymentFragment paymentFragment) {
      injectPaymentFragment(paymentFragment);
    }

    @Override
    public void inject(RecapFragment recapFragment) {
      injectRecapFragment(recapFragment);
    }

    @Override
    public void inject(PreOrderValidationFragment preOrderValidationFragment) {
      injectPreOrderValidationFragment(preOrderValidationFragment);
    }

    @Override
    public void inject(ContactClientFragment contactClientFragment) {
      injectContactClientFragment(contactClientFragment);
    }

    @Override
    public void inject(ForgottenPasswordFragment forgottenPasswordFragment) {
      injectForgottenPasswordFragment(forgottenPasswordFragment);
    }

    @Override
    public void inject(OrdersHistoryFragment ordersHistoryFragment) {
      injectOrdersHistoryFragment(ordersHistoryFragment);
    }

    @Override
    public void inject(ChatBotFragment chatBotFragment) {
      injectChatBotFragment(chatBotFragment);
    }

    @Override
    public void inject(EssentialsPageContentFragment essentialsPageContentFragment) {
      injectEssentialsPageContentFragment(essentialsPageContentFragment);
    }

    /**
     * Injects a presenter built from ten arguments, plus the shared preferences.
     */
    private EssentialsServicesFragment injectEssentialsServicesFragment(
        EssentialsServicesFragment instance) {
      // The arguments are passed by position and must stay in the order of
      // provideEssentialServicesPresenter's parameters. Several share a type family, so a swap
      // could still compile. Every nested use case is null-checked before the presenter is built.
      // The resources argument and the outer presenter result are handled differently: only the
      // presenter is checked.
      EssentialsServicesFragment_MembersInjector.injectPresenter(instance,
          Preconditions.checkNotNull(presentersModule.provideEssentialServicesPresenter(
              Preconditions.checkNotNull(useCasesModule.provideGetEssentialServicesUseCase(provideEssentialsServicesRepositoryProvider.get()),
                  "Cannot return null from a non-@Nullable @Provides method"),
              Preconditions.checkNotNull(useCasesModule.provideGetTrackedTrainUseCase(provideTrackedTrainLocalRepositoryProvider.get()),
                  "Cannot return null from a non-@Nullable @Provides method"),
              Preconditions.checkNotNull(useCasesModule.provideUnsaveTrackedTrainUseCase(provideTrackedTrainLocalRepositoryProvider.get()),
                  "Cannot return null from a non-@Nullable @Provides method"),
              Preconditions.checkNotNull(useCasesModule.provideGetCurrentOrderDetailsUseCase(provideOrderDetailsRepositoryProvider.get()),
                  "Cannot return null from a non-@Nullable @Provides method"),
              Preconditions.checkNotNull(useCasesModule.provideGetStationsDetailsNetworkUseCase(provideStationDetailsNetworkRepositoryProvider.get()),
                  "Cannot return null from a non-@Nullable @Provides method"),
              Preconditions.checkNotNull(useCasesModule.provideSaveStationsDetailsUseCase(provideStationDetailsLocalRepositoryProvider.get()),
                  "Cannot return null from a non-@Nullable @Provides method"),
              Preconditions.checkNotNull(useCasesModule.provideGetEssentialPageContentUseCase(providesEssentialsPageContentRepositoryProvider.get()),
                  "Cannot return null from a non-@Nullable @Provides method"),
              Preconditions.checkNotNull(useCasesModule.provideGetFormattedHoursPoiUseCase(),
                  "Cannot return null from a non-@Nullable @Provides method"),
              Preconditions.checkNotNull(useCasesModule.provideGetActualTimePoiUseCase(),
                  "Cannot return null from a non-@Nullable @Provides method"),
              provideRessourcesProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      // Preferences are injected after the presenter. Nothing in this method reads either member,
      // so the order only matters if the fragment's own setters depend on it.
      EssentialsServicesFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * Departure and arrival use the same PIV services use case and resources. They differ only in
     * which view-model factory on ViewModelsModule is called.
     */
    private PivDepartureFragment injectPivDepartureFragment(PivDepartureFragment instance) {
      PivDepartureFragment_MembersInjector.injectPivViewModel(instance,
          Preconditions.checkNotNull(viewModelsModule.providePivDeparturesViewModel(
              Preconditions.checkNotNull(useCasesModule.provideGetPivServicesUseCase(providePivRepositoryProvider.get()),
                  "Cannot return null from a non-@Nullable @Provides method"),
              provideRessourcesProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }

    /**
     * Mirrors the departure injection, using providePivArrivalsViewModel. The use case is built
     * anew for each fragment.
     */
    private PivArrivalFragment injectPivArrivalFragment(PivArrivalFragment instance) {
      PivArrivalFragment_MembersInjector.injectPivViewModel(instance,
          Preconditions.checkNotNull(viewModelsModule.providePivArrivalsViewModel(
              Preconditions.checkNotNull(useCasesModule.provideGetPivServicesUseCase(providePivRepositoryProvider.get()),
                  "Cannot return null from a non-@Nullable @Provides method"),
              provideRessourcesProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }

    /**
     * All three members come straight from outer providers, with no module call and no null check.
     * Their lifetime and sharing follow those providers.
     */
    private RestaurantBookingFragment injectRestaurantBookingFragment(
        RestaurantBookingFragment instance) {
      // The view model comes from a provider, not from a per-injection module call like the PIV
      // view models. Whether a recreated fragment gets the same view model depends on that
      // provider's scope.
      RestaurantBookingFragment_MembersInjector.injectViewModel(instance, provideBookingViewModelProvider.get());
      RestaurantBookingFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      RestaurantBookingFragment_MembersInjector.injectStatSender(instance, provideStatSenderProvider.get());
      return instance;
    }
  }
}
