package com.quavinia.digitalfactory.ares.common.di;

import android.content.SharedPreferences;
import com.quavinia.digitalfactory.ares.common.di.modules.AppModule;
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule;
import com.quavinia.digitalfactory.ares.common.di.modules.PresentersModule;
import com.quavinia.digitalfactory.ares.common.di.modules.RepositoriesModule;
import com.quavinia.digitalfactory.ares.common.di.modules.UseCasesModule;
import com.quavinia.digitalfactory.ares.common.di.modules.ViewModelsModule;
import com.quavinia.digitalfactory.ares.domain.chatBot.ChatBotRepository;
import com.quavinia.digitalfactory.ares.domain.favorites.FavoritesStationsRepository;
import com.quavinia.digitalfactory.ares.domain.notficationHub.NotificationHubRepository;
import com.quavinia.digitalfactory.ares.domain.piv.PivServicesRepository;
import com.quavinia.digitalfactory.ares.domain.station.StationRepository;
import com.quavinia.digitalfactory.ares.domain.trackedStationNotification.TrackedStationRepository;
import com.quavinia.digitalfactory.ares.domain.trackedTrain.TrackedTrainRepository;
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.Resources;
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.StatSender;
import com.quavinia.digitalfactory.ares.presentation.di.ActivitiesComponent;
import com.quavinia.digitalfactory.ares.presentation.ui.BaseActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.BottomNavigationActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.Router;
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.MovableButtonChatbotManager;
import com.quavinia.digitalfactory.ares.presentation.ui.deepLink.DeepLinkActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.deepLink.DeepLinkActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.EssentialsActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.EssentialsActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.onBoarding.OnBoardingPreorderActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.onBoarding.OnBoardingPreorderActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.MealListManager;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.PreOrderActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.PreOrderActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.settings.SettingsActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.settings.SettingsActivity_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.trains.filterDetails.FilterDetailsActivity;
import com.quavinia.digitalfactory.ares.presentation.ui.trains.filterDetails.FilterDetailsActivity_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Application-wide component that wires the activities' dependencies. Repositories, the router,
 * preferences and similar objects come from stored providers. Use cases and view models are built
 * afresh on every injection by calling the module methods directly, so two activities never share
 * a use case or view model instance through this class.
 */
public final class DaggerAresAppComponent implements AresAppComponent {
  private Provider<MovableButtonChatbotManager> provideMovableButtonChatbotManagerProvider;

  private Provider<TrackedStationRepository> provideTrackedStationLocalRepositoryProvider;

  private Provider<NotificationHubRepository> providesNotificationTagLocalRepositoryProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<StatSender> provideStatSenderProvider;

  private Provider<FavoritesStationsRepository> provideFavoriteStationsRepositoryProvider;

  private Provider<MealListManager> providePreOrderManagerProvider;

  private Provider<Resources> provideRessourcesProvider;

  private Provider<StationRepository> provideStationRepositoryProvider;

  private Provider<ChatBotRepository> providesChatBotRepositoryProvider;

  private Provider<TrackedTrainRepository> provideTrackedTrainLocalRepositoryProvider;

  private Provider<PivServicesRepository> providePivRepositoryProvider;

  private Provider<Router> provideRouterProvider;

  /**
   * These modules are kept as fields because injection calls their methods each time, rather than
   * going through a stored provider.
   */
  private UseCasesModule useCasesModule;

  private ViewModelsModule viewModelsModule;

  private PresentersModule presentersModule;

  /**
   * Inner, non-static class, so every injection reads the outer component's providers and modules;
   * anything a provider hands out as a single instance is shared with every activity injected
   * here.
   */
  private final class ActivitiesComponentImpl implements ActivitiesComponent {
    /**
     * Sets the five base activity members first, then the meals manager for this screen. Every
     * module result passes a null check, so a module method returning null fails injection with a
     * NullPointerException instead of leaving a field unset.
     */
    private PreOrderActivity injectPreOrderActivity(PreOrderActivity instance) {
      BaseActivity_MembersInjector.injectRouter(instance, DaggerAresAppComponent.this.provideRouterProvider.get());
      BaseActivity_MembersInjector.injectMovableButtonChatbotManager(instance, DaggerAresAppComponent.this.provideMovableButtonChatbotManagerProvider.get());
      // A new save use case is built around whatever the tracked station repository provider
      // returns; only the repository can be shared across activities, never the use case.
      BaseActivity_MembersInjector.injectSaveTrackedStationUseCase(instance, Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideSaveTrackedStationUseCase(DaggerAresAppComponent.this.provideTrackedStationLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      BaseActivity_MembersInjector.injectSaveAndGetAllTagsAvailableUseCase(instance, Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideSaveAndGetAllTagsAvailableUseCase(DaggerAresAppComponent.this.providesNotificationTagLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      BaseActivity_MembersInjector.injectSharedPreferences(instance, DaggerAresAppComponent.this.provideSharedPreferencesProvider.get());
      PreOrderActivity_MembersInjector.injectMealsManager(instance, DaggerAresAppComponent.this.providePreOrderManagerProvider.get());
      return instance;
    }

    /**
     * Same base members as the other base activities, plus a stat sender and a favourite station
     * view model, then the meals manager.
     */
    private EssentialsActivity injectEssentialsActivity(EssentialsActivity instance) {
      BaseActivity_MembersInjector.injectRouter(instance, DaggerAresAppComponent.this.provideRouterProvider.get());
      BaseActivity_MembersInjector.injectMovableButtonChatbotManager(instance, DaggerAresAppComponent.this.provideMovableButtonChatbotManagerProvider.get());
      BaseActivity_MembersInjector.injectSaveTrackedStationUseCase(instance, Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideSaveTrackedStationUseCase(DaggerAresAppComponent.this.provideTrackedStationLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      BaseActivity_MembersInjector.injectSaveAndGetAllTagsAvailableUseCase(instance, Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideSaveAndGetAllTagsAvailableUseCase(DaggerAresAppComponent.this.providesNotificationTagLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      BaseActivity_MembersInjector.injectSharedPreferences(instance, DaggerAresAppComponent.this.provideSharedPreferencesProvider.get());
      BottomNavigationActivity_MembersInjector.injectStatSender(instance, DaggerAresAppComponent.this.provideStatSenderProvider.get());
      // The favourite station view model takes four use cases (add, remove, is-favourite, list).
      // Each one calls the favourites repository provider separately, so whether all four share
      // one repository depends on that provider's scope. The view model itself is also
      // null-checked.
      BottomNavigationActivity_MembersInjector.injectViewModel(instance, Preconditions.checkNotNull(DaggerAresAppComponent.this.viewModelsModule.provideFavoriteStationViewModel(Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideAddFavoriteStationUseCase(DaggerAresAppComponent.this.provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideRemoveFavoriteStationUseCase(DaggerAresAppComponent.this.provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideIsFavoriteStationUseCase(DaggerAresAppComponent.this.provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideGetFavoriteStationsUseCase(DaggerAresAppComponent.this.provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"));
      EssentialsActivity_MembersInjector.injectMealsManager(instance, DaggerAresAppComponent.this.providePreOrderManagerProvider.get());
      return instance;
    }

    /**
     * Sets only shared preferences and a stat sender; this screen receives no router, chatbot
     * manager or use cases from here.
     */
    private OnBoardingPreorderActivity injectOnBoardingPreorderActivity(
        OnBoardingPreorderActivity instance) {
      OnBoardingPreorderActivity_MembersInjector.injectSharedPreferences(instance, DaggerAresAppComponent.this.provideSharedPreferencesProvider.get());
      OnBoardingPreorderActivity_MembersInjector.injectStatSender(instance, DaggerAresAppComponent.this.provideStatSenderProvider.get());
      return instance;
    }

    /**
     * Same member set and order as the essentials injection, with the meals manager set through
     * the settings activity's injector.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      BaseActivity_MembersInjector.injectRouter(instance, DaggerAresAppComponent.this.provideRouterProvider.get());
      BaseActivity_MembersInjector.injectMovableButtonChatbotManager(instance, DaggerAresAppComponent.this.provideMovableButtonChatbotManagerProvider.get());
      BaseActivity_MembersInjector.injectSaveTrackedStationUseCase(instance, Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideSaveTrackedStationUseCase(DaggerAresAppComponent.this.provideTrackedStationLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      BaseActivity_MembersInjector.injectSaveAndGetAllTagsAvailableUseCase(instance, Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideSaveAndGetAllTagsAvailableUseCase(DaggerAresAppComponent.this.providesNotificationTagLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      BaseActivity_MembersInjector.injectSharedPreferences(instance, DaggerAresAppComponent.this.provideSharedPreferencesProvider.get());
      BottomNavigationActivity_MembersInjector.injectStatSender(instance, DaggerAresAppComponent.this.provideStatSenderProvider.get());
      BottomNavigationActivity_MembersInjector.injectViewModel(instance, Preconditions.checkNotNull(DaggerAresAppComponent.this.viewModelsModule.provideFavoriteStationViewModel(Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideAddFavoriteStationUseCase(DaggerAresAppComponent.this.provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideRemoveFavoriteStationUseCase(DaggerAresAppComponent.this.provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideIsFavoriteStationUseCase(DaggerAresAppComponent.this.provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideGetFavoriteStationsUseCase(DaggerAresAppComponent.this.provideFavoriteStationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"));
      SettingsActivity_MembersInjector.injectMealsManager(instance, DaggerAresAppComponent.this.providePreOrderManagerProvider.get());
      return instance;
    }

    /**
     * Sets only the deep link view model and shared preferences; none of the base activity members
     * are set here. The view model receives four null-checked use cases (station by UIC, bot
     * enabled, tracked train, notification tags) and the resources object, in that argument order.
     */
    private DeepLinkActivity injectDeepLinkActivity(DeepLinkActivity instance) {
      // The tags use case here is a separate instance from the one other activities receive,
      // though it is built from the same repository provider.
      DeepLinkActivity_MembersInjector.injectDeepLinkViewModel(instance, Preconditions.checkNotNull(DaggerAresAppComponent.this.viewModelsModule.provideDeepLinkViewModel(Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideGetStationByUicUseCase(DaggerAresAppComponent.this.provideStationRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideGetIsBotEnabled(DaggerAresAppComponent.this.providesChatBotRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideGetTrackedTrainUseCase(DaggerAresAppComponent.this.provideTrackedTrainLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideSaveAndGetAllTagsAvailableUseCase(DaggerAresAppComponent.this.providesNotificationTagLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), DaggerAresAppComponent.this.provideRessourcesProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      DeepLinkActivity_MembersInjector.injectSharedPreferences(instance, DaggerAresAppComponent.this.provideSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * Base activity members first, then a view model built from a PIV services use case and the
     * resources object.
     */
    private FilterDetailsActivity injectFilterDetailsActivity(FilterDetailsActivity instance) {
      BaseActivity_MembersInjector.injectRouter(instance, DaggerAresAppComponent.this.provideRouterProvider.get());
      BaseActivity_MembersInjector.injectMovableButtonChatbotManager(instance, DaggerAresAppComponent.this.provideMovableButtonChatbotManagerProvider.get());
      BaseActivity_MembersInjector.injectSaveTrackedStationUseCase(instance, Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideSaveTrackedStationUseCase(DaggerAresAppComponent.this.provideTrackedStationLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      BaseActivity_MembersInjector.injectSaveAndGetAllTagsAvailableUseCase(instance, Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideSaveAndGetAllTagsAvailableUseCase(DaggerAresAppComponent.this.providesNotificationTagLocalRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      BaseActivity_MembersInjector.injectSharedPreferences(instance, DaggerAresAppComponent.this.provideSharedPreferencesProvider.get());
      FilterDetailsActivity_MembersInjector.injectPivViewModel(instance, Preconditions.checkNotNull(DaggerAresAppComponent.this.viewModelsModule.provideFilterPivDetailsViewModel(Preconditions.checkNotNull(DaggerAresAppComponent.this.useCasesModule.provideGetPivServicesUseCase(DaggerAresAppComponent.this.providePivRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), DaggerAresAppComponent.this.provideRessourcesProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }
  }

  /**
   * Collects module instances before the component is created. Each setter rejects null with a
   * NullPointerException, and setting a module twice keeps the last value.
   */
  public static final class Builder {
    private RepositoriesModule repositoriesModule;

    private UseCasesModule useCasesModule;

    private AppModule appModule;

    private NetworkModule networkModule;

    private ViewModelsModule viewModelsModule;

    private PresentersModule presentersModule;

    /**
     * Private, so a builder can only be created from inside this class.
     */
    private Builder() {
    }

    /**
     * The app module is the only one with no default: building without it throws
     * IllegalStateException naming the module class. Every other module left unset falls back to a
     * new instance made with its no-argument constructor. The builder is passed whole to the
     * component constructor, so the defaults must be filled in before that call.
     */
    public AresAppComponent build() {
      if (this.appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (this.repositoriesModule == null) {
        this.repositoriesModule = new RepositoriesModule();
      }
      if (this.useCasesModule == null) {
        this.useCasesModule = new UseCasesModule();
      }
      if (this.viewModelsModule == null) {
        this.viewModelsModule = new ViewModelsModule();
      }
      if (this.networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (this.presentersModule == null) {
        this.presentersModule = new PresentersModule();
      }
      return new DaggerAresAppComponent(this);
    }

    /**
     * Required before build(); null is rejected here, so the missing-module error in build() only
     * fires when this setter was never called.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Optional; a new module is created in build() when this is never set.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder repositoriesModule(RepositoriesModule repositoriesModule) {
      this.repositoriesModule = Preconditions.checkNotNull(repositoriesModule);
      return this;
    }

    /**
     * Optional; when set, this instance's methods are the ones called on every injection.
     */
    public Builder useCasesModule(UseCasesModule useCasesModule) {
      this.useCasesModule = Preconditions.checkNotNull(useCasesModule);
      return this;
    }

    /**
     * Optional; when set, this instance builds every view model handed to the activities.
     */
    public Builder viewModelsModule(ViewModelsModule viewModelsModule) {
      this.viewModelsModule = Preconditions.checkNotNull(viewModelsModule);
      return this;
    }

    public Builder presentersModule(PresentersModule presentersModule) {
      this.presentersModule = Preconditions.checkNotNull(presentersModule);
      return this;
    }
  }
}
