/*
 * Starts the app process. On creation it makes sure a per-install UUID is stored, then starts
 * consent, logging, push, attribution, analytics, marketing-cloud and remote-config SDKs in a
 * fixed order, and finally starts the injected app-state and current-station use cases. Remote
 * config is fetched at once when the network is up. Otherwise a process-scoped connectivity
 * watcher waits for a usable connection, fetches once and then stops. Each fetch writes a derived
 * refresh-arrow flag into the injected preferences. The installation UUID is also used as the
 * Marketing Cloud contact key and is saved next to the device id.
 */
package com.quavinia.digitalfactory.appliGares.application

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.content.res.ResourcesCompat
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.work.Configuration
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.garviro.sdk.core.Environment
import com.garviro.sdk.core.WemapCoreSDK
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.microsoft.windowsazure.messaging.notificationhubs.NotificationHub
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.messages.iam.InAppMessage
import com.salesforce.marketingcloud.messages.iam.InAppMessageManager
import com.salesforce.marketingcloud.registration.Registration
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.quavinia.digitalfactory.appliGares.BuildConfig
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.refresh.isTrainRefreshArrowIndication
import com.quavinia.digitalfactory.appliGares.salesforcenotifications.SalesForceNotificationConfig
import com.quavinia.digitalfactory.commons.android.tools.ConnectionState
import com.quavinia.digitalfactory.commons.android.tools.getString
import com.quavinia.digitalfactory.commons.android.tools.isNetworkAvailable
import com.quavinia.digitalfactory.commons.android.tools.observeConnectivityAsFlow
import com.quavinia.digitalfactory.commons.android.tools.updateBoolean
import com.quavinia.digitalfactory.domain.appstate.GetAppStateUseCase
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import dagger.hilt.android.HiltAndroidApp
import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters
import io.piano.android.analytics.PianoAnalytics
import io.piano.android.consents.PianoConsents
import io.piano.android.consents.models.ConsentConfiguration
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltAndroidApp
class MaGareApplication : Hilt_MaGareApplication(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var salesForceNotificationConfig: SalesForceNotificationConfig

    @Inject
    lateinit var getAppStateUseCase: GetAppStateUseCase

    @Inject
    lateinit var getCurrentStationFlow: GetCurrentStationUseCase

    /**
     * Set only when remote config has to wait for connectivity and null otherwise, which is why
     * onLowMemory uses a safe call.
     */
    private var connectivityObserverJob: Job? = null

    /**
     * WorkManager reads this when it initialises on demand. Routing worker creation through the
     * Hilt factory lets workers receive injected dependencies, and it relies on the lateinit
     * factory already being injected.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    override fun onCreate() {
        // Must stay first because Hilt injects the lateinit fields here, and later steps such as
        // the Salesforce setup and the remote-config fetch read them.
        super.onCreate()

        // The returned UUID is ignored. The call is made so the id is created and persisted on
        // first launch, and the later Salesforce step then reads back the same value.
        initInstallationId(this)
        initDidomi()
        // Planted before Adjust and Salesforce so their Timber calls reach the debug tree in dev
        // and qualification builds. In other builds no tree is planted and Timber output is
        // dropped.
        initTimber()
        initAzureNotification()
        initAdjust()
        initPiano()
        initSalesforce()
        initFirebaseRemoteConfig()

        if (BuildConfig.IS_DEV)
            WemapCoreSDK.setItinerariesEnvironment(Environment.Dev())

        getAppStateUseCase.init()

        // The process lifecycle scope lives as long as the process, so station initialisation is
        // not tied to any screen. launch returns at once and onCreate does not wait for it.
        ProcessLifecycleOwner
            .get()
            .lifecycleScope
            .launch { getCurrentStationFlow.init() }
    }

    private fun initAdjust() {
        val config = AdjustConfig(
            this,
            "YOUR_ADJUST_APP_TOKEN",
            "production"
        )
        config.apply {
            setLogLevel(LogLevel.VERBOSE)
            // Returning true lets Adjust go on and open the deferred deep link after it is logged,
            // while false would suppress it.
            setOnDeferredDeeplinkResponseListener { uri ->
                Timber.d("Handling deferred DeepLink: $uri")
                true
            }
        }
        Adjust.initSdk(config)
    }

    private fun initDidomi() {
        // Exceptions from building the parameters or from initialising are logged and swallowed,
        // so a consent failure does not abort onCreate.
        try {
            val parameters = DidomiInitializeParameters(
                "YOUR_DIDOMI_API_KEY",
                null,
                null,
                null,
                false,
                null,
                "YOUR_DIDOMI_NOTICE_ID"
            )
            Didomi.getInstance().apply {
                initialize(
                    this@MaGareApplication,
                    parameters
                )
                // The ready callback is empty because nothing here waits for Didomi to be ready.
                onReady {}
            }
        } catch (e: Exception) {
            Log.e("Didomi", "Error while initializing the Didomi SDK", e)
        }
    }

    /**
     * Uses preferences named after the package, not the injected SharedPreferences. The first call
     * generates a random UUID and stores it with apply, and later calls parse the stored string
     * back. Because apply updates the in-memory map at once, the second call from the Salesforce
     * setup sees the same id.
     */
    private fun initInstallationId(context: Context): UUID {
        val sharedPreferences = context.getSharedPreferences(
            applicationContext.packageName,
            Context.MODE_PRIVATE
        )

        return if (sharedPreferences.getString(PREF_KEY_INSTALLATION_ID) != null)
            UUID.fromString(sharedPreferences.getString(PREF_KEY_INSTALLATION_ID))
        else {
            UUID.randomUUID().also { uuid ->
                sharedPreferences
                    .edit()
                    .putString(PREF_KEY_INSTALLATION_ID, uuid.toString())
                    .apply()
            }
        }
    }

    /**
     * FirebaseApp must be initialised before FirebaseRemoteConfig.getInstance is used below.
     */
    private fun initFirebaseRemoteConfig() {
        // Initialize Firebase
        FirebaseApp.initializeApp(this)

        // Defaults are set on both branches so values exist before any fetch succeeds. Only the
        // online branch fetches immediately, and the offline branch hands the fetch to the
        // connectivity watcher.
        if (isNetworkAvailable(this)) {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
            fetchFirebaseRemoteConfig()
        } else {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)

            observeConnectivityChange()
        }
    }

    private fun observeConnectivityChange() {
        connectivityObserverJob = ProcessLifecycleOwner
            .get()
            .lifecycleScope
            .launch {
                observeConnectivityAsFlow(applicationContext)
                    .distinctUntilChanged()
                    .collectLatest {
                        // Only Available and Restored trigger a fetch, and any other state keeps
                        // the watcher running. distinctUntilChanged drops repeated states, so a
                        // stable connection does not fetch twice.
                        when (it) {
                            is ConnectionState.Available,
                            is ConnectionState.Restored,
                            -> {
                                // The fetch is asynchronous and already started, so the
                                // cancellation below stops only the watcher, not the fetch.
                                fetchFirebaseRemoteConfig()

                                // Stop observing once the remote config has been fetched
                                coroutineContext.job.cancel()
                            }
                            else -> {}
                        }
                    }
            }
    }

    @Deprecated("Deprecated in Java")
    override fun onLowMemory() {
        super.onLowMemory()

        // If the watcher has not fetched yet, the pending fetch is dropped with it and remote
        // config keeps its defaults.
        connectivityObserverJob?.cancel()
    }

    private fun initTimber() {
        // Timber log management
        if (BuildConfig.IS_DEV || BuildConfig.IS_QUALIF) {
            Timber.plant(Timber.DebugTree())
        }
    }

    private fun initAzureNotification() {
        // Azure notification push management
        NotificationHub.start(
            this,
            AZURE_HUB_NAME,
            AZURE_HUB_LISTEN_URL
        )
    }

    private fun initPiano() {
        // Piano initialisation
        val pianoConsents = PianoConsents.init(this, ConsentConfiguration(true))
        // Consents are set up first because PianoAnalytics.init takes the consents object
        // alongside the configuration.
        val pianoConfig = io.piano.android.analytics.Configuration.Builder(
            PIANO_DOMAIN,
            // Piano site id
            0,
        ).build()

        PianoAnalytics.init(this, pianoConfig, pianoConsents)
    }

    @Suppress("LogNotTimber")
    private fun initSalesforce() {

        try {
            // The token arrives asynchronously, and its listener passes it to the Marketing Cloud
            // push module. The catch covers only exceptions thrown while starting the request, and
            // a failed task is skipped by the isSuccessful check.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    SFMCSdk.requestSdk { sdk ->
                        sdk.mp { pushModuleInterface ->
                            pushModuleInterface.pushMessageManager.setPushToken(task.result)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e("Failed to retrieve InstanceId from Firebase.")
        }

        // Initialize the SDK
        SFMCSdk.configure(
            applicationContext as Application,
            SFMCSdkModuleConfig.Builder().apply {
                // getConfigBuilder enables delayed registration, so Marketing Cloud holds
                // registration until the contact key set further down.
                pushModuleConfig = getConfigBuilder().build(applicationContext)
            }.build()
        )
        { initStatus ->
            when (initStatus.status) {
                // Initialization successful
                1 -> {
                    Timber.tag(TAG).v("Marketing Cloud initialization successful.")
                }

                // Initialization failed
                -1 -> {
                    Timber.tag(TAG).e("Marketing Cloud initialization failed")
                    throw RuntimeException("Init failed")
                }

                else -> {}
            }
        }

        // The installation UUID becomes the contact key, so one install keeps one Marketing Cloud
        // profile across launches. The key and the device id are also saved in the injected
        // preferences under CONTACT_KEY and DEVICE_ID.
        SFMCSdk.requestSdk { sdk ->
            sdk.mp { pushModuleInterface ->
                val marketingCloudDeviceId = pushModuleInterface.registrationManager.deviceId
                val contactKey = initInstallationId(this).toString()

                // Setting the profile id supplies the contact key that registration was configured
                // to wait for.
                pushModuleInterface.moduleIdentity.setProfileId(contactKey)

                sharedPreferences
                    .edit()
                    .putString(DEVICE_ID, marketingCloudDeviceId)
                    .putString(CONTACT_KEY, contactKey)
                    .apply()

                pushModuleInterface.inAppMessageManager.apply {
                    setStatusBarColor(ContextCompat.getColor(this@MaGareApplication, R.color.colorPrimary))
                    setTypeface(ResourcesCompat.getFont(this@MaGareApplication, R.font.avenir_std_black))
                    // shouldShowMessage returns true, so every in-app message is shown, and the
                    // other two callbacks only log the message id.
                    setInAppMessageListener(
                        object : InAppMessageManager.EventListener {
                            override fun shouldShowMessage(message: InAppMessage): Boolean {
                                Timber.tag(TAG).v("%s shouldShowMessage.", message.id())
                                return true
                            }

                            override fun didShowMessage(message: InAppMessage) {
                                Timber.tag(TAG).v("%s was displayed.", message.id())
                            }

                            override fun didCloseMessage(message: InAppMessage) {
                                Timber.tag(TAG).v("%s was closed.", message.id())
                            }
                        },
                    )
                }
            }
        }
    }

    private fun registerRegistrationListener(sdk: SFMCSdk) {
        sdk.mp { pushModuleInterface: PushModuleInterface ->
            pushModuleInterface.registrationManager.registerForRegistrationEvents { registration: Registration ->
                Timber.tag(TAG).i("Registration: %s", registration)
            }
        }
    }

    @VisibleForTesting
    internal fun fetchFirebaseRemoteConfig() {
        // A zero minimum interval makes each call go to the server instead of reusing a cached
        // result. This fits the once-per-start or once-per-reconnect calls made here.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .build()

        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        firebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener {
                val isRefreshArrowIndication = isTrainRefreshArrowIndication()

                // The androidx edit block applies asynchronously by default, and updateBoolean is
                // a commons helper on the editor.
                sharedPreferences.edit {
                    this.updateBoolean(
                        "IS_REFRESH_ARROW_SHARED_PREF_KEY",
                        isRefreshArrowIndication,
                    )
                }
            }
    }

    /**
     * Returns the builder unbuilt so initSalesforce can build it with applicationContext. Inbox,
     * geofencing, proximity and both analytics options are enabled, and notification appearance
     * comes from the injected config.
     */
    private fun getConfigBuilder(): MarketingCloudConfig.Builder {
        return MarketingCloudConfig.builder()
            .setApplicationId("YOUR_SALESFORCE_APPLICATION_ID")
            .setAccessToken("YOUR_SALESFORCE_ACCESS_TOKEN")
            .setSenderId("YOUR_FCM_SENDER_ID")
            .setMid("YOUR_SALESFORCE_MID")
            .setMarketingCloudServerUrl("https://marketing-cloud.example/")
            .setNotificationCustomizationOptions(salesForceNotificationConfig.notificationCustomizationOptions)
            .setInboxEnabled(true)
            .setAnalyticsEnabled(true)
            .setPiAnalyticsEnabled(true)
            .setGeofencingEnabled(true)
            .setProximityEnabled(true)
            .setDelayRegistrationUntilContactKeyIsSet(true)
    }

    /**
     * CONTACT_KEY and DEVICE_ID are public keys into the injected preferences.
     * PREF_KEY_INSTALLATION_ID keys the package-named preferences file used by initInstallationId.
     */
    companion object {
        const val TAG = "MaGareApplication"

        private const val AZURE_HUB_LISTEN_URL = "Endpoint=sb://notification-hub.example/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=YOUR_SHARED_ACCESS_KEY"
        private const val AZURE_HUB_NAME = "AppEngare_NotificationHub_Prod"
        private const val PIANO_DOMAIN = "piano-collect.example"
        private const val DEBUG = "debug"
        const val CONTACT_KEY = "CONTACT_KEY"
        const val DEVICE_ID = "DEVICE_ID"
        const val PREF_KEY_INSTALLATION_ID = "installation_id"
    }
}
