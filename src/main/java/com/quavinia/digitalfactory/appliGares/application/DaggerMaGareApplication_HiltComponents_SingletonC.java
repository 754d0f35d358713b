/*
 * Builds and wires the application's object graph as a tree of Dagger/Hilt components: a singleton
 * component at the root, then activity-retained, activity, fragment, view, view-with-fragment,
 * view-model and service components, each made by its own builder from references to its
 * ancestors. Bindings are resolved lazily through per-component SwitchingProvider classes that
 * dispatch on an integer id. DoubleCheck and SingleCheck wrappers keep one instance per component
 * where a binding is cached, while plain helper methods build new repositories and use cases on
 * every call. View models are found by class name through maps handed to Hilt's view model
 * factory, and WorkManager workers through a map keyed by worker class name.
 */
package com.quavinia.digitalfactory.appliGares.application;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;
import com.quavinia.digitalfactory.appliGares.commons.tools.permissions.PermissionObserver;
import com.quavinia.digitalfactory.appliGares.commons.tools.ressources.AndroidResources;
import com.quavinia.digitalfactory.appliGares.commons.tools.ressources.Resources;
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender;
import com.quavinia.digitalfactory.appliGares.di.ActivityModule;
import com.quavinia.digitalfactory.appliGares.di.ActivityModule_ProvideLifecycleFactory;
import com.quavinia.digitalfactory.appliGares.di.AppModule;
import com.quavinia.digitalfactory.appliGares.di.AppModule_ProvideAnalyticsStatSenderFactory;
import com.quavinia.digitalfactory.appliGares.di.AppModule_ProvideBuildEnvironmentFactory;
import com.quavinia.digitalfactory.appliGares.di.AppModule_ProvideResourcesFactory;
import com.quavinia.digitalfactory.appliGares.di.AppModule_ProvideSharedPreferencesFactory;
import com.quavinia.digitalfactory.appliGares.di.AppModule_ProvideVersionCodeFactory;
import com.quavinia.digitalfactory.appliGares.di.AppModule_ProvideWhichEnvironmentFactory;
import com.quavinia.digitalfactory.appliGares.presentation.HomeActivity;
import com.quavinia.digitalfactory.appliGares.presentation.HomeActivityViewModel;
import com.quavinia.digitalfactory.appliGares.presentation.HomeActivityViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.HomeActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.HomeActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.HomeActivity_MembersInjector;
import com.quavinia.digitalfactory.appliGares.presentation.news.UpdateNewsViewModel;
import com.quavinia.digitalfactory.appliGares.presentation.news.UpdateNewsViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.news.UpdateNewsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.news.UpdateNewsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.notificationReceiver.PushReceiverWorkManager;
import com.quavinia.digitalfactory.appliGares.presentation.notificationReceiver.PushReceiverWorkManager_AssistedFactory;
import com.quavinia.digitalfactory.appliGares.presentation.onboarding.OnBoardingActivity;
import com.quavinia.digitalfactory.appliGares.presentation.onboarding.OnBoardingActivityViewModel;
import com.quavinia.digitalfactory.appliGares.presentation.onboarding.OnBoardingActivityViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.onboarding.OnBoardingActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.onboarding.OnBoardingActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.onboarding.OnBoardingActivity_MembersInjector;
import com.quavinia.digitalfactory.appliGares.presentation.onboarding.nearestStation.NearestStationWorkManager;
import com.quavinia.digitalfactory.appliGares.presentation.onboarding.nearestStation.NearestStationWorkManager_AssistedFactory;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.arrivals.PivArrivalsViewModel;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.arrivals.PivArrivalsViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.arrivals.PivArrivalsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.arrivals.PivArrivalsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.deeplink.DeepLinkViewModel;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.deeplink.DeepLinkViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.deeplink.DeepLinkViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.deeplink.DeepLinkViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.departures.PivDeparturesViewModel;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.departures.PivDeparturesViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.departures.PivDeparturesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.departures.PivDeparturesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.journey.JourneyStopAnalytics;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.journey.JourneyStopViewModel;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.journey.JourneyStopViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.journey.JourneyStopViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.journey.JourneyStopViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.viewModel.PivDetailsModalViewModel;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.viewModel.PivDetailsModalViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.viewModel.PivDetailsModalViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.viewModel.PivDetailsModalViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.viewModel.WalletDetailsModalViewModel;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.viewModel.WalletDetailsModalViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.viewModel.WalletDetailsModalViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.viewModel.WalletDetailsModalViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.homescreen.PivHomeViewModel;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.homescreen.PivHomeViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.homescreen.PivHomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.homescreen.PivHomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.mapping.mapstrategy.MapToArrivalPivUi;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.mapping.mapstrategy.MapToDeparturePivUi;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.search.PivSearchStationViewModel;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.search.PivSearchStationViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.search.PivSearchStationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.search.PivSearchStationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.splash.SplashActivity;
import com.quavinia.digitalfactory.appliGares.presentation.splash.SplashActivityViewModel;
import com.quavinia.digitalfactory.appliGares.presentation.splash.SplashActivityViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.splash.SplashActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.splash.SplashActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.splash.SplashActivity_MembersInjector;
import com.quavinia.digitalfactory.appliGares.presentation.splash.dynamiclink.DynamicLinkViewModel;
import com.quavinia.digitalfactory.appliGares.presentation.splash.dynamiclink.DynamicLinkViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.splash.dynamiclink.DynamicLinkViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.splash.dynamiclink.DynamicLinkViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationList.BaseStationListActivity;
import com.quavinia.digitalfactory.appliGares.presentation.stationList.BaseStationListActivity_MembersInjector;
import com.quavinia.digitalfactory.appliGares.presentation.stationList.StationListActivity;
import com.quavinia.digitalfactory.appliGares.presentation.stationList.StationListActivity_MembersInjector;
import com.quavinia.digitalfactory.appliGares.presentation.stationList.StationListAnalytics;
import com.quavinia.digitalfactory.appliGares.presentation.stationList.StationListWidgetActivity;
import com.quavinia.digitalfactory.appliGares.presentation.stationList.StationViewModel;
import com.quavinia.digitalfactory.appliGares.presentation.stationList.StationViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationList.StationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationList.StationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.WalletFragmentViewModel;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.WalletFragmentViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.WalletFragmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.WalletFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.WalletViewModel;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.WalletViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.WalletViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.WalletViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.infos.StationInfoAnalytics;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.infos.StationInfoViewModel;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.infos.StationInfoViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.infos.StationInfoViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.infos.StationInfoViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.PoiViewModel;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.PoiViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.PoiViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.PoiViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps.NavigationViewModel;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps.NavigationViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps.NavigationViewModel_HiltModules_BindsModule_Bind_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps.NavigationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.preview.PreviewViewModel;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.preview.PreviewViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.preview.PreviewViewModel_HiltModules_BindsModule_Bind_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.preview.PreviewViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails.PoiDetailsViewModel;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails.PoiDetailsViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails.PoiDetailsViewModel_HiltModules_BindsModule_Bind_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails.PoiDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.navigateScreen.NavigationDetailsInput;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.navigateScreen.endNavigation.EndNavigationViewModel;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.navigateScreen.endNavigation.EndNavigationViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.navigateScreen.endNavigation.EndNavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.navigateScreen.endNavigation.EndNavigationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.vps.onboarding.VpsOnboardingViewModel;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.vps.onboarding.VpsOnboardingViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.vps.onboarding.VpsOnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.vps.onboarding.VpsOnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.location.LocationHelper;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.navigateroot.NavigateRootViewModel;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.navigateroot.NavigateRootViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.navigateroot.NavigateRootViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.navigateroot.NavigateRootViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.PermissionHandler;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.WemapViewModel;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.WemapViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.WemapViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.WemapViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager.WeMapManager;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.consent.ConsentViewModel;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.consent.ConsentViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.consent.ConsentViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.consent.ConsentViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.notification.NotificationViewModel;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.notification.NotificationViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.notification.NotificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.notification.NotificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.setting.SettingsViewModel;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.setting.SettingsViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.setting.SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.setting.SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.topBar.TopBarAnalytics;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.topBar.TopBarViewModel;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.topBar.TopBarViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.topBar.TopBarViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.topBar.TopBarViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.culturalagenda.details.CulturalAgendaViewModel;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.culturalagenda.details.CulturalAgendaViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.culturalagenda.details.CulturalAgendaViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.culturalagenda.details.CulturalAgendaViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.practicalInfo.raiting.RatingViewModel;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.practicalInfo.raiting.RatingViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.practicalInfo.raiting.RatingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.practicalInfo.raiting.RatingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.stationEquipments.EquipmentDetailsViewModel;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.stationEquipments.EquipmentDetailsViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.stationEquipments.EquipmentDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.stationEquipments.EquipmentDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.walletSectionContentType.WalletDetailsViewModel;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.walletSectionContentType.WalletDetailsViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.walletSectionContentType.WalletDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.walletSectionContentType.WalletDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.NavigationChoicesAnalytics;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.NavigationChoicesViewModel;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.NavigationChoicesViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.NavigationChoicesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.NavigationChoicesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.partner.PartnerSectionAnalytics;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.partner.PartnerSectionViewModel;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.partner.PartnerSectionViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.partner.PartnerSectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.partner.PartnerSectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.tooltip.ToolTipViewModel;
import com.quavinia.digitalfactory.appliGares.presentation.tooltip.ToolTipViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.tooltip.ToolTipViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.tooltip.ToolTipViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.widget.MaGareWidgetAnalytics;
import com.quavinia.digitalfactory.appliGares.presentation.widget.WidgetAnalysisBroadcastReceiver;
import com.quavinia.digitalfactory.appliGares.presentation.widget.WidgetAnalysisBroadcastReceiver_MembersInjector;
import com.quavinia.digitalfactory.appliGares.presentation.widget.ui.WidgetFilterChooserViewModel;
import com.quavinia.digitalfactory.appliGares.presentation.widget.ui.WidgetFilterChooserViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.widget.ui.WidgetFilterChooserViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.widget.ui.WidgetFilterChooserViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.quavinia.digitalfactory.appliGares.presentation.widget.worker.PivWidgetWorker;
import com.quavinia.digitalfactory.appliGares.presentation.widget.worker.PivWidgetWorker_AssistedFactory;
import com.quavinia.digitalfactory.appliGares.salesforcenotifications.SalesForceNotificationConfig;
import com.quavinia.digitalfactory.appliGares.salesforcenotifications.SalesForceNotificationConfig_Factory;
import com.quavinia.digitalfactory.appliGares.salesforcenotifications.SalesForceNotificationConfig_MembersInjector;
import com.quavinia.digitalfactory.data.appstate.AppState;
import com.quavinia.digitalfactory.data.appstate.AppStateRepositoryImpl;
import com.quavinia.digitalfactory.data.appversion.AppVersionApi;
import com.quavinia.digitalfactory.data.appversion.NetworkAppVersionsRepositoryImp;
import com.quavinia.digitalfactory.data.azurelogs.LogApi;
import com.quavinia.digitalfactory.data.azurelogs.LogRepositoryImpl;
import com.quavinia.digitalfactory.data.currentStation.CurrentStationRepositoryImpl;
import com.quavinia.digitalfactory.data.currentStation.CurrentStationState;
import com.quavinia.digitalfactory.data.di.DatabaseModule;
import com.quavinia.digitalfactory.data.di.DatabaseModule_ProvideAppDatabaseFactory;
import com.quavinia.digitalfactory.data.di.DatabaseModule_ProvideFavouriteStationDaoFactory;
import com.quavinia.digitalfactory.data.di.DatabaseModule_ProvideRatingStationDaoFactory;
import com.quavinia.digitalfactory.data.di.DatabaseModule_ProvideStationDaoFactory;
import com.quavinia.digitalfactory.data.di.DatabaseModule_ProvideTrackedTrainDaoFactory;
import com.quavinia.digitalfactory.data.di.DatabaseModule_ProvideVersionFluxDaoFactory;
import com.quavinia.digitalfactory.data.di.NetworkModule_ProvideAppVersionApiFactory;
import com.quavinia.digitalfactory.data.di.NetworkModule_ProvideAuthenticatorFactory;
import com.quavinia.digitalfactory.data.di.NetworkModule_ProvideAzureLogRetrofitFactory;
import com.quavinia.digitalfactory.data.di.NetworkModule_ProvideDefaultHttpClientFactory;
import com.quavinia.digitalfactory.data.di.NetworkModule_ProvideGsonFactory;
import com.quavinia.digitalfactory.data.di.NetworkModule_ProvideHeaderInterceptorFactory;
import com.quavinia.digitalfactory.data.di.NetworkModule_ProvideHttpCacheFactory;
import com.quavinia.digitalfactory.data.di.NetworkModule_ProvideHttpClientFactory;
import com.quavinia.digitalfactory.data.di.NetworkModule_ProvideHttpClientPivFactory;
import com.quavinia.digitalfactory.data.di.NetworkModule_ProvideLogApiFactory;
import com.quavinia.digitalfactory.data.di.NetworkModule_ProvideNetworkConfigFactory;
import com.quavinia.digitalfactory.data.di.NetworkModule_ProvideNetworkConfigPivFactory;
import com.quavinia.digitalfactory.data.di.NetworkModule_ProvidePivApiFactory;
import com.quavinia.digitalfactory.data.di.NetworkModule_ProvideRatingStationApiFactory;
import com.quavinia.digitalfactory.data.di.NetworkModule_ProvideRetrofitFactory;
import com.quavinia.digitalfactory.data.di.NetworkModule_ProvideRetrofitPivFactory;
import com.quavinia.digitalfactory.data.di.NetworkModule_ProvideSalesForceApiFactory;
import com.quavinia.digitalfactory.data.di.NetworkModule_ProvideSalesForceHttpClientFactory;
import com.quavinia.digitalfactory.data.di.NetworkModule_ProvideSalesForceRetrofitFactory;
import com.quavinia.digitalfactory.data.di.NetworkModule_ProvideSalesForceTokenApiFactory;
import com.quavinia.digitalfactory.data.di.NetworkModule_ProvideSalesForceTokenRetrofitFactory;
import com.quavinia.digitalfactory.data.di.NetworkModule_ProvideStationApiFactory;
import com.quavinia.digitalfactory.data.di.NetworkModule_ProvideStationDetailsApiFactory;
import com.quavinia.digitalfactory.data.di.NetworkModule_ProvideStationEquipmentApiFactory;
import com.quavinia.digitalfactory.data.di.NetworkModule_ProvideStationInfoApiFactory;
import com.quavinia.digitalfactory.data.di.NetworkModule_ProvideUpdateNewsApiFactory;
import com.quavinia.digitalfactory.data.di.NetworkModule_ProvideWeMapApiFactory;
import com.quavinia.digitalfactory.data.di.NetworkModule_ProvideWeMapRetrofitFactory;
import com.quavinia.digitalfactory.data.di.SingletonModule;
import com.quavinia.digitalfactory.data.di.SingletonModule_ProvideAppStateFactory;
import com.quavinia.digitalfactory.data.favouritedestination.FavouriteDestinationDao;
import com.quavinia.digitalfactory.data.favouritedestination.FavouriteDestinationLocalRepositoryImp;
import com.quavinia.digitalfactory.data.navigationChoice.NavigationChoiceRepositoryImpl;
import com.quavinia.digitalfactory.data.notification.LocalNotificationRepository;
import com.quavinia.digitalfactory.data.piv.NetworkPivServicesRepositoryImpl;
import com.quavinia.digitalfactory.data.piv.PivApi;
import com.quavinia.digitalfactory.data.piv.trackedTrain.TrackedTrainDao;
import com.quavinia.digitalfactory.data.piv.trackedTrain.TrackedTrainLocalRepositoryImp;
import com.quavinia.digitalfactory.data.salesforce.logevent.NetworkLogSfEventRepositoryImp;
import com.quavinia.digitalfactory.data.salesforce.logevent.SalesForceApi;
import com.quavinia.digitalfactory.data.salesforce.token.SalesForceTokenApi;
import com.quavinia.digitalfactory.data.settings.SettingsRepositoryImp;
import com.quavinia.digitalfactory.data.station.local.databasemanager.AppDatabase;
import com.quavinia.digitalfactory.data.station.local.station.StationDao;
import com.quavinia.digitalfactory.data.station.local.station.StationLocalRepositoryImp;
import com.quavinia.digitalfactory.data.station.local.versionflux.VersionFluxDao;
import com.quavinia.digitalfactory.data.station.local.versionflux.VersionFluxLocalRepositoryImp;
import com.quavinia.digitalfactory.data.station.network.AuthInterceptor;
import com.quavinia.digitalfactory.data.station.network.HeaderInterceptor;
import com.quavinia.digitalfactory.data.station.network.NetworkConfig;
import com.quavinia.digitalfactory.data.station.permissionStore.DataStoreRepositoryImpl;
import com.quavinia.digitalfactory.data.station.remote.StationApi;
import com.quavinia.digitalfactory.data.station.remote.station.StationRemoteRepositoryImp;
import com.quavinia.digitalfactory.data.stationdetails.StationDetailsApi;
import com.quavinia.digitalfactory.data.stationdetails.remote.StationDetailsRemoteRepositoryImpl;
import com.quavinia.digitalfactory.data.stationequipment.StationEquipmentApi;
import com.quavinia.digitalfactory.data.stationequipment.StationEquipmentRepositoryImp;
import com.quavinia.digitalfactory.data.stationinfo.StationInfoApi;
import com.quavinia.digitalfactory.data.stationinfo.StationInfoRepositoryImp;
import com.quavinia.digitalfactory.data.stationrating.StationRatingDao;
import com.quavinia.digitalfactory.data.stationrating.StationRatingLocalRepositoryImp;
import com.quavinia.digitalfactory.data.stationrating.remote.RatingStationApi;
import com.quavinia.digitalfactory.data.stationrating.remote.StationRatingRemoteRepositoryImp;
import com.quavinia.digitalfactory.data.updateNews.UpdateNewsApi;
import com.quavinia.digitalfactory.data.updateNews.UpdateNewsDisplayRepositoryImpl;
import com.quavinia.digitalfactory.data.updateNews.UpdatesNewsRepositoryImpl;
import com.quavinia.digitalfactory.data.wemap.WeMapRepositoryImp;
import com.quavinia.digitalfactory.data.wemap.WepMapApi;
import com.quavinia.digitalfactory.domain.appstate.GetAppStateUseCaseImpl;
import com.quavinia.digitalfactory.domain.appversion.GetAppVersionUseCaseImp;
import com.quavinia.digitalfactory.domain.azurelogs.LogUseCaseImp;
import com.quavinia.digitalfactory.domain.navigationchoices.get.GetNavigationChoiceUseCaseImpl;
import com.quavinia.digitalfactory.domain.navigationchoices.save.SaveNavigationChoiceUseCaseImpl;
import com.quavinia.digitalfactory.domain.notification.traindetails.GetNotificationTrainDetailsUseCaseImpl;
import com.quavinia.digitalfactory.domain.notification.trainstatus.GetTrainStatusUseCaseImpl;
import com.quavinia.digitalfactory.domain.piv.departureArrival.GetPivArrivalUseCaseImp;
import com.quavinia.digitalfactory.domain.piv.departureArrival.GetPivDepartureUseCaseImp;
import com.quavinia.digitalfactory.domain.piv.detailsPiv.GetPivDetailsUseCaseImp;
import com.quavinia.digitalfactory.domain.piv.favouritedestination.getAllFavouriteDestination.GetAllFavouriteDestinationUseCaseImp;
import com.quavinia.digitalfactory.domain.piv.favouritedestination.remove.RemoveFavouriteDestinationUseCaseImp;
import com.quavinia.digitalfactory.domain.piv.favouritedestination.save.SaveFavouriteDestinationUseCaseImp;
import com.quavinia.digitalfactory.domain.piv.search.GetPivStopsUseCaseImp;
import com.quavinia.digitalfactory.domain.piv.trackedTrain.delete.RemoveTrackedTrainUseCaseImp;
import com.quavinia.digitalfactory.domain.piv.trackedTrain.getAllTrackedTrains.GetAllTrackedTrainsUseCaseImp;
import com.quavinia.digitalfactory.domain.piv.trackedTrain.getTrackedTrain.GetTrackedTrainUseCaseImp;
import com.quavinia.digitalfactory.domain.piv.trackedTrain.getTrackedTrainByNum.GetTrackedTrainByNumUseCaseImp;
import com.quavinia.digitalfactory.domain.piv.trackedTrain.save.SaveTrackedTrainUseCaseImp;
import com.quavinia.digitalfactory.domain.salesforce.LogSfEventUseCaseImp;
import com.quavinia.digitalfactory.domain.settings.GetSettingsSectionUseCaseImp;
import com.quavinia.digitalfactory.domain.stationdetails.getStationDetails.GetStationDetailsUseCaseImpl;
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCaseImpl;
import com.quavinia.digitalfactory.domain.stations.getFavorites.GetFavoriteStationsUseCaseImp;
import com.quavinia.digitalfactory.domain.stations.getLocalStationByUic.GetLocalStationByUicUseCaseImp;
import com.quavinia.digitalfactory.domain.stations.getStationEquipment.GetStationEquipmentUseCaseImp;
import com.quavinia.digitalfactory.domain.stations.getStations.GetAllStationUseCaseImp;
import com.quavinia.digitalfactory.domain.stations.stationinfo.GetStationInfoUseCaseImp;
import com.quavinia.digitalfactory.domain.stations.stationrating.getStationRating.GetStationRatingUseCaseImp;
import com.quavinia.digitalfactory.domain.stations.stationrating.postStationRating.PostStationRatingUseCaseImp;
import com.quavinia.digitalfactory.domain.stations.stationrating.save.SaveStationRatingUseCaseImp;
import com.quavinia.digitalfactory.domain.stations.updateStation.UpdateLocalStationUseCaseImp;
import com.quavinia.digitalfactory.domain.updateNews.api.UpdatesNewsUseCaseImpl;
import com.quavinia.digitalfactory.domain.updateNews.handler.GetUpdateNewsStateImpl;
import com.quavinia.digitalfactory.domain.wemap.Environment;
import com.quavinia.digitalfactory.domain.wemap.GetMapIdByStationUicImp;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Set;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds only the static builder() entry point; its sole constructor is private, so no instance of
 * this outer class is ever created and all state lives in the nested component classes.
 */
public final class DaggerMaGareApplication_HiltComponents_SingletonC {
  private DaggerMaGareApplication_HiltComponents_SingletonC() {
  }

  /**
   * Returns a new Builder on each call and caches nothing, so two separate builder().build()
   * sequences produce two independent singleton graphs, each with its own provider caches that
   * call the module factories again for every singleton binding.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the four modules whose state the singleton component reads; each setter rejects null
   * through Preconditions.checkNotNull, which throws NullPointerException, and returns this so
   * calls can be chained before build().
   */
  public static final class Builder {
    private AppModule appModule;

    /**
     * Unlike the other three modules this one is never created with a default constructor in
     * build(), so the caller must supply it; it is the source of every application Context and
     * Application used in the graph.
     */
    private ApplicationContextModule applicationContextModule;

    private DatabaseModule databaseModule;

    private SingletonModule singletonModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder singletonModule(SingletonModule singletonModule) {
      this.singletonModule = Preconditions.checkNotNull(singletonModule);
      return this;
    }

    /**
     * Produces the root component; absent AppModule, DatabaseModule and SingletonModule are
     * replaced by new instances and remembered in the builder fields, so calling build() again
     * reuses those same module objects for a second, separate SingletonCImpl.
     */
    public MaGareApplication_HiltComponents.SingletonC build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Throws IllegalStateException when applicationContextModule() was never called;
      // context-based bindings such as the database, HTTP cache, SharedPreferences and resources
      // all read this module, so the graph cannot be built without it.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (singletonModule == null) {
        this.singletonModule = new SingletonModule();
      }
      // SingletonCImpl only stores the modules and wraps providers in its constructor; no
      // provider's get() runs here, so building the graph by itself creates no network client,
      // database or preferences object.
      return new SingletonCImpl(appModule, applicationContextModule, databaseModule, singletonModule);
    }
  }

  /**
   * Builder for the component tied to a view inside a fragment; FragmentCImpl creates it with the
   * full ancestor chain, and the caller adds only the View before build().
   */
  private static final class ViewWithFragmentCBuilder implements MaGareApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // A null view throws NullPointerException at this call; a builder whose view() was never
      // called fails later in build() instead.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MaGareApplication_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException naming View when view() was skipped, so this component is
      // never created without its view argument.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Component for views hosted in a fragment; it keeps references to its four ancestor components
   * and declares no bindings or injection methods of its own.
   */
  private static final class ViewWithFragmentCImpl extends MaGareApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Builder returned by ActivityCImpl.fragmentComponentBuilder(); it carries the singleton,
   * retained and activity components and needs the Fragment instance before build().
   */
  private static final class FragmentCBuilder implements MaGareApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Null throws NullPointerException here rather than being stored, so build() only ever sees
      // either a real fragment or an unset field.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public MaGareApplication_HiltComponents.FragmentC build() {
      // Throws IllegalStateException naming Fragment when fragment() was never called; otherwise
      // the new FragmentCImpl shares this builder's ancestor components.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builder for views attached directly to an activity; unlike ViewWithFragmentCBuilder it carries
   * no fragment component, so its views can only reach activity-level and higher bindings.
   */
  private static final class ViewCBuilder implements MaGareApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MaGareApplication_HiltComponents.ViewC build() {
      // Throws IllegalStateException naming View when view() was skipped before build().
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Component for views hosted by an activity; it keeps its three ancestor components and declares
   * no bindings or injection methods of its own.
   */
  private static final class ViewCImpl extends MaGareApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Builder returned by ActivityRetainedCImpl.activityComponentBuilder(); it needs the Activity
   * instance before build() and is created anew for each request.
   */
  private static final class ActivityCBuilder implements MaGareApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Null throws NullPointerException immediately; an unset activity is caught by the
      // requirement check in build().
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public MaGareApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Each activity component gets a new ActivityModule, because the builder has no setter for
      // one; the activity is passed on so activity-scoped bindings such as PermissionHandler and
      // the lifecycle reference can read it.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, new ActivityModule(), activity);
    }
  }

  /**
   * Activity-level component: injects six activity types, caches one PermissionHandler per
   * activity component, and hands out builders for fragment, view and view-model components that
   * share its singleton and retained ancestors.
   */
  private static final class ActivityCImpl extends MaGareApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private final Activity activity;

    private final ActivityModule activityModule;

    /**
     * Cached by DoubleCheck in initialize, so within one activity component every injection of
     * PermissionHandler receives the same object, created on first use.
     */
    private Provider<PermissionHandler> permissionHandlerProvider;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityModule activityModuleParam,
        Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activityParam;
      this.activityModule = activityModuleParam;
      // initialize only wraps a SwitchingProvider; the activity field assigned above is read
      // later, when the provider's get() first runs after the constructor has finished.
      initialize(activityModuleParam, activityParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam, final Activity activityParam) {
      // Id 0 selects the PermissionHandler case of the nested SwitchingProvider; DoubleCheck
      // caches the result with locking, so concurrent first calls still yield one instance.
      this.permissionHandlerProvider = DoubleCheck.provider(new SwitchingProvider<PermissionHandler>(singletonCImpl, activityRetainedCImpl, activityCImpl, 0));
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Builds a new map on every call with one entry per view model, 37 in all, matching the
      // expected size; the three assisted view models Navigation, PoiDetails and Preview appear
      // here even though getHiltViewModelMap leaves them out. LazyClassKeyMap keeps the class
      // names as string keys and matches them against Class objects on lookup.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(37).put(ConsentViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ConsentViewModel_HiltModules.KeyModule.provide()).put(CulturalAgendaViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CulturalAgendaViewModel_HiltModules.KeyModule.provide()).put(DeepLinkViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DeepLinkViewModel_HiltModules.KeyModule.provide()).put(DynamicLinkViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DynamicLinkViewModel_HiltModules.KeyModule.provide()).put(EndNavigationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EndNavigationViewModel_HiltModules.KeyModule.provide()).put(EquipmentDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EquipmentDetailsViewModel_HiltModules.KeyModule.provide()).put(HomeActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HomeActivityViewModel_HiltModules.KeyModule.provide()).put(JourneyStopViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, JourneyStopViewModel_HiltModules.KeyModule.provide()).put(NavigateRootViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NavigateRootViewModel_HiltModules.KeyModule.provide()).put(NavigationChoicesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NavigationChoicesViewModel_HiltModules.KeyModule.provide()).put(NavigationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NavigationViewModel_HiltModules.KeyModule.provide()).put(NotificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NotificationViewModel_HiltModules.KeyModule.provide()).put(OnBoardingActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OnBoardingActivityViewModel_HiltModules.KeyModule.provide()).put(PartnerSectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PartnerSectionViewModel_HiltModules.KeyModule.provide()).put(PivArrivalsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PivArrivalsViewModel_HiltModules.KeyModule.provide()).put(PivDeparturesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PivDeparturesViewModel_HiltModules.KeyModule.provide()).put(PivDetailsModalViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PivDetailsModalViewModel_HiltModules.KeyModule.provide()).put(PivHomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PivHomeViewModel_HiltModules.KeyModule.provide()).put(PivSearchStationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PivSearchStationViewModel_HiltModules.KeyModule.provide()).put(PoiDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PoiDetailsViewModel_HiltModules.KeyModule.provide()).put(PoiViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PoiViewModel_HiltModules.KeyModule.provide()).put(PreviewViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PreviewViewModel_HiltModules.KeyModule.provide()).put(RatingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RatingViewModel_HiltModules.KeyModule.provide()).put(SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SettingsViewModel_HiltModules.KeyModule.provide()).put(SplashActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SplashActivityViewModel_HiltModules.KeyModule.provide()).put(StationInfoViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, StationInfoViewModel_HiltModules.KeyModule.provide()).put(StationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, StationViewModel_HiltModules.KeyModule.provide()).put(ToolTipViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ToolTipViewModel_HiltModules.KeyModule.provide()).put(TopBarViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TopBarViewModel_HiltModules.KeyModule.provide()).put(UpdateNewsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, UpdateNewsViewModel_HiltModules.KeyModule.provide()).put(VpsOnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VpsOnboardingViewModel_HiltModules.KeyModule.provide()).put(WalletDetailsModalViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WalletDetailsModalViewModel_HiltModules.KeyModule.provide()).put(WalletDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WalletDetailsViewModel_HiltModules.KeyModule.provide()).put(WalletFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WalletFragmentViewModel_HiltModules.KeyModule.provide()).put(WalletViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WalletViewModel_HiltModules.KeyModule.provide()).put(WemapViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WemapViewModel_HiltModules.KeyModule.provide()).put(WidgetFilterChooserViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WidgetFilterChooserViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new builder on each call; the caller must supply both savedStateHandle and
      // viewModelLifecycle before build(), or build() throws IllegalStateException.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes this component as the fragment's parent, so fragments share this activity's
      // PermissionHandler cache and view model factory.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Each call returns a new builder; views built through it reach this activity component and
      // its ancestors but no fragment.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectHomeActivity(HomeActivity arg0) {
      // Each public injection method delegates to a private helper that sets fields through the
      // class's MembersInjector and returns the same instance.
      injectHomeActivity2(arg0);
    }

    @Override
    public void injectOnBoardingActivity(OnBoardingActivity arg0) {
      injectOnBoardingActivity2(arg0);
    }

    @Override
    public void injectSplashActivity(SplashActivity arg0) {
      injectSplashActivity2(arg0);
    }

    @Override
    public void injectBaseStationListActivity(BaseStationListActivity arg0) {
      injectBaseStationListActivity2(arg0);
    }

    @Override
    public void injectStationListActivity(StationListActivity arg0) {
      injectStationListActivity2(arg0);
    }

    @Override
    public void injectStationListWidgetActivity(StationListWidgetActivity arg0) {
      injectStationListWidgetActivity2(arg0);
    }

    private HomeActivity injectHomeActivity2(HomeActivity instance) {
      // SharedPreferences and the analytics sender come from singleton DoubleCheck providers, so
      // every activity shares the same two objects; the PermissionHandler on the next lines is the
      // one cached in this activity component.
      HomeActivity_MembersInjector.injectSharedPreferences(instance, singletonCImpl.provideSharedPreferencesProvider.get());
      HomeActivity_MembersInjector.injectAnalyticsStatSender(instance, singletonCImpl.provideAnalyticsStatSenderProvider.get());
      HomeActivity_MembersInjector.injectPermissionHandler(instance, permissionHandlerProvider.get());
      return instance;
    }

    private OnBoardingActivity injectOnBoardingActivity2(OnBoardingActivity instance) {
      // OnBoardingActivity receives the same shared SharedPreferences and this component's cached
      // PermissionHandler, but no analytics sender.
      OnBoardingActivity_MembersInjector.injectSharedPreferences(instance, singletonCImpl.provideSharedPreferencesProvider.get());
      OnBoardingActivity_MembersInjector.injectPermissionHandler(instance, permissionHandlerProvider.get());
      return instance;
    }

    private SplashActivity injectSplashActivity2(SplashActivity instance) {
      // SplashActivity gets only the shared SharedPreferences.
      SplashActivity_MembersInjector.injectSharedPreferences(instance, singletonCImpl.provideSharedPreferencesProvider.get());
      return instance;
    }

    private BaseStationListActivity injectBaseStationListActivity2(BaseStationListActivity instance) {
      // A new PermissionObserver is built on each injection because permissionObserver() is not
      // cached.
      BaseStationListActivity_MembersInjector.injectPermissionManager(instance, permissionObserver());
      return instance;
    }

    private StationListActivity injectStationListActivity2(StationListActivity instance) {
      // The subclass helper sets the base-class permission manager itself before adding
      // SharedPreferences, rather than calling injectBaseStationListActivity2, so both fields end
      // up set on one instance.
      BaseStationListActivity_MembersInjector.injectPermissionManager(instance, permissionObserver());
      StationListActivity_MembersInjector.injectSharedPreferences(instance, singletonCImpl.provideSharedPreferencesProvider.get());
      return instance;
    }

    private StationListWidgetActivity injectStationListWidgetActivity2(
        StationListWidgetActivity instance) {
      // StationListWidgetActivity receives only the base-class PermissionObserver, without
      // SharedPreferences.
      BaseStationListActivity_MembersInjector.injectPermissionManager(instance, permissionObserver());
      return instance;
    }

    /**
     * Asks ActivityModule for the lifecycle of this component's activity, wrapped in a
     * WeakReference so holders of the reference do not keep that Lifecycle reachable on their own;
     * called anew for each PermissionObserver.
     */
    private WeakReference<Lifecycle> weakReferenceOfLifecycle() {
      return ActivityModule_ProvideLifecycleFactory.provideLifecycle(activityCImpl.activityModule, activityCImpl.activity);
    }

    private PermissionObserver permissionObserver() {
      // Unscoped: every injection site gets its own observer bound to this activity and a newly
      // obtained lifecycle reference.
      return new PermissionObserver(activityCImpl.activity, weakReferenceOfLifecycle());
    }

    /**
     * Builds activity-scoped objects by id; only id 0 exists, any other id throws AssertionError,
     * so each activity binding needs both a case here and a matching wrapper in initialize.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ActivityCImpl activityCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.PermissionHandler
          // PermissionHandler is built from the activity, the singleton analytics sender and a
          // GetCurrentStationUseCaseImpl newly constructed by SingletonCImpl.
          return (T) new PermissionHandler(activityCImpl.activity, singletonCImpl.provideAnalyticsStatSenderProvider.get(), singletonCImpl.getCurrentStationUseCaseImpl());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Fragment component that adds no bindings; it keeps its three ancestor components so child
   * builders and the view model factory can reach them.
   */
  private static final class FragmentCImpl extends MaGareApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity, so a fragment and its host activity resolve view models from
      // the same key map and through builders over the same retained component.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes the whole ancestor chain including this fragment component to the child builder.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Builder used for each view model creation; it holds the singleton and retained components and
   * needs both the SavedStateHandle and the ViewModelLifecycle before build().
   */
  private static final class ViewModelCBuilder implements MaGareApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Null throws NullPointerException here; an unset handle is caught by the requirement check
      // in build().
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public MaGareApplication_HiltComponents.ViewModelC build() {
      // Both requirement checks throw IllegalStateException when their setter was never called, so
      // ViewModelCImpl is never created with a missing handle or lifecycle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * View-model-level component: holds an uncached provider for each of the 34 directly constructed
   * view models plus three cached assisted factories, and exposes them through two class-keyed
   * maps read by Hilt's view model factory.
   */
  private static final class ViewModelCImpl extends MaGareApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * These three assisted-factory providers are wrapped in SingleCheck in initialize2, so each
     * factory object is created at most once per component when no threads race on first use.
     */
    private Provider<NavigationViewModel.AssistedFactory> navigationAssistedFactoryProvider;

    private Provider<PoiDetailsViewModel.AssistedFactory> poiDetailsAssistedFactoryProvider;

    private Provider<PreviewViewModel.AssistedFactory> previewAssistedFactoryProvider;

    /**
     * The view model providers from here on are plain SwitchingProviders; each get() constructs a
     * brand new view model with fresh use cases.
     */
    private Provider<ConsentViewModel> consentViewModelProvider;

    private Provider<CulturalAgendaViewModel> culturalAgendaViewModelProvider;

    private Provider<DeepLinkViewModel> deepLinkViewModelProvider;

    private Provider<DynamicLinkViewModel> dynamicLinkViewModelProvider;

    private Provider<EndNavigationViewModel> endNavigationViewModelProvider;

    private Provider<EquipmentDetailsViewModel> equipmentDetailsViewModelProvider;

    private Provider<HomeActivityViewModel> homeActivityViewModelProvider;

    private Provider<JourneyStopViewModel> journeyStopViewModelProvider;

    private Provider<NavigateRootViewModel> navigateRootViewModelProvider;

    private Provider<NavigationChoicesViewModel> navigationChoicesViewModelProvider;

    private Provider<NotificationViewModel> notificationViewModelProvider;

    private Provider<OnBoardingActivityViewModel> onBoardingActivityViewModelProvider;

    private Provider<PartnerSectionViewModel> partnerSectionViewModelProvider;

    private Provider<PivArrivalsViewModel> pivArrivalsViewModelProvider;

    private Provider<PivDeparturesViewModel> pivDeparturesViewModelProvider;

    private Provider<PivDetailsModalViewModel> pivDetailsModalViewModelProvider;

    private Provider<PivHomeViewModel> pivHomeViewModelProvider;

    private Provider<PivSearchStationViewModel> pivSearchStationViewModelProvider;

    private Provider<PoiViewModel> poiViewModelProvider;

    private Provider<RatingViewModel> ratingViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<SplashActivityViewModel> splashActivityViewModelProvider;

    private Provider<StationInfoViewModel> stationInfoViewModelProvider;

    private Provider<StationViewModel> stationViewModelProvider;

    private Provider<ToolTipViewModel> toolTipViewModelProvider;

    private Provider<TopBarViewModel> topBarViewModelProvider;

    private Provider<UpdateNewsViewModel> updateNewsViewModelProvider;

    private Provider<VpsOnboardingViewModel> vpsOnboardingViewModelProvider;

    private Provider<WalletDetailsModalViewModel> walletDetailsModalViewModelProvider;

    private Provider<WalletDetailsViewModel> walletDetailsViewModelProvider;

    private Provider<WalletFragmentViewModel> walletFragmentViewModelProvider;

    private Provider<WalletViewModel> walletViewModelProvider;

    private Provider<WemapViewModel> wemapViewModelProvider;

    private Provider<WidgetFilterChooserViewModel> widgetFilterChooserViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      initialize(savedStateHandleParam, viewModelLifecycleParam);
      // initialize assigns ids 0 to 24 and initialize2 ids 25 to 36; neither constructs anything,
      // so the split into two methods does not change which object any provider returns.
      initialize2(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Analytics wrappers are created anew on each call around the singleton AnalyticsStatSender,
     * so several view models share the sender but each gets its own wrapper.
     */
    private JourneyStopAnalytics journeyStopAnalytics() {
      return new JourneyStopAnalytics(singletonCImpl.provideAnalyticsStatSenderProvider.get());
    }

    private NavigationChoicesAnalytics navigationChoicesAnalytics() {
      return new NavigationChoicesAnalytics(singletonCImpl.provideAnalyticsStatSenderProvider.get());
    }

    private PartnerSectionAnalytics partnerSectionAnalytics() {
      return new PartnerSectionAnalytics(singletonCImpl.provideAnalyticsStatSenderProvider.get());
    }

    private StationInfoAnalytics stationInfoAnalytics() {
      return new StationInfoAnalytics(singletonCImpl.provideAnalyticsStatSenderProvider.get());
    }

    /**
     * Used only by StationViewModel (case 23); each construction gets its own wrapper.
     */
    private StationListAnalytics stationListAnalytics() {
      return new StationListAnalytics(singletonCImpl.provideAnalyticsStatSenderProvider.get());
    }

    /**
     * Called for both StationViewModel and WidgetFilterChooserViewModel, each receiving a separate
     * wrapper over the same sender.
     */
    private MaGareWidgetAnalytics maGareWidgetAnalytics() {
      return new MaGareWidgetAnalytics(singletonCImpl.provideAnalyticsStatSenderProvider.get());
    }

    private TopBarAnalytics topBarAnalytics() {
      return new TopBarAnalytics(singletonCImpl.provideAnalyticsStatSenderProvider.get());
    }

    /**
     * Built over the application context rather than an activity; WemapViewModel is the only
     * caller and receives a new LocationHelper each time it is constructed.
     */
    private LocationHelper locationHelper() {
      return new LocationHelper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Combines the application context with a new LogUseCaseImp, whose construction resolves the
     * log API chain in SingletonCImpl; the assisted view models do not use this helper, their
     * callers pass a WeMapManager to create() instead.
     */
    private WeMapManager weMapManager() {
      return new WeMapManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.logUseCaseImp());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Id 0 here selects ConsentViewModel in the nested SwitchingProvider; each field's id must
      // match its case number there, since a mismatch would return a view model of another type
      // behind an unchecked cast.
      this.consentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.culturalAgendaViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.deepLinkViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.dynamicLinkViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.endNavigationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.equipmentDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.homeActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.journeyStopViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.navigateRootViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.navigationChoicesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.notificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.onBoardingActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.partnerSectionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.pivArrivalsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.pivDeparturesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.pivDetailsModalViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.pivHomeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.pivSearchStationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.poiViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.ratingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.splashActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.stationInfoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.stationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.toolTipViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    @SuppressWarnings("unchecked")
    private void initialize2(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.topBarViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.updateNewsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.vpsOnboardingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.walletDetailsModalViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.walletDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.walletFragmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.walletViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.wemapViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.widgetFilterChooserViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      // SingleCheck caches each assisted factory after its first get() without locking; the three
      // ids 34 to 36 select the anonymous factory classes at the end of the nested switch.
      this.navigationAssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34));
      this.poiDetailsAssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35));
      this.previewAssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36));
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Builds a new map on every call, with the 34 non-assisted view models keyed by class name;
      // the raw Provider casts fit the typed providers into the javax.inject.Provider<ViewModel>
      // value type. Example: a request for PivArrivalsViewModel finds its key, calls
      // pivArrivalsViewModelProvider.get(), reaches case 13 and gets a new instance.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(34).put(ConsentViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) consentViewModelProvider)).put(CulturalAgendaViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) culturalAgendaViewModelProvider)).put(DeepLinkViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) deepLinkViewModelProvider)).put(DynamicLinkViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) dynamicLinkViewModelProvider)).put(EndNavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) endNavigationViewModelProvider)).put(EquipmentDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) equipmentDetailsViewModelProvider)).put(HomeActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) homeActivityViewModelProvider)).put(JourneyStopViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) journeyStopViewModelProvider)).put(NavigateRootViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) navigateRootViewModelProvider)).put(NavigationChoicesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) navigationChoicesViewModelProvider)).put(NotificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) notificationViewModelProvider)).put(OnBoardingActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) onBoardingActivityViewModelProvider)).put(PartnerSectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) partnerSectionViewModelProvider)).put(PivArrivalsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) pivArrivalsViewModelProvider)).put(PivDeparturesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) pivDeparturesViewModelProvider)).put(PivDetailsModalViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) pivDetailsModalViewModelProvider)).put(PivHomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) pivHomeViewModelProvider)).put(PivSearchStationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) pivSearchStationViewModelProvider)).put(PoiViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) poiViewModelProvider)).put(RatingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) ratingViewModelProvider)).put(SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) settingsViewModelProvider)).put(SplashActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) splashActivityViewModelProvider)).put(StationInfoViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) stationInfoViewModelProvider)).put(StationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) stationViewModelProvider)).put(ToolTipViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) toolTipViewModelProvider)).put(TopBarViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) topBarViewModelProvider)).put(UpdateNewsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) updateNewsViewModelProvider)).put(VpsOnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) vpsOnboardingViewModelProvider)).put(WalletDetailsModalViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) walletDetailsModalViewModelProvider)).put(WalletDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) walletDetailsViewModelProvider)).put(WalletFragmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) walletFragmentViewModelProvider)).put(WalletViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) walletViewModelProvider)).put(WemapViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) wemapViewModelProvider)).put(WidgetFilterChooserViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) widgetFilterChooserViewModelProvider)).build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Holds only the three assisted factories; calling get() on each provider here creates all
      // three factories as soon as the map is built, and the caller later supplies the runtime
      // arguments to create().
      return LazyClassKeyMap.<Object>of(ImmutableMap.<String, Object>of(NavigationViewModel_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName, navigationAssistedFactoryProvider.get(), PoiDetailsViewModel_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName, poiDetailsAssistedFactoryProvider.get(), PreviewViewModel_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName, previewAssistedFactoryProvider.get()));
    }

    /**
     * Maps each id to one view model constructor, pulling shared objects from SingletonCImpl and
     * per-request helpers from viewModelCImpl; ids must stay in step with the assignments in
     * initialize and initialize2, and an unknown id throws AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // ConsentViewModel
          // Most cases pair the singleton analytics sender with a newly built
          // GetCurrentStationUseCaseImpl; argument order follows each constructor, which is why
          // CulturalAgendaViewModel on the next case takes the use case first.
          return (T) new ConsentViewModel(singletonCImpl.provideAnalyticsStatSenderProvider.get(), singletonCImpl.getCurrentStationUseCaseImpl());

          case 1: // CulturalAgendaViewModel
          return (T) new CulturalAgendaViewModel(singletonCImpl.getCurrentStationUseCaseImpl(), singletonCImpl.provideAnalyticsStatSenderProvider.get());

          case 2: // DeepLinkViewModel
          // The tracked-train use case builds its own TrackedTrainLocalRepositoryImp over a DAO
          // taken from the cached AppDatabase.
          return (T) new DeepLinkViewModel(singletonCImpl.getTrackedTrainUseCaseImp(), singletonCImpl.provideAnalyticsStatSenderProvider.get(), singletonCImpl.getCurrentStationUseCaseImpl());

          case 3: // DynamicLinkViewModel
          // Both station use cases build separate StationLocalRepositoryImp objects over DAOs from
          // the same cached AppDatabase; building getAllStationUseCaseImp also calls
          // provideStationApiProvider.get(), which builds the main Retrofit chain on first use.
          return (T) new DynamicLinkViewModel(singletonCImpl.getLocalStationByUicUseCaseImp(), singletonCImpl.getAllStationUseCaseImp(), singletonCImpl.provideSharedPreferencesProvider.get(), singletonCImpl.getCurrentStationUseCaseImpl());

          case 4: // EndNavigationViewModel
          return (T) new EndNavigationViewModel(singletonCImpl.provideAnalyticsStatSenderProvider.get(), singletonCImpl.getCurrentStationUseCaseImpl());

          case 5: // EquipmentDetailsViewModel
          return (T) new EquipmentDetailsViewModel(singletonCImpl.provideAnalyticsStatSenderProvider.get(), singletonCImpl.getCurrentStationUseCaseImpl());

          case 6: // HomeActivityViewModel
          return (T) new HomeActivityViewModel(singletonCImpl.provideAnalyticsStatSenderProvider.get(), singletonCImpl.getCurrentStationUseCaseImpl());

          case 7: // JourneyStopViewModel
          // Receives only its analytics wrapper, which itself holds the singleton sender.
          return (T) new JourneyStopViewModel(viewModelCImpl.journeyStopAnalytics());

          case 8: // NavigateRootViewModel
          return (T) new NavigateRootViewModel(singletonCImpl.getCurrentStationUseCaseImpl(), singletonCImpl.provideAnalyticsStatSenderProvider.get());

          case 9: // NavigationChoicesViewModel
          // The getter and saver use cases each wrap their own NavigationChoiceRepositoryImpl, but
          // both repositories are built over the same cached SharedPreferences instance.
          return (T) new NavigationChoicesViewModel(singletonCImpl.getNavigationChoiceUseCaseImpl(), singletonCImpl.saveNavigationChoiceUseCaseImpl(), singletonCImpl.getCurrentStationUseCaseImpl(), viewModelCImpl.navigationChoicesAnalytics());

          case 10: // NotificationViewModel
          // The tracked-trains use case reads through a repository over the cached AppDatabase,
          // while the preferences object is the shared singleton one.
          return (T) new NotificationViewModel(singletonCImpl.provideAnalyticsStatSenderProvider.get(), singletonCImpl.provideSharedPreferencesProvider.get(), singletonCImpl.getAllTrackedTrainsUseCaseImp(), singletonCImpl.getCurrentStationUseCaseImpl());

          case 11: // OnBoardingActivityViewModel
          // Receives the application context from ApplicationContextModule, not the activity that
          // hosts the view model.
          return (T) new OnBoardingActivityViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideAnalyticsStatSenderProvider.get(), singletonCImpl.getCurrentStationUseCaseImpl());

          case 12: // PartnerSectionViewModel
          // Same pair of navigation choice use cases as case 9, each over its own repository on
          // the shared SharedPreferences.
          return (T) new PartnerSectionViewModel(viewModelCImpl.partnerSectionAnalytics(), singletonCImpl.saveNavigationChoiceUseCaseImpl(), singletonCImpl.getNavigationChoiceUseCaseImpl());

          case 13: // PivArrivalsViewModel
          // androidResources() runs twice here, once directly and once inside mapToArrivalPivUi(),
          // giving two AndroidResources objects over the same application context;
          // getPivArrivalUseCaseImp resolves the cached PivApi chain on first use.
          return (T) new PivArrivalsViewModel(singletonCImpl.getPivArrivalUseCaseImp(), singletonCImpl.mapToArrivalPivUi(), singletonCImpl.androidResources(), singletonCImpl.provideSharedPreferencesProvider.get(), singletonCImpl.provideAnalyticsStatSenderProvider.get(), singletonCImpl.saveFavouriteDestinationUseCaseImp(), singletonCImpl.removeFavouriteDestinationUseCaseImp(), singletonCImpl.getCurrentStationUseCaseImpl());

          case 14: // PivDeparturesViewModel
          // Mirrors case 13 with departure use case and mapper; the favourite save and remove use
          // cases each build their own repository over the shared AppDatabase.
          return (T) new PivDeparturesViewModel(singletonCImpl.getPivDepartureUseCaseImp(), singletonCImpl.mapToDeparturePivUi(), singletonCImpl.provideSharedPreferencesProvider.get(), singletonCImpl.provideAnalyticsStatSenderProvider.get(), singletonCImpl.androidResources(), singletonCImpl.saveFavouriteDestinationUseCaseImp(), singletonCImpl.removeFavouriteDestinationUseCaseImp(), singletonCImpl.getCurrentStationUseCaseImpl());

          case 15: // PivDetailsModalViewModel
          // Save, remove and get tracked-train use cases each build their own
          // TrackedTrainLocalRepositoryImp, all over DAOs from the one cached AppDatabase, while
          // details come from the PivApi chain.
          return (T) new PivDetailsModalViewModel(singletonCImpl.getPivDetailsUseCaseImp(), singletonCImpl.saveTrackedTrainUseCaseImp(), singletonCImpl.removeTrackedTrainUseCaseImp(), singletonCImpl.getTrackedTrainUseCaseImp(), singletonCImpl.androidResources(), singletonCImpl.provideSharedPreferencesProvider.get(), singletonCImpl.getCurrentStationUseCaseImpl());

          case 16: // PivHomeViewModel
          return (T) new PivHomeViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideAnalyticsStatSenderProvider.get(), singletonCImpl.provideSharedPreferencesProvider.get(), singletonCImpl.getCurrentStationUseCaseImpl());

          case 17: // PivSearchStationViewModel
          // Both inputs come from separate chains: stops from the PivApi network repository,
          // favourites from the local favourite destination DAO.
          return (T) new PivSearchStationViewModel(singletonCImpl.getPivStopsUseCaseImp(), singletonCImpl.getAllFavouriteDestinationUseCaseImp());

          case 18: // PoiViewModel
          // Building getStationDetailsUseCaseImpl resolves StationDetailsApi, which is created
          // from the main Retrofit of singleton case 2.
          return (T) new PoiViewModel(singletonCImpl.getStationDetailsUseCaseImpl(), singletonCImpl.provideAnalyticsStatSenderProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.getCurrentStationUseCaseImpl());

          case 19: // RatingViewModel
          // Posting goes through RatingStationApi over the main Retrofit, while saving and reading
          // use two separate local repositories on the rating DAO of the shared database.
          return (T) new RatingViewModel(singletonCImpl.postStationRatingUseCaseImp(), singletonCImpl.saveStationRatingUseCaseImp(), singletonCImpl.getStationRatingUseCaseImp(), singletonCImpl.provideSharedPreferencesProvider.get(), singletonCImpl.provideAnalyticsStatSenderProvider.get());

          case 20: // SettingsViewModel
          // The settings use case wraps a SettingsRepositoryImp created with no arguments on each
          // call.
          return (T) new SettingsViewModel(singletonCImpl.getSettingsSectionUseCaseImp(), singletonCImpl.provideAnalyticsStatSenderProvider.get(), singletonCImpl.getCurrentStationUseCaseImpl());

          case 21: // SplashActivityViewModel
          // Constructing this view model calls provideStationApiProvider.get() and
          // provideAppVersionApiProvider.get() inside the repositories, so the first splash view
          // model builds the main Retrofit, its OkHttp client, the HTTP cache and the main
          // NetworkConfig.
          return (T) new SplashActivityViewModel(singletonCImpl.getAllStationUseCaseImp(), singletonCImpl.getAppVersionUseCaseImp(), singletonCImpl.provideAnalyticsStatSenderProvider.get(), singletonCImpl.provideSharedPreferencesProvider.get(), singletonCImpl.getCurrentStationUseCaseImpl());

          case 22: // StationInfoViewModel
          // The station info use case resolves StationInfoApi from the main Retrofit; the
          // analytics wrapper is new for this instance.
          return (T) new StationInfoViewModel(singletonCImpl.getStationInfoUseCaseImp(), viewModelCImpl.stationInfoAnalytics(), singletonCImpl.getCurrentStationUseCaseImpl());

          case 23: // StationViewModel
          // logSfEventUseCaseImp calls provideSalesForceApiProvider.get() while being built, so
          // the first StationViewModel triggers the whole SalesForce chain, singleton cases 26
          // down to 31 and the main client in case 6.
          return (T) new StationViewModel(singletonCImpl.getAllStationUseCaseImp(), singletonCImpl.updateLocalStationUseCaseImp(), viewModelCImpl.stationListAnalytics(), viewModelCImpl.maGareWidgetAnalytics(), singletonCImpl.provideSharedPreferencesProvider.get(), singletonCImpl.logSfEventUseCaseImp(), singletonCImpl.getCurrentStationUseCaseImpl(), singletonCImpl.getFavoriteStationsUseCaseImp());

          case 24: // ToolTipViewModel
          // The local station lookup reads the shared station database; everything else comes from
          // cached singletons except the new current-station use case.
          return (T) new ToolTipViewModel(singletonCImpl.provideAnalyticsStatSenderProvider.get(), singletonCImpl.provideSharedPreferencesProvider.get(), singletonCImpl.getLocalStationByUicUseCaseImp(), singletonCImpl.getCurrentStationUseCaseImpl());

          case 25: // TopBarViewModel
          // Receives both the raw analytics sender and a TopBarAnalytics wrapper around that same
          // sender.
          return (T) new TopBarViewModel(singletonCImpl.getCurrentStationUseCaseImpl(), singletonCImpl.getStationInfoUseCaseImp(), singletonCImpl.provideAnalyticsStatSenderProvider.get(), viewModelCImpl.topBarAnalytics());

          case 26: // UpdateNewsViewModel
          // getUpdateNewsStateImpl builds an AppStateRepositoryImpl over the cached AppState,
          // which singleton case 20 makes from SharedPreferences and the version code string.
          return (T) new UpdateNewsViewModel(singletonCImpl.updatesNewsUseCaseImpl(), singletonCImpl.provideAnalyticsStatSenderProvider.get(), singletonCImpl.getUpdateNewsStateImpl());

          case 27: // VpsOnboardingViewModel
          return (T) new VpsOnboardingViewModel(singletonCImpl.provideAnalyticsStatSenderProvider.get(), singletonCImpl.getCurrentStationUseCaseImpl());

          case 28: // WalletDetailsModalViewModel
          // Nine dependencies, combining the tracked-train use cases on the local database, the
          // PivApi details use case, resources, preferences, analytics and the SalesForce event
          // logger.
          return (T) new WalletDetailsModalViewModel(singletonCImpl.getTrackedTrainUseCaseImp(), singletonCImpl.provideSharedPreferencesProvider.get(), singletonCImpl.getPivDetailsUseCaseImp(), singletonCImpl.saveTrackedTrainUseCaseImp(), singletonCImpl.removeTrackedTrainUseCaseImp(), singletonCImpl.androidResources(), singletonCImpl.provideAnalyticsStatSenderProvider.get(), singletonCImpl.getCurrentStationUseCaseImpl(), singletonCImpl.logSfEventUseCaseImp());

          case 29: // WalletDetailsViewModel
          // The equipment use case resolves StationEquipmentApi from the main Retrofit; the
          // SalesForce logger resolves its own API chain on first use.
          return (T) new WalletDetailsViewModel(singletonCImpl.provideSharedPreferencesProvider.get(), singletonCImpl.logSfEventUseCaseImp(), singletonCImpl.getStationEquipmentUseCaseImp(), singletonCImpl.provideAnalyticsStatSenderProvider.get(), singletonCImpl.getCurrentStationUseCaseImpl());

          case 30: // WalletFragmentViewModel
          // Receives the application context as its last argument, after the shared preferences,
          // analytics and use cases.
          return (T) new WalletFragmentViewModel(singletonCImpl.provideSharedPreferencesProvider.get(), singletonCImpl.provideAnalyticsStatSenderProvider.get(), singletonCImpl.logSfEventUseCaseImp(), singletonCImpl.getCurrentStationUseCaseImpl(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 31: // WalletViewModel
          // Needs only station details and the current station; both use cases are newly built for
          // this instance.
          return (T) new WalletViewModel(singletonCImpl.getStationDetailsUseCaseImpl(), singletonCImpl.getCurrentStationUseCaseImpl());

          case 32: // WemapViewModel
          // getMapIdByStationUicImp resolves WepMapApi (singleton case 34), which needs the WeMap
          // Retrofit (35) over the default client (36) and the Environment (37); LocationHelper
          // and WeMapManager are new for this instance.
          return (T) new WemapViewModel(singletonCImpl.provideSharedPreferencesProvider.get(), viewModelCImpl.locationHelper(), singletonCImpl.getMapIdByStationUicImp(), singletonCImpl.provideAnalyticsStatSenderProvider.get(), viewModelCImpl.weMapManager(), singletonCImpl.androidResources(), singletonCImpl.getCurrentStationUseCaseImpl());

          case 33: // WidgetFilterChooserViewModel
          // Uses both PivApi use cases and both mappers; each mapper builds its own
          // AndroidResources over the application context.
          return (T) new WidgetFilterChooserViewModel(viewModelCImpl.maGareWidgetAnalytics(), singletonCImpl.getPivDepartureUseCaseImp(), singletonCImpl.getPivArrivalUseCaseImp(), singletonCImpl.mapToDeparturePivUi(), singletonCImpl.mapToArrivalPivUi());

          case 34: // NavigationViewModel.AssistedFactory
          // Assisted factory: WeMapManager and NavigationDetailsInput come from the caller of
          // create(), the rest from the singleton graph; every create() builds a new
          // NavigationViewModel with a new current-station use case.
          return (T) new NavigationViewModel.AssistedFactory() {
            @Override
            public NavigationViewModel create(WeMapManager weMapManager,
                NavigationDetailsInput navigationDetailsInput) {
              return new NavigationViewModel(singletonCImpl.provideAnalyticsStatSenderProvider.get(), weMapManager, navigationDetailsInput, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.getCurrentStationUseCaseImpl());
            }
          };

          case 35: // PoiDetailsViewModel.AssistedFactory
          return (T) new PoiDetailsViewModel.AssistedFactory() {
            @Override
            public PoiDetailsViewModel create(WeMapManager weMapManager) {
              // Unlike Navigation and Preview, this view model receives the Application object
              // through provideApplication rather than a plain Context, and takes only the
              // WeMapManager from the caller.
              return new PoiDetailsViewModel(singletonCImpl.provideAnalyticsStatSenderProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), weMapManager, singletonCImpl.provideSharedPreferencesProvider.get(), singletonCImpl.logSfEventUseCaseImp(), singletonCImpl.getCurrentStationUseCaseImpl());
            }
          };

          case 36: // PreviewViewModel.AssistedFactory
          return (T) new PreviewViewModel.AssistedFactory() {
            @Override
            public PreviewViewModel create(WeMapManager weMapManager,
                NavigationDetailsInput navigationDetailsInput) {
              // Same argument shape as the Navigation factory, with WeMapManager and
              // NavigationDetailsInput supplied by the caller and a new PreviewViewModel per
              // create().
              return new PreviewViewModel(singletonCImpl.provideAnalyticsStatSenderProvider.get(), weMapManager, navigationDetailsInput, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.getCurrentStationUseCaseImpl());
            }
          };

          // Reached only when an id has no case; AssertionError carries the id so the mismatch
          // with initialize or initialize2 can be traced.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builder for the retained component that sits between the singleton and each activity
   * component; it needs a SavedStateHandleHolder before build().
   */
  private static final class ActivityRetainedCBuilder implements MaGareApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public MaGareApplication_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException naming SavedStateHandleHolder when the setter was skipped.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Parent of the ActivityCImpl and ViewModelCImpl instances built from it; its only binding is
   * the ActivityRetainedLifecycle, cached once per retained component.
   */
  private static final class ActivityRetainedCImpl extends MaGareApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck makes getActivityRetainedLifecycle() return the same object for the whole life
      // of this retained component.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a new builder carrying this retained component, so every activity
      // component built from it shares the same retained lifecycle.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Only id 0 is defined; any other id throws AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          // The lifecycle object comes from Hilt's lifecycle module with no arguments; the
          // DoubleCheck wrapper above makes it unique within this component.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builder for service components; it needs the Service instance before build().
   */
  private static final class ServiceCBuilder implements MaGareApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public MaGareApplication_HiltComponents.ServiceC build() {
      // Throws IllegalStateException naming Service when service() was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Service component that only keeps the singleton component and declares no bindings or
   * injection methods of its own.
   */
  private static final class ServiceCImpl extends MaGareApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * Root component: owns the four modules and every application-wide provider, builds repositories
   * and use cases on demand through private helpers, and injects MaGareApplication and
   * WidgetAnalysisBroadcastReceiver.
   */
  private static final class SingletonCImpl extends MaGareApplication_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final AppModule appModule;

    private final DatabaseModule databaseModule;

    private final SingletonModule singletonModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Each provider field is assigned once in initialize or initialize2; all but the three
     * worker-factory providers are DoubleCheck-cached, so each yields one instance per
     * SingletonCImpl.
     */
    private Provider<String> provideBuildEnvironmentProvider;

    private Provider<NetworkConfig> provideNetworkConfigProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<Cache> provideHttpCacheProvider;

    private Provider<HeaderInterceptor> provideHeaderInterceptorProvider;

    /**
     * Main HTTP client (case 6); besides the main Retrofit it also backs the SalesForce token
     * Retrofit in case 31.
     */
    private Provider<OkHttpClient> provideHttpClientProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<StationApi> provideStationApiProvider;

    private Provider<AppDatabase> provideAppDatabaseProvider;

    private Provider<NearestStationWorkManager_AssistedFactory> nearestStationWorkManager_AssistedFactoryProvider;

    private Provider<NetworkConfig> provideNetworkConfigPivProvider;

    /**
     * Separate client for the Piv Retrofit; it shares the HTTP cache and the HeaderInterceptor
     * with the main client but takes its own NetworkConfig.
     */
    private Provider<OkHttpClient> provideHttpClientPivProvider;

    private Provider<Retrofit> provideRetrofitPivProvider;

    private Provider<PivApi> providePivApiProvider;

    private Provider<PivWidgetWorker_AssistedFactory> pivWidgetWorker_AssistedFactoryProvider;

    private Provider<Resources> provideResourcesProvider;

    /**
     * Shared by AnalyticsStatSender, CurrentStationState, AppState, many view models and the
     * injected activities, so all of them hold one SharedPreferences object.
     */
    private Provider<SharedPreferences> provideSharedPreferencesProvider;

    private Provider<AnalyticsStatSender> provideAnalyticsStatSenderProvider;

    private Provider<PushReceiverWorkManager_AssistedFactory> pushReceiverWorkManager_AssistedFactoryProvider;

    /**
     * Single cached state object; every CurrentStationRepositoryImpl built below receives this
     * same instance, so all current-station repositories share it.
     */
    private Provider<CurrentStationState> currentStationStateProvider;

    private Provider<String> provideVersionCodeProvider;

    private Provider<AppState> provideAppStateProvider;

    private Provider<StationDetailsApi> provideStationDetailsApiProvider;

    private Provider<RatingStationApi> provideRatingStationApiProvider;

    private Provider<AppVersionApi> provideAppVersionApiProvider;

    private Provider<StationInfoApi> provideStationInfoApiProvider;

    private Provider<Retrofit> provideSalesForceTokenRetrofitProvider;

    private Provider<SalesForceTokenApi> provideSalesForceTokenApiProvider;

    /**
     * Fed by the token API chain and consumed only by the SalesForce client in case 28.
     */
    private Provider<AuthInterceptor> provideAuthenticatorProvider;

    private Provider<OkHttpClient> provideSalesForceHttpClientProvider;

    private Provider<Retrofit> provideSalesForceRetrofitProvider;

    private Provider<SalesForceApi> provideSalesForceApiProvider;

    private Provider<UpdateNewsApi> provideUpdateNewsApiProvider;

    private Provider<StationEquipmentApi> provideStationEquipmentApiProvider;

    private Provider<WepMapApi> provideWeMapApiProvider;

    private Provider<Retrofit> provideWeMapRetrofitProvider;

    /**
     * Client without a HeaderInterceptor, used by the WeMap and log Retrofits.
     */
    private Provider<OkHttpClient> provideDefaultHttpClientProvider;

    private Provider<Environment> provideWhichEnvironmentProvider;

    private Provider<LogApi> provideLogApiProvider;

    private Provider<Retrofit> provideAzureLogRetrofitProvider;

    private SingletonCImpl(AppModule appModuleParam,
        ApplicationContextModule applicationContextModuleParam,
        DatabaseModule databaseModuleParam, SingletonModule singletonModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.appModule = appModuleParam;
      this.databaseModule = databaseModuleParam;
      this.singletonModule = singletonModuleParam;
      initialize(appModuleParam, applicationContextModuleParam, databaseModuleParam, singletonModuleParam);
      // Both initialize methods only assign wrappers; providers are resolved later on first get(),
      // so nothing here touches the network, database or preferences.
      initialize2(appModuleParam, applicationContextModuleParam, databaseModuleParam, singletonModuleParam);

    }

    /**
     * DAO helpers are not cached, but each takes its DAO from the cached AppDatabase, so every
     * call works against the same database object.
     */
    private StationDao stationDao() {
      return DatabaseModule_ProvideStationDaoFactory.provideStationDao(databaseModule, provideAppDatabaseProvider.get());
    }

    /**
     * Each call builds a new repository over the DAO; several use cases below rely on this helper.
     */
    private StationLocalRepositoryImp stationLocalRepositoryImp() {
      return new StationLocalRepositoryImp(stationDao());
    }

    private VersionFluxDao versionFluxDao() {
      return DatabaseModule_ProvideVersionFluxDaoFactory.provideVersionFluxDao(databaseModule, provideAppDatabaseProvider.get());
    }

    private VersionFluxLocalRepositoryImp versionFluxLocalRepositoryImp() {
      return new VersionFluxLocalRepositoryImp(versionFluxDao());
    }

    private DataStoreRepositoryImpl dataStoreRepositoryImpl() {
      // Built over the application context; each call creates a new repository object.
      return new DataStoreRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private StationRemoteRepositoryImp stationRemoteRepositoryImp() {
      // Combines the remote StationApi with the local station, version-flux and data-store
      // repositories; constructing it calls provideStationApiProvider.get(), so the first caller
      // builds the main chain through singleton cases 1, 2, 3, 4, 5, 6, 7 and 8.
      return new StationRemoteRepositoryImp(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideStationApiProvider.get(), stationLocalRepositoryImp(), versionFluxLocalRepositoryImp(), dataStoreRepositoryImpl());
    }

    private GetAllStationUseCaseImp getAllStationUseCaseImp() {
      // Used by splash, dynamic link and station view models and by the NearestStation worker,
      // each getting a new use case and repository.
      return new GetAllStationUseCaseImp(stationRemoteRepositoryImp());
    }

    private NetworkPivServicesRepositoryImpl networkPivServicesRepositoryImpl() {
      // providePivApiProvider.get() pulls the separate Piv chain: PivApi (11) from its Retrofit
      // (12), which needs its own NetworkConfig (13), the shared Gson (5) and the Piv client (14).
      return new NetworkPivServicesRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), providePivApiProvider.get());
    }

    private GetPivDepartureUseCaseImp getPivDepartureUseCaseImp() {
      // Departure, arrival, details and stop use cases each wrap a new network repository, all
      // sharing the one cached PivApi.
      return new GetPivDepartureUseCaseImp(networkPivServicesRepositoryImpl());
    }

    private GetPivArrivalUseCaseImp getPivArrivalUseCaseImp() {
      return new GetPivArrivalUseCaseImp(networkPivServicesRepositoryImpl());
    }

    private TrackedTrainDao trackedTrainDao() {
      return DatabaseModule_ProvideTrackedTrainDaoFactory.provideTrackedTrainDao(databaseModule, provideAppDatabaseProvider.get());
    }

    private TrackedTrainLocalRepositoryImp trackedTrainLocalRepositoryImp() {
      // New repository per call over a DAO from the shared database; save, remove, get and
      // lookup-by-number use cases each build one.
      return new TrackedTrainLocalRepositoryImp(trackedTrainDao());
    }

    private GetTrackedTrainByNumUseCaseImp getTrackedTrainByNumUseCaseImp() {
      // Used only by the PushReceiver worker factory.
      return new GetTrackedTrainByNumUseCaseImp(trackedTrainLocalRepositoryImp());
    }

    private GetLocalStationByUicUseCaseImp getLocalStationByUicUseCaseImp() {
      return new GetLocalStationByUicUseCaseImp(stationLocalRepositoryImp());
    }

    private SaveTrackedTrainUseCaseImp saveTrackedTrainUseCaseImp() {
      return new SaveTrackedTrainUseCaseImp(trackedTrainLocalRepositoryImp());
    }

    private RemoveTrackedTrainUseCaseImp removeTrackedTrainUseCaseImp() {
      return new RemoveTrackedTrainUseCaseImp(trackedTrainLocalRepositoryImp());
    }

    private GetNotificationTrainDetailsUseCaseImpl getNotificationTrainDetailsUseCaseImpl() {
      // LocalNotificationRepository is created with no arguments on each call.
      return new GetNotificationTrainDetailsUseCaseImpl(new LocalNotificationRepository());
    }

    private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
        ) {
      // Keys are the workers' fully qualified class names; HiltWorkerFactory matches the worker
      // class name it is given against these strings, so a renamed or moved worker class no longer
      // finds its entry. Values are the SingleCheck providers, not the factories themselves.
      return ImmutableMap.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("com.quavinia.digitalfactory.appliGares.presentation.onboarding.nearestStation.NearestStationWorkManager", ((Provider) nearestStationWorkManager_AssistedFactoryProvider), "com.quavinia.digitalfactory.appliGares.presentation.widget.worker.PivWidgetWorker", ((Provider) pivWidgetWorker_AssistedFactoryProvider), "com.quavinia.digitalfactory.appliGares.presentation.notificationReceiver.PushReceiverWorkManager", ((Provider) pushReceiverWorkManager_AssistedFactoryProvider));
    }

    private HiltWorkerFactory hiltWorkerFactory() {
      // A new HiltWorkerFactory and map are built on each call; injectMaGareApplication2 is the
      // caller.
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    private CurrentStationRepositoryImpl currentStationRepositoryImpl() {
      // Each repository receives the shared SharedPreferences and the cached CurrentStationState.
      return new CurrentStationRepositoryImpl(provideSharedPreferencesProvider.get(), currentStationStateProvider.get());
    }

    private GetCurrentStationUseCaseImpl getCurrentStationUseCaseImpl() {
      // Passes two separately built CurrentStationRepositoryImpl objects, one per constructor
      // parameter; both wrap the same cached SharedPreferences and CurrentStationState, so they
      // act on shared state even though the objects differ.
      return new GetCurrentStationUseCaseImpl(currentStationRepositoryImpl(), currentStationRepositoryImpl());
    }

    private SalesForceNotificationConfig injectSalesForceNotificationConfig(
        SalesForceNotificationConfig instance) {
      // Field injection on an already constructed config; it adds the shared SharedPreferences
      // after the constructor ran.
      SalesForceNotificationConfig_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      return instance;
    }

    private SalesForceNotificationConfig salesForceNotificationConfig() {
      // Constructor injection first with a new current-station use case, then field injection; the
      // order is required because fields can only be set on an existing instance.
      return injectSalesForceNotificationConfig(SalesForceNotificationConfig_Factory.newInstance(getCurrentStationUseCaseImpl()));
    }

    private AppStateRepositoryImpl appStateRepositoryImpl() {
      // Each repository wraps the cached AppState from singleton case 20.
      return new AppStateRepositoryImpl(provideAppStateProvider.get());
    }

    private GetAppStateUseCaseImpl getAppStateUseCaseImpl() {
      return new GetAppStateUseCaseImpl(appStateRepositoryImpl());
    }

    private GetTrackedTrainUseCaseImp getTrackedTrainUseCaseImp() {
      return new GetTrackedTrainUseCaseImp(trackedTrainLocalRepositoryImp());
    }

    private NavigationChoiceRepositoryImpl navigationChoiceRepositoryImpl() {
      // Each call builds a repository over the shared SharedPreferences; the get and save use
      // cases therefore hold distinct repositories over one preferences object.
      return new NavigationChoiceRepositoryImpl(provideSharedPreferencesProvider.get());
    }

    private GetNavigationChoiceUseCaseImpl getNavigationChoiceUseCaseImpl() {
      return new GetNavigationChoiceUseCaseImpl(navigationChoiceRepositoryImpl());
    }

    private SaveNavigationChoiceUseCaseImpl saveNavigationChoiceUseCaseImpl() {
      return new SaveNavigationChoiceUseCaseImpl(navigationChoiceRepositoryImpl());
    }

    private GetAllTrackedTrainsUseCaseImp getAllTrackedTrainsUseCaseImp() {
      return new GetAllTrackedTrainsUseCaseImp(trackedTrainLocalRepositoryImp());
    }

    private AndroidResources androidResources() {
      // New AndroidResources over the application context on every call; the two mappers and
      // several view models each receive their own.
      return new AndroidResources(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private MapToArrivalPivUi mapToArrivalPivUi() {
      return new MapToArrivalPivUi(androidResources());
    }

    private FavouriteDestinationDao favouriteDestinationDao() {
      // Favourite destinations use the DAO named provideFavouriteStationDao in DatabaseModule,
      // from the cached AppDatabase.
      return DatabaseModule_ProvideFavouriteStationDaoFactory.provideFavouriteStationDao(databaseModule, provideAppDatabaseProvider.get());
    }

    private FavouriteDestinationLocalRepositoryImp favouriteDestinationLocalRepositoryImp() {
      return new FavouriteDestinationLocalRepositoryImp(favouriteDestinationDao());
    }

    private SaveFavouriteDestinationUseCaseImp saveFavouriteDestinationUseCaseImp() {
      return new SaveFavouriteDestinationUseCaseImp(favouriteDestinationLocalRepositoryImp());
    }

    private RemoveFavouriteDestinationUseCaseImp removeFavouriteDestinationUseCaseImp() {
      return new RemoveFavouriteDestinationUseCaseImp(favouriteDestinationLocalRepositoryImp());
    }

    private MapToDeparturePivUi mapToDeparturePivUi() {
      return new MapToDeparturePivUi(androidResources());
    }

    private GetPivDetailsUseCaseImp getPivDetailsUseCaseImp() {
      return new GetPivDetailsUseCaseImp(networkPivServicesRepositoryImpl());
    }

    private GetPivStopsUseCaseImp getPivStopsUseCaseImp() {
      return new GetPivStopsUseCaseImp(networkPivServicesRepositoryImpl());
    }

    private GetAllFavouriteDestinationUseCaseImp getAllFavouriteDestinationUseCaseImp() {
      return new GetAllFavouriteDestinationUseCaseImp(favouriteDestinationLocalRepositoryImp());
    }

    private StationDetailsRemoteRepositoryImpl stationDetailsRemoteRepositoryImpl() {
      // Calls provideStationDetailsApiProvider.get() while building, which resolves the main
      // Retrofit chain on first use.
      return new StationDetailsRemoteRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideStationDetailsApiProvider.get());
    }

    private GetStationDetailsUseCaseImpl getStationDetailsUseCaseImpl() {
      return new GetStationDetailsUseCaseImpl(stationDetailsRemoteRepositoryImpl());
    }

    private StationRatingRemoteRepositoryImp stationRatingRemoteRepositoryImp() {
      // Remote rating repository over RatingStationApi from the main Retrofit.
      return new StationRatingRemoteRepositoryImp(provideRatingStationApiProvider.get());
    }

    private PostStationRatingUseCaseImp postStationRatingUseCaseImp() {
      return new PostStationRatingUseCaseImp(stationRatingRemoteRepositoryImp());
    }

    private StationRatingDao stationRatingDao() {
      return DatabaseModule_ProvideRatingStationDaoFactory.provideRatingStationDao(databaseModule, provideAppDatabaseProvider.get());
    }

    private StationRatingLocalRepositoryImp stationRatingLocalRepositoryImp() {
      // Local rating repository over the rating DAO; save and get use cases each build their own.
      return new StationRatingLocalRepositoryImp(stationRatingDao());
    }

    private SaveStationRatingUseCaseImp saveStationRatingUseCaseImp() {
      return new SaveStationRatingUseCaseImp(stationRatingLocalRepositoryImp());
    }

    private GetStationRatingUseCaseImp getStationRatingUseCaseImp() {
      return new GetStationRatingUseCaseImp(stationRatingLocalRepositoryImp());
    }

    private GetSettingsSectionUseCaseImp getSettingsSectionUseCaseImp() {
      // SettingsRepositoryImp takes no arguments; a new one is created with every settings use
      // case.
      return new GetSettingsSectionUseCaseImp(new SettingsRepositoryImp());
    }

    private NetworkAppVersionsRepositoryImp networkAppVersionsRepositoryImp() {
      // Calls provideAppVersionApiProvider.get() while building, resolving AppVersionApi from the
      // main Retrofit.
      return new NetworkAppVersionsRepositoryImp(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideAppVersionApiProvider.get());
    }

    private GetAppVersionUseCaseImp getAppVersionUseCaseImp() {
      return new GetAppVersionUseCaseImp(networkAppVersionsRepositoryImp());
    }

    private StationInfoRepositoryImp stationInfoRepositoryImp() {
      // Station info repository over the application context and StationInfoApi from the main
      // Retrofit.
      return new StationInfoRepositoryImp(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideStationInfoApiProvider.get());
    }

    private GetStationInfoUseCaseImp getStationInfoUseCaseImp() {
      return new GetStationInfoUseCaseImp(stationInfoRepositoryImp());
    }

    private UpdateLocalStationUseCaseImp updateLocalStationUseCaseImp() {
      return new UpdateLocalStationUseCaseImp(stationLocalRepositoryImp());
    }

    private NetworkLogSfEventRepositoryImp networkLogSfEventRepositoryImp() {
      // provideSalesForceApiProvider.get() runs at construction, so the first LogSfEventUseCaseImp
      // pulls SalesForceApi (26), its Retrofit (27), the SalesForce client (28), the
      // AuthInterceptor (29), the token API (30), the token Retrofit (31) and the main client (6).
      return new NetworkLogSfEventRepositoryImp(provideSalesForceApiProvider.get());
    }

    private LogSfEventUseCaseImp logSfEventUseCaseImp() {
      return new LogSfEventUseCaseImp(networkLogSfEventRepositoryImp());
    }

    private GetFavoriteStationsUseCaseImp getFavoriteStationsUseCaseImp() {
      return new GetFavoriteStationsUseCaseImp(stationLocalRepositoryImp());
    }

    private UpdatesNewsRepositoryImpl updatesNewsRepositoryImpl() {
      // Update news repository over UpdateNewsApi from the main Retrofit and the application
      // context.
      return new UpdatesNewsRepositoryImpl(provideUpdateNewsApiProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private UpdatesNewsUseCaseImpl updatesNewsUseCaseImpl() {
      return new UpdatesNewsUseCaseImpl(updatesNewsRepositoryImpl());
    }

    private UpdateNewsDisplayRepositoryImpl updateNewsDisplayRepositoryImpl() {
      // Combines a new AppStateRepositoryImpl over the cached AppState with the shared
      // SharedPreferences.
      return new UpdateNewsDisplayRepositoryImpl(appStateRepositoryImpl(), provideSharedPreferencesProvider.get());
    }

    private GetUpdateNewsStateImpl getUpdateNewsStateImpl() {
      return new GetUpdateNewsStateImpl(updateNewsDisplayRepositoryImpl());
    }

    private StationEquipmentRepositoryImp stationEquipmentRepositoryImp() {
      // Equipment repository over StationEquipmentApi from the main Retrofit.
      return new StationEquipmentRepositoryImp(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideStationEquipmentApiProvider.get());
    }

    private GetStationEquipmentUseCaseImp getStationEquipmentUseCaseImp() {
      return new GetStationEquipmentUseCaseImp(stationEquipmentRepositoryImp());
    }

    private WeMapRepositoryImp weMapRepositoryImp() {
      // Calls provideWeMapApiProvider.get(), which builds the WeMap Retrofit on the default client
      // and reads the cached Environment.
      return new WeMapRepositoryImp(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideWeMapApiProvider.get());
    }

    private GetMapIdByStationUicImp getMapIdByStationUicImp() {
      return new GetMapIdByStationUicImp(weMapRepositoryImp());
    }

    private LogRepositoryImpl logRepositoryImpl() {
      // LogApi (case 38) comes from the Azure log Retrofit (39) over the default client (36) and
      // the shared Gson (5).
      return new LogRepositoryImpl(provideLogApiProvider.get());
    }

    private LogUseCaseImp logUseCaseImp() {
      return new LogUseCaseImp(logRepositoryImpl());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam,
        final ApplicationContextModule applicationContextModuleParam,
        final DatabaseModule databaseModuleParam, final SingletonModule singletonModuleParam) {
      // Ids do not follow assignment order: the build environment uses id 4 while the
      // NetworkConfig that needs it uses id 3. Any order works because no get() runs during
      // construction and each case reads sibling fields only when first called.
      this.provideBuildEnvironmentProvider = DoubleCheck.provider(new SwitchingProvider<String>(singletonCImpl, 4));
      this.provideNetworkConfigProvider = DoubleCheck.provider(new SwitchingProvider<NetworkConfig>(singletonCImpl, 3));
      this.provideGsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(singletonCImpl, 5));
      this.provideHttpCacheProvider = DoubleCheck.provider(new SwitchingProvider<Cache>(singletonCImpl, 7));
      this.provideHeaderInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<HeaderInterceptor>(singletonCImpl, 8));
      this.provideHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 6));
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 2));
      this.provideStationApiProvider = DoubleCheck.provider(new SwitchingProvider<StationApi>(singletonCImpl, 1));
      this.provideAppDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 9));
      // Worker factories use SingleCheck instead of DoubleCheck, caching without locking; ids 0,
      // 10 and 15 select the anonymous factory classes.
      this.nearestStationWorkManager_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<NearestStationWorkManager_AssistedFactory>(singletonCImpl, 0));
      this.provideNetworkConfigPivProvider = DoubleCheck.provider(new SwitchingProvider<NetworkConfig>(singletonCImpl, 13));
      this.provideHttpClientPivProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 14));
      this.provideRetrofitPivProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 12));
      this.providePivApiProvider = DoubleCheck.provider(new SwitchingProvider<PivApi>(singletonCImpl, 11));
      this.pivWidgetWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<PivWidgetWorker_AssistedFactory>(singletonCImpl, 10));
      this.provideResourcesProvider = DoubleCheck.provider(new SwitchingProvider<Resources>(singletonCImpl, 16));
      // The analytics case (17) calls provideSharedPreferencesProvider.get(), so the first
      // analytics request also creates the SharedPreferences through AppModule.
      this.provideSharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonCImpl, 18));
      this.provideAnalyticsStatSenderProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsStatSender>(singletonCImpl, 17));
      this.pushReceiverWorkManager_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<PushReceiverWorkManager_AssistedFactory>(singletonCImpl, 15));
      // Case 19 needs SharedPreferences and a station lookup use case over the database, so the
      // first current-station request also opens the cached AppDatabase.
      this.currentStationStateProvider = DoubleCheck.provider(new SwitchingProvider<CurrentStationState>(singletonCImpl, 19));
      this.provideVersionCodeProvider = DoubleCheck.provider(new SwitchingProvider<String>(singletonCImpl, 21));
      // AppState (case 20) reads the version code from case 21, assigned on the line above, along
      // with SharedPreferences.
      this.provideAppStateProvider = DoubleCheck.provider(new SwitchingProvider<AppState>(singletonCImpl, 20));
      this.provideStationDetailsApiProvider = DoubleCheck.provider(new SwitchingProvider<StationDetailsApi>(singletonCImpl, 22));
      this.provideRatingStationApiProvider = DoubleCheck.provider(new SwitchingProvider<RatingStationApi>(singletonCImpl, 23));
      this.provideAppVersionApiProvider = DoubleCheck.provider(new SwitchingProvider<AppVersionApi>(singletonCImpl, 24));
      this.provideStationInfoApiProvider = DoubleCheck.provider(new SwitchingProvider<StationInfoApi>(singletonCImpl, 25));
    }

    @SuppressWarnings("unchecked")
    private void initialize2(final AppModule appModuleParam,
        final ApplicationContextModule applicationContextModuleParam,
        final DatabaseModule databaseModuleParam, final SingletonModule singletonModuleParam) {
      // The SalesForce wrappers run from the token Retrofit down to the API, with ids 31 to 26
      // following that chain in reverse.
      this.provideSalesForceTokenRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 31));
      this.provideSalesForceTokenApiProvider = DoubleCheck.provider(new SwitchingProvider<SalesForceTokenApi>(singletonCImpl, 30));
      this.provideAuthenticatorProvider = DoubleCheck.provider(new SwitchingProvider<AuthInterceptor>(singletonCImpl, 29));
      this.provideSalesForceHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 28));
      this.provideSalesForceRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 27));
      this.provideSalesForceApiProvider = DoubleCheck.provider(new SwitchingProvider<SalesForceApi>(singletonCImpl, 26));
      this.provideUpdateNewsApiProvider = DoubleCheck.provider(new SwitchingProvider<UpdateNewsApi>(singletonCImpl, 32));
      this.provideStationEquipmentApiProvider = DoubleCheck.provider(new SwitchingProvider<StationEquipmentApi>(singletonCImpl, 33));
      // The default client (36) and the Environment (37) are needed by the WeMap Retrofit (35) and
      // WeMap API (34) assigned after them.
      this.provideDefaultHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 36));
      this.provideWhichEnvironmentProvider = DoubleCheck.provider(new SwitchingProvider<Environment>(singletonCImpl, 37));
      this.provideWeMapRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 35));
      this.provideWeMapApiProvider = DoubleCheck.provider(new SwitchingProvider<WepMapApi>(singletonCImpl, 34));
      // The Azure log Retrofit (39) is assigned before LogApi (38), which reads it on first get().
      this.provideAzureLogRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 39));
      this.provideLogApiProvider = DoubleCheck.provider(new SwitchingProvider<LogApi>(singletonCImpl, 38));
    }

    @Override
    public void injectMaGareApplication(MaGareApplication maGareApplication) {
      injectMaGareApplication2(maGareApplication);
    }

    @Override
    public void injectWidgetAnalysisBroadcastReceiver(
        WidgetAnalysisBroadcastReceiver widgetAnalysisBroadcastReceiver) {
      injectWidgetAnalysisBroadcastReceiver2(widgetAnalysisBroadcastReceiver);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty set on every call, meaning no module contributes a value for this Hilt
      // setting.
      return ImmutableSet.<Boolean>of();
    }

    private MaGareApplication injectMaGareApplication2(MaGareApplication instance) {
      // Sets a new HiltWorkerFactory, the cached SharedPreferences, a SalesForceNotificationConfig
      // and new app-state and current-station use cases; building the worker factory does not call
      // the worker providers, so worker factories are created only when a worker is requested.
      MaGareApplication_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      MaGareApplication_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
      MaGareApplication_MembersInjector.injectSalesForceNotificationConfig(instance, salesForceNotificationConfig());
      MaGareApplication_MembersInjector.injectGetAppStateUseCase(instance, getAppStateUseCaseImpl());
      MaGareApplication_MembersInjector.injectGetCurrentStationFlow(instance, getCurrentStationUseCaseImpl());
      return instance;
    }

    private WidgetAnalysisBroadcastReceiver injectWidgetAnalysisBroadcastReceiver2(
        WidgetAnalysisBroadcastReceiver instance) {
      WidgetAnalysisBroadcastReceiver_MembersInjector.injectMaGareWidgetAnalytics(instance, provideAnalyticsStatSenderProvider.get());
      return instance;
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call returns a new retained-component builder rooted at this singleton component.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Each call returns a new service-component builder rooted at this singleton component.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Central dispatch for singleton bindings: each id builds one object, mostly through a module
     * factory, with dependencies fetched from sibling providers, so one get() can cascade down a
     * chain; ids must match initialize and initialize2, and an unknown id throws AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.quavinia.digitalfactory.appliGares.presentation.onboarding.nearestStation.NearestStationWorkManager_AssistedFactory 
          // Each create() builds a new worker from the context and parameters passed to the
          // factory plus a new GetAllStationUseCaseImp, which resolves StationApi from the main
          // Retrofit.
          return (T) new NearestStationWorkManager_AssistedFactory() {
            @Override
            public NearestStationWorkManager create(Context context, WorkerParameters params) {
              return new NearestStationWorkManager(context, params, singletonCImpl.getAllStationUseCaseImp());
            }
          };

          case 1: // com.quavinia.digitalfactory.data.station.remote.StationApi 
          // StationApi is created from the main Retrofit of case 2, like the APIs in cases 22 to
          // 25, 32 and 33.
          return (T) NetworkModule_ProvideStationApiFactory.provideStationApi(singletonCImpl.provideRetrofitProvider.get());

          case 2: // retrofit2.Retrofit 
          // First provideRetrofitProvider.get(): DoubleCheck calls case 2, which asks for
          // NetworkConfig (case 3, which needs the build environment from case 4), Gson (case 5)
          // and the HTTP client (case 6, needing the cache from case 7, that NetworkConfig and the
          // HeaderInterceptor of case 8); later calls return the cached Retrofit.
          return (T) NetworkModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.provideNetworkConfigProvider.get(), singletonCImpl.provideGsonProvider.get(), singletonCImpl.provideHttpClientProvider.get());

          case 3: // com.quavinia.digitalfactory.data.station.network.NetworkConfig 
          // The main NetworkConfig depends only on the build environment string; cases 6, 8, 28
          // and 36 reuse it.
          return (T) NetworkModule_ProvideNetworkConfigFactory.provideNetworkConfig(singletonCImpl.provideBuildEnvironmentProvider.get());

          case 4: // java.lang.String 
          // Build environment string taken from AppModule; both network configs derive from it.
          return (T) AppModule_ProvideBuildEnvironmentFactory.provideBuildEnvironment(singletonCImpl.appModule);

          case 5: // com.google.gson.Gson 
          // One Gson instance, shared by the main, Piv, SalesForce, token, WeMap and log
          // Retrofits.
          return (T) NetworkModule_ProvideGsonFactory.provideGson();

          case 6: // okhttp3.OkHttpClient 
          // Main client combines the shared cache, the main NetworkConfig and the
          // HeaderInterceptor.
          return (T) NetworkModule_ProvideHttpClientFactory.provideHttpClient(singletonCImpl.provideHttpCacheProvider.get(), singletonCImpl.provideNetworkConfigProvider.get(), singletonCImpl.provideHeaderInterceptorProvider.get());

          case 7: // okhttp3.Cache 
          // One Cache built from the application context, shared by all four OkHttp clients in
          // cases 6, 14, 28 and 36.
          return (T) NetworkModule_ProvideHttpCacheFactory.provideHttpCache(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 8: // com.quavinia.digitalfactory.data.station.network.HeaderInterceptor 
          // Built from the main NetworkConfig; the same instance also goes to the Piv client in
          // case 14.
          return (T) NetworkModule_ProvideHeaderInterceptorFactory.provideHeaderInterceptor(singletonCImpl.provideNetworkConfigProvider.get());

          case 9: // com.quavinia.digitalfactory.data.station.local.databasemanager.AppDatabase 
          // The database comes from DatabaseModule over the application context; every DAO helper
          // reads this cached instance.
          return (T) DatabaseModule_ProvideAppDatabaseFactory.provideAppDatabase(singletonCImpl.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 10: // com.quavinia.digitalfactory.appliGares.presentation.widget.worker.PivWidgetWorker_AssistedFactory 
          // Each create() builds a new widget worker with new departure and arrival use cases over
          // the cached PivApi.
          return (T) new PivWidgetWorker_AssistedFactory() {
            @Override
            public PivWidgetWorker create(Context context, WorkerParameters params) {
              return new PivWidgetWorker(context, params, singletonCImpl.getPivDepartureUseCaseImp(), singletonCImpl.getPivArrivalUseCaseImp());
            }
          };

          case 11: // com.quavinia.digitalfactory.data.piv.PivApi 
          // PivApi comes from the Piv Retrofit of case 12, not the main one.
          return (T) NetworkModule_ProvidePivApiFactory.providePivApi(singletonCImpl.provideRetrofitPivProvider.get());

          case 12: // retrofit2.Retrofit 
          // Piv Retrofit combines its own NetworkConfig, the shared Gson and the Piv client.
          return (T) NetworkModule_ProvideRetrofitPivFactory.provideRetrofitPiv(singletonCImpl.provideNetworkConfigPivProvider.get(), singletonCImpl.provideGsonProvider.get(), singletonCImpl.provideHttpClientPivProvider.get());

          case 13: // com.quavinia.digitalfactory.data.station.network.NetworkConfig 
          // Derived from the same build environment string as case 3 but through a different
          // module method, so the two configs can differ.
          return (T) NetworkModule_ProvideNetworkConfigPivFactory.provideNetworkConfigPiv(singletonCImpl.provideBuildEnvironmentProvider.get());

          case 14: // okhttp3.OkHttpClient 
          // Piv client reuses the shared cache and the HeaderInterceptor built from the main
          // config, with its own Piv config.
          return (T) NetworkModule_ProvideHttpClientPivFactory.provideHttpClientPiv(singletonCImpl.provideHttpCacheProvider.get(), singletonCImpl.provideNetworkConfigPivProvider.get(), singletonCImpl.provideHeaderInterceptorProvider.get());

          case 15: // com.quavinia.digitalfactory.appliGares.presentation.notificationReceiver.PushReceiverWorkManager_AssistedFactory 
          return (T) new PushReceiverWorkManager_AssistedFactory() {
            @Override
            public PushReceiverWorkManager create(Context context, WorkerParameters params) {
              // Each worker gets new tracked-train and station use cases, a
              // GetTrainStatusUseCaseImpl created with no arguments, the notification details use
              // case, and the cached resources and analytics sender.
              return new PushReceiverWorkManager(context, params, singletonCImpl.getTrackedTrainByNumUseCaseImp(), singletonCImpl.getLocalStationByUicUseCaseImp(), singletonCImpl.saveTrackedTrainUseCaseImp(), new GetTrainStatusUseCaseImpl(), singletonCImpl.removeTrackedTrainUseCaseImp(), singletonCImpl.getNotificationTrainDetailsUseCaseImpl(), singletonCImpl.provideResourcesProvider.get(), singletonCImpl.provideAnalyticsStatSenderProvider.get());
            }
          };

          case 16: // com.quavinia.digitalfactory.appliGares.commons.tools.ressources.Resources 
          // Resources come from AppModule over the application context and are cached; only the
          // PushReceiver worker uses this provider.
          return (T) AppModule_ProvideResourcesFactory.provideResources(singletonCImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 17: // com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender 
          // Requires the shared SharedPreferences and the application context, so the first
          // analytics request builds the preferences too.
          return (T) AppModule_ProvideAnalyticsStatSenderFactory.provideAnalyticsStatSender(singletonCImpl.appModule, singletonCImpl.provideSharedPreferencesProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 18: // android.content.SharedPreferences 
          // SharedPreferences from AppModule over the application context, cached for the whole
          // graph.
          return (T) AppModule_ProvideSharedPreferencesFactory.provideSharedPreferences(singletonCImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 19: // com.quavinia.digitalfactory.data.currentStation.CurrentStationState 
          // Built once with the shared SharedPreferences and a GetLocalStationByUicUseCaseImp over
          // the station database; DoubleCheck keeps that use case alive as long as this component.
          return (T) new CurrentStationState(singletonCImpl.provideSharedPreferencesProvider.get(), singletonCImpl.getLocalStationByUicUseCaseImp());

          case 20: // com.quavinia.digitalfactory.data.appstate.AppState 
          // AppState from SingletonModule, combining the shared SharedPreferences and the version
          // code from case 21.
          return (T) SingletonModule_ProvideAppStateFactory.provideAppState(singletonCImpl.singletonModule, singletonCImpl.provideSharedPreferencesProvider.get(), singletonCImpl.provideVersionCodeProvider.get());

          case 21: // java.lang.String 
          // Version code string from AppModule, read only by AppState.
          return (T) AppModule_ProvideVersionCodeFactory.provideVersionCode(singletonCImpl.appModule);

          case 22: // com.quavinia.digitalfactory.data.stationdetails.StationDetailsApi 
          // StationDetailsApi from the main Retrofit of case 2.
          return (T) NetworkModule_ProvideStationDetailsApiFactory.provideStationDetailsApi(singletonCImpl.provideRetrofitProvider.get());

          case 23: // com.quavinia.digitalfactory.data.stationrating.remote.RatingStationApi 
          return (T) NetworkModule_ProvideRatingStationApiFactory.provideRatingStationApi(singletonCImpl.provideRetrofitProvider.get());

          case 24: // com.quavinia.digitalfactory.data.appversion.AppVersionApi 
          return (T) NetworkModule_ProvideAppVersionApiFactory.provideAppVersionApi(singletonCImpl.provideRetrofitProvider.get());

          case 25: // com.quavinia.digitalfactory.data.stationinfo.StationInfoApi 
          return (T) NetworkModule_ProvideStationInfoApiFactory.provideStationInfoApi(singletonCImpl.provideRetrofitProvider.get());

          case 26: // com.quavinia.digitalfactory.data.salesforce.logevent.SalesForceApi 
          // SalesForceApi comes from the SalesForce Retrofit of case 27.
          return (T) NetworkModule_ProvideSalesForceApiFactory.provideSalesForceApi(singletonCImpl.provideSalesForceRetrofitProvider.get());

          case 27: // retrofit2.Retrofit 
          // SalesForce Retrofit combines the shared Gson with the SalesForce client of case 28.
          return (T) NetworkModule_ProvideSalesForceRetrofitFactory.provideSalesForceRetrofit(singletonCImpl.provideGsonProvider.get(), singletonCImpl.provideSalesForceHttpClientProvider.get());

          case 28: // okhttp3.OkHttpClient 
          // SalesForce client combines the AuthInterceptor, the shared cache and the main
          // NetworkConfig.
          return (T) NetworkModule_ProvideSalesForceHttpClientFactory.provideSalesForceHttpClient(singletonCImpl.provideAuthenticatorProvider.get(), singletonCImpl.provideHttpCacheProvider.get(), singletonCImpl.provideNetworkConfigProvider.get());

          case 29: // com.quavinia.digitalfactory.data.station.network.AuthInterceptor 
          // AuthInterceptor depends on the token API, whose Retrofit in case 31 uses the main
          // client of case 6 rather than the SalesForce client, so this chain never asks for
          // itself.
          return (T) NetworkModule_ProvideAuthenticatorFactory.provideAuthenticator(singletonCImpl.provideSalesForceTokenApiProvider.get());

          case 30: // com.quavinia.digitalfactory.data.salesforce.token.SalesForceTokenApi 
          return (T) NetworkModule_ProvideSalesForceTokenApiFactory.provideSalesForceTokenApi(singletonCImpl.provideSalesForceTokenRetrofitProvider.get());

          case 31: // retrofit2.Retrofit 
          // Token Retrofit over the shared Gson and the main client, without the AuthInterceptor.
          return (T) NetworkModule_ProvideSalesForceTokenRetrofitFactory.provideSalesForceTokenRetrofit(singletonCImpl.provideGsonProvider.get(), singletonCImpl.provideHttpClientProvider.get());

          case 32: // com.quavinia.digitalfactory.data.updateNews.UpdateNewsApi 
          return (T) NetworkModule_ProvideUpdateNewsApiFactory.provideUpdateNewsApi(singletonCImpl.provideRetrofitProvider.get());

          case 33: // com.quavinia.digitalfactory.data.stationequipment.StationEquipmentApi 
          return (T) NetworkModule_ProvideStationEquipmentApiFactory.provideStationEquipmentApi(singletonCImpl.provideRetrofitProvider.get());

          case 34: // com.quavinia.digitalfactory.data.wemap.WepMapApi 
          // WeMap API takes both its Retrofit and the cached Environment.
          return (T) NetworkModule_ProvideWeMapApiFactory.provideWeMapApi(singletonCImpl.provideWeMapRetrofitProvider.get(), singletonCImpl.provideWhichEnvironmentProvider.get());

          case 35: // retrofit2.Retrofit 
          // WeMap Retrofit combines the shared Gson, the default client and the Environment.
          return (T) NetworkModule_ProvideWeMapRetrofitFactory.provideWeMapRetrofit(singletonCImpl.provideGsonProvider.get(), singletonCImpl.provideDefaultHttpClientProvider.get(), singletonCImpl.provideWhichEnvironmentProvider.get());

          case 36: // okhttp3.OkHttpClient 
          // Default client takes the cache and main NetworkConfig but no HeaderInterceptor, unlike
          // cases 6 and 14.
          return (T) NetworkModule_ProvideDefaultHttpClientFactory.provideDefaultHttpClient(singletonCImpl.provideHttpCacheProvider.get(), singletonCImpl.provideNetworkConfigProvider.get());

          case 37: // com.quavinia.digitalfactory.domain.wemap.Environment 
          // Environment value from AppModule; cases 34 and 35 read the same cached object.
          return (T) AppModule_ProvideWhichEnvironmentFactory.provideWhichEnvironment(singletonCImpl.appModule);

          case 38: // com.quavinia.digitalfactory.data.azurelogs.LogApi 
          // LogApi comes from the Azure log Retrofit of case 39.
          return (T) NetworkModule_ProvideLogApiFactory.provideLogApi(singletonCImpl.provideAzureLogRetrofitProvider.get());

          case 39: // retrofit2.Retrofit 
          // Log Retrofit over the shared Gson and the default client, without an Environment.
          return (T) NetworkModule_ProvideAzureLogRetrofitFactory.provideAzureLogRetrofit(singletonCImpl.provideGsonProvider.get(), singletonCImpl.provideDefaultHttpClientProvider.get());

          // Reached only for an id with no case here; the AssertionError carries that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
