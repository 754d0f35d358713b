/*
 * Splash screen that records analytics properties, runs the startup view model and routes the user
 * on once the app version check reports back. onCreate registers every observer before it calls
 * startup(). When the error-screen state is true, the network error dialog opens; when it is
 * false, or a completion signal arrives, checkAppVersion() runs, and its Pair result reaches
 * goToHome. goToHome opens StationActivity directly, or first launches onboarding for a result.
 * The version flags are kept in a field until onboarding returns. Remote config is fetched only
 * when a connection is present.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.splashScreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.FirebaseApp
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.quavinia.digitalfactory.ares.commons.android.os.getBoolean
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.commons.tools.todayTime
import com.quavinia.digitalfactory.ares.commons.tools.toDay
import com.quavinia.digitalfactory.ares.commons.tools.toHours
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.checkNotificationIsEnabled
import com.quavinia.digitalfactory.ares.presentation.common.os.hide
import com.quavinia.digitalfactory.ares.presentation.common.os.isConnected
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.Tracking
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import com.quavinia.digitalfactory.ares.presentation.ui.BaseActivity
import com.quavinia.digitalfactory.ares.presentation.ui.netWorkingError.NetworkingErrorFragment
import com.quavinia.digitalfactory.ares.presentation.ui.onboarding.OnBoardingActivity
import com.quavinia.digitalfactory.ares.presentation.ui.station.search.StationActivity
import com.quavinia.digitalfactory.ares.presentation.ui.trains.notification.PivNotificationUi
import javax.inject.Inject


// The loader of activity_splash_screen, found by id.
private val SplashScreenActivity.loader: ProgressBar get() = findViewById(R.id.loader)
private val SplashScreenActivity.image_splash: View get() = findViewById(R.id.image_splash)

/**
 * Matched in onActivityResult to tell that onboarding has returned.
 */
private const val ON_BOARDING_REQUEST_CODE = 987

class SplashScreenActivity : BaseActivity(R.layout.activity_splash_screen),
    IStartupViewModel.ViewNavigation, NetworkingErrorFragment.OnNetworkingErrorFragmentInteractionListener {

    @Inject
    lateinit var startupViewModel: StartupViewModel

    /**
     * Holds the flags from goToHome so that onActivityResult can still forward them once
     * onboarding returns; both are false until a version result arrives.
     */
    private var showVersionUpdate = Pair(false, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Injecting
        getInjector()?.inject(this)

        // The property is set to one of two strings, depending on whether notifications are
        // enabled for the app.
        Tracking(this).setUserProperty(
            "notification",
            if (checkNotificationIsEnabled()) {
                "oui"
            } else {
                "non"
            }
        )
        // Logs one connection event tagged with the current day and hour, joined by a dash.
        Tracking(this).Event().connexionApp("${todayTime().toDay()}-${todayTime().toHours()}")


        // Reports only whether the GPS provider is switched on, not whether location permission is
        // granted.
        val getLocationManager = (getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)
        Tracking(this).setUserPropertyLocation(
            getLocationManager
        )


        startupViewModel.observeError().observe(this, object : Observer<Throwable> {
            override fun onChanged(t: Throwable) {
                Logger.e(t)
            }
        })

        startupViewModel.observeAppVersionComplete().observe(this,
            object : Observer<Pair<Boolean, Boolean>> {
                override fun onChanged(result: Pair<Boolean, Boolean>) {
                    goToHome(result)
                }
            })

        // Both branches lead somewhere: true hides the splash image behind the error dialog, false
        // goes straight on to the version check.
        startupViewModel.observeErrorScreenState()
            .observe(this,
                { shouldShowErrorScreen -> if (shouldShowErrorScreen) {
                    showErrorNetwork()
                    image_splash.hide()
                } else {
                    startupViewModel.checkAppVersion()
                } })

        loader.indeterminateDrawable.setColorFilter(
            ContextCompat.getColor(this, R.color.white),
            android.graphics.PorterDuff.Mode.MULTIPLY
        )


        startupViewModel.observeLoadingState().observe(this, object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                loader.visibility = if (value == true) View.VISIBLE else View.GONE
            }
        })

        // The value is ignored; any completion signal starts the version check.
        startupViewModel.observeComplete().observe(this,
            object : Observer<Boolean> {
                override fun onChanged(value: Boolean) {
                    startupViewModel.checkAppVersion()
                }
            })


        // Called after every observer is attached, so nothing the view model posts during startup
        // is missed.
        startupViewModel.startup()

        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData ->
                var deepLink: Uri? = null
                if (pendingDynamicLinkData != null) {
                    deepLink = pendingDynamicLinkData.link

                }
            }
            .addOnFailureListener(this) { e -> Logger.d("getDynamicLink:onFailure $e") }



        // Without a connection the remote config fetch is skipped, and the XML defaults are not
        // loaded either.
        if (isConnected())
            initFirebaseRemoteConfig()

    }


    override fun showErrorNetwork() {
        NetworkingErrorFragment().show(supportFragmentManager, "fragment_network_error")
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        when (requestCode) {
            // Any result code from onboarding, including a cancelled one, continues to the station
            // screen.
            ON_BOARDING_REQUEST_CODE -> {
                proceedToStation(showVersionUpdate)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRefreshClicked() {
        // Retrying reruns the whole startup, so its state streams drive the screen again from the
        // start.
        startupViewModel.startup()
    }

    override fun onRefreshDismissed() {
        onBackPressed()
    }

    override fun goToHome(showVersionUpdate: Pair<Boolean, Boolean>) {
        this.showVersionUpdate = showVersionUpdate
        val sharedPrefs = getSharedPreferences(application.packageName, Context.MODE_PRIVATE)
        val isOnBoardingSeen = sharedPrefs.getBoolean ("SHARED_PREFERENCE_BOARDING_SEEN")
        // The == true check sends any result that is not true to onboarding.
        if (isOnBoardingSeen == true){
            proceedToStation(showVersionUpdate)
        }else {
            // Waits for a result so that onActivityResult can continue to the station once
            // onboarding closes.
            startActivityForResult(OnBoardingActivity.newIntent(this), ON_BOARDING_REQUEST_CODE)
        }
    }

    private fun proceedToStation(showVersionUpdate: Pair<Boolean, Boolean>) {
        // Reads the activity's launching intent; the local val declared on the next line only
        // takes the name "intent" after this point.
        val dataPushBroadCast = intent.getParcelableExtra<PivNotificationUi>("dataPushBroadCast")
        val intent = Intent(this, StationActivity::class.java)
            .apply {
                putExtra("APP_VERSION_UPDATE", showVersionUpdate.first)
                putExtra(
                    "APP_VERSION_EN_FORCE",
                    showVersionUpdate.second
                )
                putExtra("dataPushBroadCast",dataPushBroadCast)
            }
        startActivity(intent)
        // Finishing removes the splash screen from the back stack, so Back from the station screen
        // does not return here.
        finish()
    }


    override fun quitApp(activity: Activity) {
        return
    }

    private fun initFirebaseRemoteConfig() {
        Logger.d("TAG Config params updated")
        FirebaseApp.initializeApp(this)

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // An interval of zero lets each fetch go to the server instead of serving cached values.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        // The listener logs whether newly fetched values were activated and has no other effect.
        remoteConfig.fetchAndActivate().addOnCompleteListener(OnCompleteListener<Boolean?> { task ->
            if (!task.isSuccessful) {
                // A failed task has no result; reading it would throw
                val updated: Boolean? = false
                Logger.d("TAG Config params updated: $updated")
                return@OnCompleteListener
            }
            val updated: Boolean? = task.result
            Logger.d("TAG Config params updated: $updated")
        })
    }
}
