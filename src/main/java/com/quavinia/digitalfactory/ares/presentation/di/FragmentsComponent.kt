/*
 * Holds the member-injection methods for fragments, which reach them through Fragment.injector.
 * That extension goes through context?.applicationContext, so it yields null before the fragment
 * is attached and also when the application does not implement AppComponent. Callers therefore
 * inject from onAttach or later and must handle the null, because skipping the call leaves every
 * @Inject field of the fragment unassigned.
 */
package com.quavinia.digitalfactory.ares.presentation.di

import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.ChatBotFragment
import com.quavinia.digitalfactory.ares.presentation.ui.discover.DiscoverFragment
import com.quavinia.digitalfactory.ares.presentation.ui.discover.moments.MomentsFragment
import com.quavinia.digitalfactory.ares.presentation.ui.discover.poi.MomentPoiFragment
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.pageContent.EssentialsPageContentFragment
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.booking.RestaurantBookingFragment
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.confirmation.BookingConfirmationFragment
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.recap.BookingRecapFragment
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.services.EssentialsServicesFragment
import com.quavinia.digitalfactory.ares.presentation.ui.favorites.FavoriteStationsFragment
import com.quavinia.digitalfactory.ares.presentation.ui.levelPoi.LevelPoiFragment
import com.quavinia.digitalfactory.ares.presentation.ui.onboarding.OnBoardingFragment
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.fragment.DetailsPoiFragment
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.userNavigationMap.NavigationPagerFragment
import com.quavinia.digitalfactory.ares.presentation.ui.poiSearch.SearchPoiFragment
import com.quavinia.digitalfactory.ares.presentation.ui.poibycategory.PoiByCategoryFragment
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.forgottenPassword.ForgottenPasswordFragment
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.login.LoginFragment
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.register.RegisterFragment
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.ordersHistory.OrdersHistoryFragment
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.payment.PaymentFragment
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.DetailsMealFragment
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.PreOrderListFragment
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.contactClient.ContactClientFragment
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderValidation.PreOrderValidationFragment
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.recap.RecapFragment
import com.quavinia.digitalfactory.ares.presentation.ui.settings.SettingsFragment
import com.quavinia.digitalfactory.ares.presentation.ui.station.nearest.NearestStationsFragment
import com.quavinia.digitalfactory.ares.presentation.ui.trains.arrivals.PivArrivalFragment
import com.quavinia.digitalfactory.ares.presentation.ui.trains.departures.PivDepartureFragment
import com.quavinia.digitalfactory.ares.presentation.ui.trains.details.PivDetailsFragment
import com.quavinia.digitalfactory.ares.presentation.ui.trains.stationShortTermInfo.ShortInfoFragment

import dagger.Subcomponent

/**
 * Lists no modules, so Dagger checks at compile time that the parent graph binds every type
 * requested by each fragment below.
 */
@Subcomponent
interface FragmentsComponent {

    // Chatbot
    fun inject(fragment: ChatBotFragment)

    // Discover

    fun inject(fragment: DiscoverFragment)

    /**
     * Each method returns Unit and works on the instance it is given, so injecting the same
     * fragment twice just assigns its fields from the graph again.
     */
    fun inject(fragment: MomentsFragment)

    fun inject(fragment: MomentPoiFragment)

    // Essentials
    fun inject(fragment: EssentialsPageContentFragment)

    /**
     * The booking, confirmation and recap fragments each have their own overload, so each must
     * call inject for itself.
     */
    fun inject(fragment: RestaurantBookingFragment)

    fun inject(fragment: BookingConfirmationFragment)

    fun inject(fragment: BookingRecapFragment)

    fun inject(fragment: EssentialsServicesFragment)

    // Favorite stations

    fun inject(fragment: FavoriteStationsFragment)

    // Level POI
    fun inject(fragment: LevelPoiFragment)

    // Onboarding

    fun inject(fragment: OnBoardingFragment)

    // POI

    fun inject(fragment: DetailsPoiFragment)

    /**
     * Overload choice follows the static type at the call site, so an inject(this) written in a
     * shared base class picks the base overload, if one exists, and leaves the subclass fields
     * unset.
     */
    fun inject(fragment: NavigationPagerFragment)

    fun inject(fragment: SearchPoiFragment)

    // POIs by category

    fun inject(fragment: PoiByCategoryFragment)

    // Preorder

    fun inject(fragment: ForgottenPasswordFragment)

    /**
     * Injecting a parent fragment does not reach its child fragments, so each of these preorder
     * fragments has to call inject on its own instance.
     */
    fun inject(fragment: LoginFragment)

    fun inject(fragment: RegisterFragment)

    fun inject(fragment: OrdersHistoryFragment)

    fun inject(fragment: PaymentFragment)

    fun inject(fragment: DetailsMealFragment)

    fun inject(fragment: PreOrderListFragment)

    fun inject(fragment: ContactClientFragment)

    fun inject(fragment: PreOrderValidationFragment)

    fun inject(fragment: RecapFragment)

    // Settings

    fun inject(fragment: SettingsFragment)

    // Stations

    fun inject(fragment: NearestStationsFragment)

    // Trains

    fun inject(fragment: PivArrivalFragment)

    fun inject(fragment: PivDepartureFragment)

    fun inject(fragment: PivDetailsFragment)

    /**
     * A new fragment needs its own overload here; Dagger then generates its member injector during
     * compilation.
     */
    fun inject(fragment: ShortInfoFragment)
}
