/*
 * Holds the member-injection methods that activities reach through the Activity.injector
 * extension, which returns null when the application does not implement AppComponent. For each
 * overload, Dagger generates code at build time that fills the @Inject fields and methods of that
 * activity type from the bindings visible to this subcomponent.
 */
package com.quavinia.digitalfactory.ares.presentation.di

import com.quavinia.digitalfactory.ares.presentation.ui.BaseActivity
import com.quavinia.digitalfactory.ares.presentation.ui.BottomNavigationActivity
import com.quavinia.digitalfactory.ares.presentation.ui.deepLink.DeepLinkActivity
import com.quavinia.digitalfactory.ares.presentation.ui.detailsStation.DetailsStationActivity
import com.quavinia.digitalfactory.ares.presentation.ui.discover.DiscoverActivity
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.EssentialsActivity
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.RestaurantBookingActivity
import com.quavinia.digitalfactory.ares.presentation.ui.onboarding.OnBoardingActivity
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PoiDetailsActivity
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.searchByPoi.SearchByPoiActivity
import com.quavinia.digitalfactory.ares.presentation.ui.sale.onBoarding.OnBoardingPreorderActivity
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.PreOrderActivity
import com.quavinia.digitalfactory.ares.presentation.ui.settings.SettingsActivity
import com.quavinia.digitalfactory.ares.presentation.ui.splashScreen.SplashScreenActivity
import com.quavinia.digitalfactory.ares.presentation.ui.station.search.StationActivity
import com.quavinia.digitalfactory.ares.presentation.ui.trains.PivActivity
import com.quavinia.digitalfactory.ares.presentation.ui.trains.filterDetails.FilterDetailsActivity

import dagger.Subcomponent

/**
 * No modules or scope are declared here, so every binding these activities request must come from
 * the parent graph, and a missing one fails the build rather than the run.
 */
@Subcomponent
interface ActivitiesComponent {

    //Base activities

    fun inject (baseActivity: BaseActivity)

    fun inject (activity: BottomNavigationActivity)

    // Deep links

    fun inject(activity: DeepLinkActivity)

    // Details station

    fun inject(activity: DetailsStationActivity)

    // Discover

    fun inject(activity: DiscoverActivity)

    // Essentials
    fun inject(activity: EssentialsActivity)

    fun inject(activity: RestaurantBookingActivity)

    // Onboarding

    fun inject(activity: OnBoardingActivity)

    // POI

    fun inject(activity: PoiDetailsActivity)

    fun inject(activity: SearchByPoiActivity)

    // Preorder

    fun inject(activity: OnBoardingPreorderActivity)

    fun inject(activity: PreOrderActivity)

    // Settings

    fun inject(activity: SettingsActivity)

    // Splash screen

    fun inject(activity: SplashScreenActivity)

    // Stations


    fun inject(activity: StationActivity)

    // Trains

    fun inject(activity: PivActivity)

    /**
     * A new activity needs its own overload here before it can inject itself; without one, the
     * call binds to a supertype overload if one exists, or does not compile.
     */
    fun inject(activity: FilterDetailsActivity)

}
