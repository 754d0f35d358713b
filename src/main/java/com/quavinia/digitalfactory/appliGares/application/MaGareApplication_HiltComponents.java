/*
 * Declares the dependency-injection component tree that Dagger turns into the app's object graph.
 * SingletonC is the root @Component. Each builder module names a child subcomponent and @Binds
 * that child's Builder to the matching Hilt builder interface, so the parent that installs the
 * module can create the child. The tree runs from SingletonC to ActivityRetainedC and ServiceC,
 * from ActivityRetainedC to ActivityC and ViewModelC, from ActivityC to FragmentC and ViewC, and
 * from FragmentC to ViewWithFragmentC. Every child sees all of its ancestors' bindings, and the
 * entry-point interfaces each component implements hand the next builder down to Hilt's runtime
 * managers.
 */
package com.quavinia.digitalfactory.appliGares.application;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.quavinia.digitalfactory.appliGares.di.ActivityModule;
import com.quavinia.digitalfactory.appliGares.di.AppModule;
import com.quavinia.digitalfactory.appliGares.di.AppModuleAbstraction;
import com.quavinia.digitalfactory.appliGares.di.FragmentModule;
import com.quavinia.digitalfactory.appliGares.presentation.HomeActivityViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.HomeActivity_GeneratedInjector;
import com.quavinia.digitalfactory.appliGares.presentation.news.UpdateNewsViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.notificationReceiver.PushReceiverWorkManager_HiltModule;
import com.quavinia.digitalfactory.appliGares.presentation.onboarding.OnBoardingActivityViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.onboarding.OnBoardingActivity_GeneratedInjector;
import com.quavinia.digitalfactory.appliGares.presentation.onboarding.nearestStation.NearestStationWorkManager_HiltModule;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.arrivals.PivArrivalsViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.deeplink.DeepLinkViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.departures.PivDeparturesViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.journey.JourneyStopViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.viewModel.PivDetailsModalViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.viewModel.WalletDetailsModalViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.homescreen.PivHomeViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.search.PivSearchStationViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.splash.SplashActivityViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.splash.SplashActivity_GeneratedInjector;
import com.quavinia.digitalfactory.appliGares.presentation.splash.dynamiclink.DynamicLinkViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationList.BaseStationListActivity_GeneratedInjector;
import com.quavinia.digitalfactory.appliGares.presentation.stationList.StationListActivity_GeneratedInjector;
import com.quavinia.digitalfactory.appliGares.presentation.stationList.StationListWidgetActivity_GeneratedInjector;
import com.quavinia.digitalfactory.appliGares.presentation.stationList.StationViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.WalletFragmentViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.WalletViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.infos.StationInfoViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.PoiViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps.NavigationViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.preview.PreviewViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails.PoiDetailsViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.navigateScreen.endNavigation.EndNavigationViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.vps.onboarding.VpsOnboardingViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.navigateroot.NavigateRootViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.WemapViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.consent.ConsentViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.notification.NotificationViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.setting.SettingsViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.topBar.TopBarViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.culturalagenda.details.CulturalAgendaViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.practicalInfo.raiting.RatingViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.stationEquipments.EquipmentDetailsViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.walletSectionContentType.WalletDetailsViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.NavigationChoicesViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.partner.PartnerSectionViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.tooltip.ToolTipViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.widget.WidgetAnalysisBroadcastReceiver_GeneratedInjector;
import com.quavinia.digitalfactory.appliGares.presentation.widget.ui.WidgetFilterChooserViewModel_HiltModules;
import com.quavinia.digitalfactory.appliGares.presentation.widget.worker.PivWidgetWorker_HiltModule;
import com.quavinia.digitalfactory.data.di.DatabaseModule;
import com.quavinia.digitalfactory.data.di.NetworkModule;
import com.quavinia.digitalfactory.data.di.RepositoriesModule;
import com.quavinia.digitalfactory.data.di.SingletonModule;
import com.quavinia.digitalfactory.domain.di.UseCasesModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Serves only as a namespace for the nested component and module types; Dagger reads their
 * annotations at compile time and generates the concrete implementations of the abstract classes.
 */
public final class MaGareApplication_HiltComponents {
  /**
   * The private constructor keeps the holder from being instantiated; only its nested types carry
   * meaning.
   */
  private MaGareApplication_HiltComponents() {
  }

  /**
   * Declares ActivityRetainedC as a child of whichever component installs this module; only
   * SingletonC lists it, so the activity-retained graph hangs directly off the application graph.
   */
  @Module(
      subcomponents = {
          ActivityRetainedC.class
      }
  )
  interface ActivityRetainedCBuilderModule {
    // Lets code that asks for the generic ActivityRetainedComponentBuilder get ActivityRetainedC's
    // generated builder. SingletonC exposes that type through its builder entry point, so removing
    // this binding leaves the entry point unsatisfied and fails the Dagger build.
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Makes ServiceC a child of SingletonC, the only component that lists this module, so services
   * see application-wide bindings.
   */
  @Module(
      subcomponents = {
          ServiceC.class
      }
  )
  interface ServiceCBuilderModule {
    // Maps Hilt's ServiceComponentBuilder type to ServiceC's builder, which SingletonC hands out
    // through ServiceComponentBuilderEntryPoint.
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @Component(
      modules = {
          AppModule.class,
          AppModuleAbstraction.class,
          ApplicationContextModule.class,
          DatabaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          NearestStationWorkManager_HiltModule.class,
          NetworkModule.class,
          PivWidgetWorker_HiltModule.class,
          PushReceiverWorkManager_HiltModule.class,
          RepositoriesModule.class,
          SingletonModule.class,
          UseCasesModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements MaGareApplication_GeneratedInjector,
      WidgetAnalysisBroadcastReceiver_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Installed only in FragmentC, so ViewWithFragmentC sits below a fragment and inherits fragment,
   * activity, retained and application bindings.
   */
  @Module(
      subcomponents = {
          ViewWithFragmentC.class
      }
  )
  interface ViewWithFragmentCBuilderModule {
    // Binds Hilt's ViewWithFragmentComponentBuilder to ViewWithFragmentC's builder; FragmentC
    // exposes it through ViewWithFragmentComponentBuilderEntryPoint.
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Lists no modules, so everything it can inject comes from FragmentC and the components above
   * it.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Dagger generates this builder; Hilt callers reach it only through the
     * ViewWithFragmentComponentBuilder type bound above.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Installed only in ActivityC, so ViewC is a child of the activity component and, unlike
   * ViewWithFragmentC, cannot see fragment bindings.
   */
  @Module(
      subcomponents = {
          ViewC.class
      }
  )
  interface ViewCBuilderModule {
    // Binds ViewComponentBuilder to ViewC's builder, which Hilt reaches through ActivityC's
    // ViewComponentBuilderEntryPoint.
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Has no modules, like ViewWithFragmentC; its graph is the bindings of ActivityC,
   * ActivityRetainedC and SingletonC.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    /**
     * Generated by Dagger and exposed only under the ViewComponentBuilder type.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Installed in ActivityRetainedC, so each ActivityC is a child of the activity-retained
   * component rather than of SingletonC. Activities can therefore reach retained-level bindings,
   * such as those from the ViewModel key modules and the saved-state module.
   */
  @Module(
      subcomponents = {
          ActivityC.class
      }
  )
  interface ActivityCBuilderModule {
    // Binds ActivityComponentBuilder to ActivityC's builder; ActivityRetainedC hands it out
    // through ActivityComponentBuilderEntryPoint.
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Activity-level component. It implements the injector of each listed activity, so those
   * activities get their members from this graph. FragmentCBuilderModule and ViewCBuilderModule
   * make it the parent of the fragment and view components. The default ViewModel factory entry
   * points read from this graph, which includes the ViewModelComponentBuilder binding inherited
   * from ActivityRetainedC.
   */
  @Subcomponent(
      modules = {
          ActivityModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements HomeActivity_GeneratedInjector,
      OnBoardingActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      BaseStationListActivity_GeneratedInjector,
      StationListActivity_GeneratedInjector,
      StationListWidgetActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {

    // Dagger-generated builder, requested through the ActivityComponentBuilder type.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Installed only in ActivityC, so FragmentC is a child of the activity component and fragments
   * see activity bindings.
   */
  @Module(
      subcomponents = {
          FragmentC.class
      }
  )
  interface FragmentCBuilderModule {
    // Binds FragmentComponentBuilder to FragmentC's builder, which Hilt reaches through
    // ActivityC's FragmentComponentBuilderEntryPoint.
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Fragment-level component: FragmentModule adds fragment bindings and
   * ViewWithFragmentCBuilderModule makes it the parent of ViewWithFragmentC. It implements no
   * generated injector interface, only the entry points for the default ViewModel factory and the
   * view-with-fragment builder.
   */
  @Subcomponent(
      modules = {
          FragmentModule.class,
          ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Generated builder, exposed as FragmentComponentBuilder.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Installed in ActivityRetainedC, so ViewModelC is a sibling of ActivityC: it sees retained and
   * application bindings but no activity, fragment or view ones.
   */
  @Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    /**
     * Binds ViewModelComponentBuilder to ViewModelC's builder. Because the binding lives in
     * ActivityRetainedC, ActivityC inherits it and the ViewModel factory built from the activity
     * graph can create ViewModelC instances.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * ViewModel component, holding one BindsModule per Hilt ViewModel plus the factory module whose
   * bindings ViewModelFactoriesEntryPoint exposes. Each ViewModel listed here has a matching
   * KeyModule in ActivityRetainedC, one level up, where ActivityC can see it too. The two lists
   * name the same ViewModels, so adding or removing one means changing both.
   */
  @Subcomponent(
      modules = {
          ConsentViewModel_HiltModules.BindsModule.class,
          CulturalAgendaViewModel_HiltModules.BindsModule.class,
          DeepLinkViewModel_HiltModules.BindsModule.class,
          DynamicLinkViewModel_HiltModules.BindsModule.class,
          EndNavigationViewModel_HiltModules.BindsModule.class,
          EquipmentDetailsViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeActivityViewModel_HiltModules.BindsModule.class,
          JourneyStopViewModel_HiltModules.BindsModule.class,
          NavigateRootViewModel_HiltModules.BindsModule.class,
          NavigationChoicesViewModel_HiltModules.BindsModule.class,
          NavigationViewModel_HiltModules.BindsModule.class,
          NotificationViewModel_HiltModules.BindsModule.class,
          OnBoardingActivityViewModel_HiltModules.BindsModule.class,
          PartnerSectionViewModel_HiltModules.BindsModule.class,
          PivArrivalsViewModel_HiltModules.BindsModule.class,
          PivDeparturesViewModel_HiltModules.BindsModule.class,
          PivDetailsModalViewModel_HiltModules.BindsModule.class,
          PivHomeViewModel_HiltModules.BindsModule.class,
          PivSearchStationViewModel_HiltModules.BindsModule.class,
          PoiDetailsViewModel_HiltModules.BindsModule.class,
          PoiViewModel_HiltModules.BindsModule.class,
          PreviewViewModel_HiltModules.BindsModule.class,
          RatingViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          SplashActivityViewModel_HiltModules.BindsModule.class,
          StationInfoViewModel_HiltModules.BindsModule.class,
          StationViewModel_HiltModules.BindsModule.class,
          ToolTipViewModel_HiltModules.BindsModule.class,
          TopBarViewModel_HiltModules.BindsModule.class,
          UpdateNewsViewModel_HiltModules.BindsModule.class,
          VpsOnboardingViewModel_HiltModules.BindsModule.class,
          WalletDetailsModalViewModel_HiltModules.BindsModule.class,
          WalletDetailsViewModel_HiltModules.BindsModule.class,
          WalletFragmentViewModel_HiltModules.BindsModule.class,
          WalletViewModel_HiltModules.BindsModule.class,
          WemapViewModel_HiltModules.BindsModule.class,
          WidgetFilterChooserViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Generated builder, exposed as ViewModelComponentBuilder.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Activity-retained component, a child of SingletonC. It holds the ViewModel key modules, the
   * saved-state and retained-lifecycle modules, and the builder modules for ActivityC and
   * ViewModelC, so everything installed here is visible to both children. Its entry points give
   * Hilt the ActivityC builder and the retained lifecycle.
   */
  @Subcomponent(
      modules = {
          ConsentViewModel_HiltModules.KeyModule.class,
          CulturalAgendaViewModel_HiltModules.KeyModule.class,
          DeepLinkViewModel_HiltModules.KeyModule.class,
          DynamicLinkViewModel_HiltModules.KeyModule.class,
          EndNavigationViewModel_HiltModules.KeyModule.class,
          EquipmentDetailsViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomeActivityViewModel_HiltModules.KeyModule.class,
          JourneyStopViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          NavigateRootViewModel_HiltModules.KeyModule.class,
          NavigationChoicesViewModel_HiltModules.KeyModule.class,
          NavigationViewModel_HiltModules.KeyModule.class,
          NotificationViewModel_HiltModules.KeyModule.class,
          OnBoardingActivityViewModel_HiltModules.KeyModule.class,
          PartnerSectionViewModel_HiltModules.KeyModule.class,
          PivArrivalsViewModel_HiltModules.KeyModule.class,
          PivDeparturesViewModel_HiltModules.KeyModule.class,
          PivDetailsModalViewModel_HiltModules.KeyModule.class,
          PivHomeViewModel_HiltModules.KeyModule.class,
          PivSearchStationViewModel_HiltModules.KeyModule.class,
          PoiDetailsViewModel_HiltModules.KeyModule.class,
          PoiViewModel_HiltModules.KeyModule.class,
          PreviewViewModel_HiltModules.KeyModule.class,
          RatingViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          SplashActivityViewModel_HiltModules.KeyModule.class,
          StationInfoViewModel_HiltModules.KeyModule.class,
          StationViewModel_HiltModules.KeyModule.class,
          ToolTipViewModel_HiltModules.KeyModule.class,
          TopBarViewModel_HiltModules.KeyModule.class,
          UpdateNewsViewModel_HiltModules.KeyModule.class,
          VpsOnboardingViewModel_HiltModules.KeyModule.class,
          WalletDetailsModalViewModel_HiltModules.KeyModule.class,
          WalletDetailsViewModel_HiltModules.KeyModule.class,
          WalletFragmentViewModel_HiltModules.KeyModule.class,
          WalletViewModel_HiltModules.KeyModule.class,
          WemapViewModel_HiltModules.KeyModule.class,
          WidgetFilterChooserViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Generated builder, exposed as ActivityRetainedComponentBuilder.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Service component with no modules and no injector interfaces, so it offers only the bindings
   * inherited from SingletonC.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * Generated builder, exposed as ServiceComponentBuilder.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
