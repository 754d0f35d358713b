package com.quavinia.digitalfactory.ares.common.di;
import com.quavinia.digitalfactory.ares.common.di.modules.UseCasesModule;
import com.quavinia.digitalfactory.ares.common.di.modules.ViewModelsModule;
import com.quavinia.digitalfactory.ares.domain.adBanner.BannerRepository;
import com.quavinia.digitalfactory.ares.domain.favorites.FavoritesStationsRepository;
import com.quavinia.digitalfactory.ares.domain.poiDetails.PoiRepository;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.AccountBimRepository;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.MealsRepository;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.IAuthenticationRepository;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.days.DaysRepository;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.deliveryPoints.DeliveryPointsRepository;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.payment.IOrderPaymentRepository;
import com.quavinia.digitalfactory.ares.domain.sale.preorder.recap.IOrderStatusRepository;
import com.quavinia.digitalfactory.ares.domain.station.StationLocalRepository;
import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsLocalRepository;
import com.quavinia.digitalfactory.ares.presentation.di.FragmentsComponent;
import com.quavinia.digitalfactory.ares.presentation.ui.discover.FilterListManager;
import com.quavinia.digitalfactory.ares.presentation.ui.discover.moments.MomentsFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.discover.moments.MomentsFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.discover.poi.MomentPoiFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.discover.poi.MomentPoiFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.levelPoi.LevelPoiFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.levelPoi.LevelPoiFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.MealListManager;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.forgottenPassword.ForgottenPasswordFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.forgottenPassword.ForgottenPasswordFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.login.LoginFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.login.LoginFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.register.RegisterFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.register.RegisterFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.payment.PaymentFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.payment.PaymentFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.DetailsMealFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.DetailsMealFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.PreOrderListFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.PreOrderListFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.contactClient.ContactClientFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.contactClient.ContactClientFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderValidation.PreOrderValidationFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderValidation.PreOrderValidationFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.recap.RecapFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.recap.RecapFragment_MembersInjector;
import com.quavinia.digitalfactory.ares.presentation.ui.station.nearest.NearestStationsFragment;
import com.quavinia.digitalfactory.ares.presentation.ui.station.nearest.NearestStationsFragment_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the app-wide object graph. Repositories and managers are read through the Provider fields
 * below, while use cases and view models are built by direct calls on the two modules at each
 * injection.
 */
public final class DaggerAresAppComponent implements AresAppComponent {
    /**
     * Every inject method calls get() on these fields at injection time. They must be assigned
     * before any fragment is injected, or the call fails with a NullPointerException.
     */
    private Provider<DeliveryPointsRepository> provideDeliveryPointsRepositoryProvider;
    private Provider<FavoritesStationsRepository> provideFavoriteStationsRepositoryProvider;
    private Provider<FilterListManager> provideFilterManagerProvider;
    private Provider<DaysRepository> provideNetworkDaysRepositoryProvider;
    private Provider<MealsRepository> provideNetworkMealRepositoryProvider;
    private Provider<IOrderStatusRepository> provideOrderStatusRepositoryProvider;
    private Provider<IOrderPaymentRepository> providePRepositoryProvider;
    private Provider<PoiRepository> providePoiRepositoryProvider;
    private Provider<IAuthenticationRepository> providePreOrderAuthenticationRepositoryProvider;
    private Provider<MealListManager> providePreOrderManagerProvider;
    private Provider<StationDetailsLocalRepository> provideStationDetailsLocalRepositoryProvider;
    private Provider<StationLocalRepository> provideStationLocalRepositoryProvider;
    private Provider<BannerRepository> providesBannerRepositoryProvider;
    private Provider<AccountBimRepository> providesContactPreorderProvider;
    /**
     * The two modules are read at each injection rather than captured once, so the module
     * instances held at that moment are the ones used.
     */
    private UseCasesModule useCasesModule;
    private ViewModelsModule viewModelsModule;

    /**
     * Injects view models and managers into the fragments, building each view model
     * from the use cases of {@link UseCasesModule}.
     */
    private final class FragmentsComponentImpl implements FragmentsComponent {
        /**
         * Each inject method fills the fragment passed in and returns that same instance. Nothing
         * else is replaced on it.
         */
        private LevelPoiFragment injectLevelPoiFragment(LevelPoiFragment instance) {
            // Arguments are evaluated inside out: repository, then use case, then view model. A
            // null use case therefore throws before provideLevelPoiViewModel is ever called.
            LevelPoiFragment_MembersInjector.injectLevelPoiViewModel(instance,
                    Preconditions.checkNotNull(viewModelsModule.provideLevelPoiViewModel(
                            Preconditions.checkNotNull(useCasesModule.providesGetPoisBynameuseCase(DaggerAresAppComponent.this.providePoiRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            // Returning the argument lets a caller inject and use the fragment in one expression.
            return instance;
        }

        /**
         * This fragment receives two separate view models, one for nearest stations and one for
         * favourites.
         */
        private NearestStationsFragment injectNearestStationsFragment(NearestStationsFragment instance) {
            // Each checkNotNull turns a null from a module method into an immediate
            // NullPointerException carrying the given message. The fragment is never left holding
            // a null view model.
            NearestStationsFragment_MembersInjector.injectNearestStationsViewModel(instance,
                    Preconditions.checkNotNull(viewModelsModule.provideNearestStationsViewModel(
                            Preconditions.checkNotNull(useCasesModule.provideGetNearestStationsUseCase(DaggerAresAppComponent.this.provideStationLocalRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            // The favourites repository provider is asked four times, once per use case. Whether
            // the four use cases share one repository depends only on how that provider is bound.
            // The arguments are positional and must stay in the parameter order of
            // provideFavoriteStationViewModel.
            NearestStationsFragment_MembersInjector.injectFavoriteStationsViewModel(instance,
                    Preconditions.checkNotNull(viewModelsModule.provideFavoriteStationViewModel(
                            Preconditions.checkNotNull(useCasesModule.provideAddFavoriteStationUseCase(DaggerAresAppComponent.this.provideFavoriteStationsRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method"),
                            Preconditions.checkNotNull(useCasesModule.provideRemoveFavoriteStationUseCase(DaggerAresAppComponent.this.provideFavoriteStationsRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method"),
                            Preconditions.checkNotNull(useCasesModule.provideIsFavoriteStationUseCase(DaggerAresAppComponent.this.provideFavoriteStationsRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method"),
                            Preconditions.checkNotNull(useCasesModule.provideGetFavoriteStationsUseCase(DaggerAresAppComponent.this.provideFavoriteStationsRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            return instance;
        }

        /**
         * The view model is injected before the filter manager. Neither injection reads the other,
         * so their order carries no dependency.
         */
        private MomentsFragment injectMomentsFragment(MomentsFragment instance) {
            // Three of the five use cases read the station-details repository. The banner use case
            // reads its own repository, and the categories-by-moments use case takes no repository
            // at all.
            MomentsFragment_MembersInjector.injectMomentsViewModel(instance,
                    Preconditions.checkNotNull(viewModelsModule.provideMomentsViewModel(
                            Preconditions.checkNotNull(useCasesModule.provideGetMomentsUseCase(DaggerAresAppComponent.this.provideStationDetailsLocalRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method"),
                            Preconditions.checkNotNull(useCasesModule.provideGetMomentsByCategoryUseCase(DaggerAresAppComponent.this.provideStationDetailsLocalRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method"),
                            Preconditions.checkNotNull(useCasesModule.provideGetAllCategoryByStation(DaggerAresAppComponent.this.provideStationDetailsLocalRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method"),
                            Preconditions.checkNotNull(useCasesModule.provideGetAllBannerUseCase(DaggerAresAppComponent.this.providesBannerRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method"),
                            Preconditions.checkNotNull(useCasesModule.provideGetCategoriesByMomentsUseCaseUseCase(),
                                    "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            // The filter manager comes straight from its provider without a null check. A null
            // from that provider would be stored as is.
            MomentsFragment_MembersInjector.injectFilterListManager(instance, DaggerAresAppComponent.this.provideFilterManagerProvider.get());
            return instance;
        }

        /**
         * This is a new moment view model per injection. Two fragment instances never share one
         * through this path.
         */
        private MomentPoiFragment injectMomentPoiFragment(MomentPoiFragment instance) {
            MomentPoiFragment_MembersInjector.injectViewModel(instance,
                    Preconditions.checkNotNull(viewModelsModule.provideMomentPoiViewModel(
                            Preconditions.checkNotNull(useCasesModule.provideGetMomentUseCase(DaggerAresAppComponent.this.provideStationDetailsLocalRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            return instance;
        }

        /**
         * Meals, days and delivery points feed one list view model. The manager is injected
         * separately afterwards.
         */
        private PreOrderListFragment injectPreOrderListFragment(PreOrderListFragment instance) {
            // Only the delivery-point use case needs two repositories: delivery points and local
            // stations.
            PreOrderListFragment_MembersInjector.injectPreOrderListViewModel(instance,
                    Preconditions.checkNotNull(viewModelsModule.providePreOrderListViewModel(
                            Preconditions.checkNotNull(useCasesModule.provideGetAllMealsUseCase(DaggerAresAppComponent.this.provideNetworkMealRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method"),
                            Preconditions.checkNotNull(useCasesModule.provideDaysUseCase(DaggerAresAppComponent.this.provideNetworkDaysRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method"),
                            Preconditions.checkNotNull(useCasesModule.provideDeliveryPointUseCase(DaggerAresAppComponent.this.provideDeliveryPointsRepositoryProvider.get(), DaggerAresAppComponent.this.provideStationLocalRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            // Three fragments read the same preorder manager provider: list, recap and validation.
            // They see one shared manager only if that provider returns the same instance each
            // time.
            PreOrderListFragment_MembersInjector.injectMealManager(instance, DaggerAresAppComponent.this.providePreOrderManagerProvider.get());
            return instance;
        }

        /**
         * The meal repository provider here is the same one that feeds the list fragment's meals
         * use case.
         */
        private DetailsMealFragment injectDetailsMealFragment(DetailsMealFragment instance) {
            DetailsMealFragment_MembersInjector.injectDetailsMealViewModel(instance,
                    Preconditions.checkNotNull(viewModelsModule.provideDetailsMealViewModel(
                            Preconditions.checkNotNull(useCasesModule.provideGetMealDetailsUseCase(DaggerAresAppComponent.this.provideNetworkMealRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            return instance;
        }

        /**
         * Login, registration and forgotten-password each build their own mail-validation use
         * case. No instance is shared between those screens through this code.
         */
        private LoginFragment injectLoginFragment(LoginFragment instance) {
            // Login, authentication state and reset password each call get() on the authentication
            // provider separately. The two validation use cases take no repository.
            LoginFragment_MembersInjector.injectViewModel(instance,
                    Preconditions.checkNotNull(viewModelsModule.provideLoginViewModel(
                            Preconditions.checkNotNull(useCasesModule.provideValidateLoginUseCase(),
                                    "Cannot return null from a non-@Nullable @Provides method"),
                            Preconditions.checkNotNull(useCasesModule.provideLoginUseCase(DaggerAresAppComponent.this.providePreOrderAuthenticationRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method"),
                            Preconditions.checkNotNull(useCasesModule.provideValidateMailUseCase(),
                                    "Cannot return null from a non-@Nullable @Provides method"),
                            Preconditions.checkNotNull(useCasesModule.provideAuthenticationState(DaggerAresAppComponent.this.providePreOrderAuthenticationRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method"),
                            Preconditions.checkNotNull(useCasesModule.provideResetPasswordUseCase(DaggerAresAppComponent.this.providePreOrderAuthenticationRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            return instance;
        }

        /**
         * The four use cases must keep this order to match provideRegistrationViewModel's
         * parameters. Only the register use case touches the authentication repository.
         */
        private RegisterFragment injectRegisterFragment(RegisterFragment instance) {
            RegisterFragment_MembersInjector.injectViewModel(instance,
                    Preconditions.checkNotNull(viewModelsModule.provideRegistrationViewModel(
                            Preconditions.checkNotNull(useCasesModule.provideValidateMailUseCase(),
                                    "Cannot return null from a non-@Nullable @Provides method"),
                            Preconditions.checkNotNull(useCasesModule.provideValidatePhoneUseCase(),
                                    "Cannot return null from a non-@Nullable @Provides method"),
                            Preconditions.checkNotNull(useCasesModule.provideValidateRegistrationUseCase(),
                                    "Cannot return null from a non-@Nullable @Provides method"),
                            Preconditions.checkNotNull(useCasesModule.provideRegisterUseCase(DaggerAresAppComponent.this.providePreOrderAuthenticationRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            return instance;
        }

        /**
         * The order-payment repository behind providePRepositoryProvider is used only here, for
         * creating the order.
         */
        private PaymentFragment injectPaymentFragment(PaymentFragment instance) {
            PaymentFragment_MembersInjector.injectPaymentViewModel(instance,
                    Preconditions.checkNotNull(viewModelsModule.providePaymentOrderViewModel(
                            Preconditions.checkNotNull(useCasesModule.provideCreateOrderUseCase(DaggerAresAppComponent.this.providePRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            return instance;
        }

        /**
         * The recap reads order status and maps a delivery point back to a local station. It then
         * receives the preorder manager after its view model.
         */
        private RecapFragment injectRecapFragment(RecapFragment instance) {
            RecapFragment_MembersInjector.injectViewModel(instance,
                    Preconditions.checkNotNull(viewModelsModule.provideOrderRecapViewModel(
                            Preconditions.checkNotNull(useCasesModule.provideGetOrderStatusUseCase(DaggerAresAppComponent.this.provideOrderStatusRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method"),
                            Preconditions.checkNotNull(useCasesModule.provideGetStationByDeliveryPointUseCase(DaggerAresAppComponent.this.provideStationLocalRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            // This is the same manager provider as the list and validation fragments. Any state
            // shared across the preorder flow depends on that provider's binding.
            RecapFragment_MembersInjector.injectMealManager(instance, DaggerAresAppComponent.this.providePreOrderManagerProvider.get());
            return instance;
        }

        /**
         * This fragment receives only the manager. No view model or use case is built for it.
         */
        private PreOrderValidationFragment injectPreOrderValidationFragment(PreOrderValidationFragment instance) {
            // The manager is stored without a null check, unlike the view models above.
            PreOrderValidationFragment_MembersInjector.injectMealsManager(instance, DaggerAresAppComponent.this.providePreOrderManagerProvider.get());
            return instance;
        }

        /**
         * The authentication-state use case is also built for login. Here it is a separate
         * instance created for this fragment.
         */
        private ContactClientFragment injectContactClientFragment(ContactClientFragment instance) {
            // The account repository is reached through providesContactPreorderProvider. Its name
            // differs from the type it returns, AccountBimRepository.
            ContactClientFragment_MembersInjector.injectViewModel(instance,
                    Preconditions.checkNotNull(viewModelsModule.provideContactPreorderViewModel(
                            Preconditions.checkNotNull(useCasesModule.provideGetAccountBimUseCase(DaggerAresAppComponent.this.providesContactPreorderProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method"),
                            Preconditions.checkNotNull(useCasesModule.provideAuthenticationState(DaggerAresAppComponent.this.providePreOrderAuthenticationRepositoryProvider.get()),
                                    "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            return instance;
        }

        /**
         * Only mail validation is needed here. No repository is read, so this injection does not
         * depend on any Provider field being set.
         */
        private ForgottenPasswordFragment injectForgottenPasswordFragment(ForgottenPasswordFragment instance) {
            ForgottenPasswordFragment_MembersInjector.injectViewModel(instance,
                    Preconditions.checkNotNull(viewModelsModule.provideForgottenPasswordViewModel(
                            Preconditions.checkNotNull(useCasesModule.provideValidateMailUseCase(),
                                    "Cannot return null from a non-@Nullable @Provides method")),
                            "Cannot return null from a non-@Nullable @Provides method"));
            return instance;
        }
    }
}
