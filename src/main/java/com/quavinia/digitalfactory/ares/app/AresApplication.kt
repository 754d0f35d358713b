/*
 * Runs the app's one-time startup in onCreate: logging, a font override, schedulers, the Dagger
 * graph, date-time support, the Realm database, App Center, Batch push, QuaviTro, Mapbox and
 * Pellatro, in that fixed order. The class implements AppComponent by forwarding each accessor to
 * the Dagger-built component held in appComponent. Realm gets a default configuration and is
 * opened once at startup; if Realm demands a migration, the database file and one stored
 * preference are wiped together. When memory runs low, Glide's image memory cache is trimmed and
 * cleared.
 */
package com.quavinia.digitalfactory.ares.app

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.core.content.ContextCompat
import com.batch.android.Batch
import com.batch.android.BatchActivityLifecycleHelper
import com.batch.android.Config
import com.bumptech.glide.Glide
import com.quavitro.conversation.sdk.QuaviTroManager
import com.jakewharton.threetenabp.AndroidThreeTen
import com.mapbox.mapboxsdk.Mapbox
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.distribute.Distribute
import com.quavinia.digitalfactory.ares.BuildConfig
import com.quavinia.digitalfactory.ares.R
import com.quavinia.digitalfactory.ares.common.di.DaggerAresAppComponent
import com.quavinia.digitalfactory.ares.common.di.modules.AppModule
import com.quavinia.digitalfactory.ares.common.tools.LoggerDelegate
import com.quavinia.digitalfactory.ares.commons.android.tools.GCSchedulers
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.core.tools.logging.NotLoggingTree
import com.quavinia.digitalfactory.ares.data.RealmDataModule
import com.quavinia.digitalfactory.ares.data.RealmMigrations
import com.quavinia.digitalfactory.ares.presentation.common.tools.font.TypefaceUtil
import com.quavinia.digitalfactory.ares.presentation.di.ActivitiesComponent
import com.quavinia.digitalfactory.ares.presentation.di.AppComponent
import com.quavinia.digitalfactory.ares.presentation.di.FragmentsComponent
import com.quavinia.digitalfactory.ares.presentation.di.ServicesComponent
import io.pellatro.mapwizesdk.core.PellatroConfiguration
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.exceptions.RealmMigrationNeededException
import timber.log.Timber

/**
 * Root application.
 */
class AresApplication : Application(), AppComponent {

    /**
     * Set only in initDaggerGraph, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appComponent: AppComponent

    /**
     * Logging is set up first, and the Dagger graph is built before Realm and the third-party SDKs
     * start.
     */
    override fun onCreate() {
        super.onCreate()
        initLogger()
        initFontProvider()
        initSchedulers()
        initDaggerGraph()
        initThreeTen()
        initRealm()
        initAppCenter()
        initBatch()
        initQuaviTro()
        initPellatro()
    }

    override fun onTerminate() {
        // getDefaultInstance relies on the default configuration set in initRealm; close releases
        // the reference obtained here.
        Realm.getDefaultInstance().close()
        super.onTerminate()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Keep the image cache when only the UI got hidden
        if (level != TRIM_MEMORY_UI_HIDDEN) {
            // For any level other than TRIM_MEMORY_UI_HIDDEN, Glide first trims to that level and
            // then clears its whole memory cache. For example, TRIM_MEMORY_RUNNING_LOW empties the
            // cache.
            val glide = Glide.get(this)
            glide.trimMemory(level)
            glide.clearMemory()
        }
    }

    /**
     * These three accessors throw if they are called before onCreate has reached initDaggerGraph.
     */
    override fun fragmentsComponent(): FragmentsComponent = appComponent.fragmentsComponent()

    override fun activitiesComponent(): ActivitiesComponent = appComponent.activitiesComponent()

    override fun servicesComponent(): ServicesComponent = appComponent.servicesComponent()

    private fun initRealm() {
        Realm.init(this)
        val realmConfigurationBuilder = RealmConfiguration.Builder()
            .name(REALM_DB_NAME)
            .schemaVersion(REALM_DB_VERSION)
            .migration(RealmMigrations(this))
            .modules(RealmDataModule())
        // Realm's default module is added when one exists, so its classes join the schema
        // alongside RealmDataModule.
        Realm.getDefaultModule()?.let(realmConfigurationBuilder::addModule)
        val config = realmConfigurationBuilder.build()
        Realm.setDefaultConfiguration(config)
        try {
            // Opening and closing an instance checks the stored schema against REALM_DB_VERSION
            // and RealmMigrations. Only RealmMigrationNeededException leads to a wipe; any other
            // exception escapes onCreate.
            Realm.getInstance(config).close()
        } catch (e: RealmMigrationNeededException) {
            cleanConfig(config)
        }
    }

    private fun cleanConfig(realmConfiguration: RealmConfiguration) {
        // Removing PREF_KEY_GARES along with the database file lets both start empty together.
        Realm.deleteRealm(realmConfiguration)
        applicationContext.getSharedPreferences(packageName, Context.MODE_PRIVATE)
                .edit()
                .remove(PREF_KEY_GARES)
                .apply()
    }

    private fun initQuaviTro() {
        // Initialize QuaviTro
        QuaviTroManager.registerApplicationId(this, "YOUR_QUAVITRO_APPLICATION_ID")
    }

    private fun initLogger() {
        Timber.plant(NotLoggingTree())

        Logger.use(LoggerDelegate())
    }

    private fun initSchedulers() {
        GCSchedulers.init()
    }

    private fun initThreeTen() {
        AndroidThreeTen.init(this)
    }

    /**
     * Runs before any activity exists, so views created later pick up the asset font registered
     * under "NORMAL".
     */
    private fun initFontProvider() = TypefaceUtil.overrideFont(
            applicationContext,
            "NORMAL",
            "fonts/avenir_std_heavy.otf"
    )

    private fun initAppCenter() {
        // The App Center key is read from string resources, and Analytics, Crashes and Distribute
        // start in one call.
        AppCenter.start(this, resources.getString(R.string.app_center_key),
                Analytics::class.java,
                Crashes::class.java,
                Distribute::class.java)
        AppCenter.setLogLevel(Log.VERBOSE)
        Distribute.setEnabled(true)
    }

    private fun initDaggerGraph() {
        appComponent = DaggerAresAppComponent.builder().appModule(AppModule(this)).build()
    }

    private fun initBatch() {
        val config = Config("YOUR_BATCH_API_KEY")
        // The advertising ID may be used only when BUILD_TYPE is exactly "debug"; every other
        // build type passes false.
        config.setCanUseAdvertisingID(BuildConfig.BUILD_TYPE == "debug")

        Batch.Push.setSmallIconResourceId(R.drawable.ic_batch_notification)
        Batch.Push.setNotificationsColor(ContextCompat.getColor(this, R.color.colorPrimary))

        // The notification icon and color are set before the config is applied.
        Batch.setConfig(config);

        Batch.Messaging.setDoNotDisturbEnabled(true);
        // The lifecycle helper gives Batch the activity start and stop events it tracks.
        registerActivityLifecycleCallbacks(BatchActivityLifecycleHelper())
    }

    private fun initPellatro() {
        //Init Mapbox SDK
        Mapbox.getInstance(this, "pk.pellatro")
        //Init pellatro SDK
        PellatroConfiguration.start(PellatroConfiguration.Builder(this, "YOUR_PELLATRO_API_KEY").build())
    }

    //region companion
    companion object {

        // Declare global constants
        const val REALM_DB_NAME = "engare.realm"
        const val PREF_KEY_GARES = "Gares"
        /**
         * Raising this number makes Realm run RealmMigrations on existing files; a file that still
         * needs migration is deleted by initRealm.
         */
        const private val REALM_DB_VERSION = 8L
    }
    //endregion
}
