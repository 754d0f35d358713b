/*
 * Routes a launch from a push notification or deep link to the matching screen, then closes
 * itself. handleIntent checks the intent extras in a fixed order and takes the first branch that
 * matches. Some branches start a screen at once. Others ask DeepLinkViewModel for station, train
 * or tag data, and the LiveData observers registered beforehand open the target and finish. The
 * screen and uic properties carry what a branch decided over to the observers that act on the
 * result.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.deepLink

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.batch.android.Batch
import com.quavinia.digitalfactory.ares.commons.android.os.getString
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.constant.Constants
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.Tracking
import com.quavinia.digitalfactory.ares.presentation.common.views.generateSatisfactionTag
import com.quavinia.digitalfactory.ares.presentation.common.views.register
import com.quavinia.digitalfactory.ares.presentation.common.views.unregister
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.ChatBotFragment
import com.quavinia.digitalfactory.ares.presentation.ui.discover.DiscoverActivity
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.EssentialsActivity
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PoiDetailsActivity
import com.quavinia.digitalfactory.ares.presentation.ui.settings.WebViewActivity
import com.quavinia.digitalfactory.ares.presentation.ui.splashScreen.SplashScreenActivity
import com.quavinia.digitalfactory.ares.presentation.ui.station.search.StationUi
import com.quavinia.digitalfactory.ares.presentation.ui.trains.PivActivity
import com.quavinia.digitalfactory.ares.presentation.ui.trains.PivUi
import com.quavinia.digitalfactory.ares.presentation.ui.trains.details.PivDetailsActivity
import com.quavinia.digitalfactory.ares.presentation.ui.trains.notification.PivNotificationUi

import javax.inject.Inject

class DeepLinkActivity : AppCompatActivity(), ChatBotFragment.Delegate {

    @Inject
    lateinit var deepLinkViewModel: DeepLinkViewModel

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    private lateinit var screen: String
    private lateinit var uic: String

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and handleIntent because both lateinit view-model
        // and preferences fields are read there; touching them uninjected throws
        // UninitializedPropertyAccessException.
        getInjector()?.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        // Passes the launch intent to the Batch SDK before this activity interprets its extras.
        Batch.onNewIntent(this, intent);
        handleIntent()
    }

    private fun handleIntent() {
        val bundle = intent?.getBundleExtra("batchPushPayload")
        // Observers are attached before any request below is fired, with this activity as
        // lifecycle owner, so results arrive only while it is active.
        deepLinkViewModel.observeStationUiData().observe(this, stationUiObserve)
        deepLinkViewModel.observePivUiUiData().observe(this, pivUiObserve)
        deepLinkViewModel.observeSavedTag().observe(this, savedTagsObserve)
        deepLinkViewModel.observeErrorSavedTag().observe(this, errorSavedTagsObserve)

        // The first matching branch wins: an intent carrying both UIC and KEY_BOT follows the UIC
        // path, and one carrying a Batch payload ignores every other key.
        when {
            bundle != null -> {
                // Defaults to PIV when the payload has no "screen" entry; a value other than
                // "PIV", "Essentials" or "Discover" makes stationUiObserve finish without opening
                // anything.
                screen = bundle.getString("screen", "PIV")
                // This local shadows the uic property, which keeps whatever it held; only the
                // KEY_TRAIN branch assigns the property.
                val uic = bundle.getString(UIC) ?: ""
                deepLinkViewModel.getStationByUic(uic)
            }
            intent?.extras?.containsKey(UIC) == true -> {
                screen = "PIV"
                val uic = intent?.extras?.getString(UIC) ?: ""
                deepLinkViewModel.getStationByUic(uic)
            }
            intent?.extras?.containsKey(MOMENTS) == true -> {
                screen = DISCOVER
                // The MOMENTS value is used as a station UIC, and the station found opens in
                // Discover.
                val uic = intent?.extras?.getString(MOMENTS) ?: ""
                deepLinkViewModel.getStationByUic(uic)
            }
            intent?.extras?.containsKey(KEY_BOT) == true -> {
                val key = intent?.extras?.getString(KEY_BOT) ?: ""
                // The chatbot gets empty strings for its first four arguments; this activity stays
                // open until onDismiss finishes it.
                ChatBotFragment.newInstance("", "", "", "", key).show(supportFragmentManager, "ChatBotFragment")
            }
            intent?.extras?.containsKey(KEY_TRAIN) == true -> {
                val trainNumber = intent?.extras?.getString(KEY_TRAIN) ?: ""
                // Stores the train number in the uic property, which pivUiObserve later passes as
                // the uic argument of openPivDetailsFromChatBot.
                uic = trainNumber
                deepLinkViewModel.getTrackedTrainByNumber(trainNumber)
            }
            intent?.extras?.containsKey("LOCATION_DATA_PUSH_BROAD_CAST") == true -> {
                val uic = intent?.extras?.getString("LOCATION_DATA_PUSH_BROAD_CAST") ?: ""
                val detailsUrl = intent?.extras?.getString("LOCATION_DATA_PUSH_BROAD_CAST_URL") ?: ""
                val tag = intent?.extras?.getString("LOCATION_DATA_PUSH_BROAD_CAST_TAG") ?: ""
                // The same derived tag is saved through the view model and registered for the push
                // token, and the registration runs without waiting for the save result.
                val formattedUic = "yes".generateSatisfactionTag(uic)
                deepLinkViewModel.saveAndGetAllTag(tag, formattedUic, detailsUrl)
                register(formattedUic)
            }
            intent?.extras?.containsKey("dataPushBroadCast") == true -> {
                val pivNotificationUi = intent?.getParcelableExtra<PivNotificationUi>("dataPushBroadCast")
                if (pivNotificationUi != null) {
                    // Clears the payload from this intent once it has been read, so it is not
                    // consumed a second time.
                    intent?.removeExtra("dataPushBroadCast")
                    startActivity(
                        PivDetailsActivity.newIntent(
                            this,
                            pivNotificationUi.stationUic,
                            "",
                            pivNotificationUi.trainNumber,
                            pivNotificationUi.isDeparture,
                            pivNotificationUi.trainType,
                            pivNotificationUi.detailsUrl, ""
                        )
                    )
                }
                // Finishes even when the parcelable could not be read, so a malformed payload just
                // closes the activity.
                finish()
            }
            else -> {
                // No known extra: an ordinary launch goes through the splash screen.
                startActivity(Intent(this, SplashScreenActivity::class.java))
                finish()
            }
        }
    }

    /**
     * Each getStationByUic call above is made only after screen has been assigned, so screen is
     * set by the time this runs; the activity finishes whichever branch matches.
     */
    private val stationUiObserve = Observer<StationUi> { stationUi ->
        when (screen) {
            ESSENTIAL -> {
                startActivity(
                    EssentialsActivity.newIntent(
                        this,
                        stationUi.name,
                        stationUi.uic,
                        stationUi.imageUrl,
                        stationUi.isMapAvailable,
                        stationUi.isMomentsAvailable,
                        stationUi.isPreOrderAvailable,
                        stationUi.isBotAvailable,
                        false,
                        stationUi.keyBot
                    )
                )
            }
            DISCOVER -> {
                startActivity(
                    DiscoverActivity.newIntent(
                        this,
                        stationUi.name,
                        stationUi.uic,
                        stationUi.imageUrl,
                        stationUi.isMapAvailable,
                        stationUi.isMomentsAvailable,
                        stationUi.isPreOrderAvailable,
                        stationUi.isBotAvailable,
                        false,
                        stationUi.keyBot
                    )
                )
            }
            // PivActivity.newIntent takes uic before name, the reverse of the Essentials and
            // Discover builders.
            PIV -> {
                startActivity(
                    PivActivity.newIntent(
                        this,
                        stationUi.uic,
                        stationUi.name,
                        stationUi.imageUrl,
                        stationUi.isMapAvailable,
                        stationUi.isMomentsAvailable,
                        stationUi.isPreOrderAvailable,
                        stationUi.isBotAvailable,
                        false,
                        stationUi.keyBot
                    )
                )
            }
        }
        finish()
    }

    /**
     * Opens train details through the same method the chatbot uses, then finishes.
     */
    private val pivUiObserve = Observer<PivUi> { pivUi ->
        openPivDetailsFromChatBot(
            uic,
            pivUi.detailsUrl,
            pivUi.trainNumber,
            pivUi.stationName,
            pivUi.isDeparture,
            pivUi.trainType,
            pivUi.missionCode
        )
        finish()
    }

    /**
     * On success the view model returns the URL to show plus the tags to drop; tags are
     * unregistered before the page opens.
     */
    private val savedTagsObserve = Observer<Pair<String, List<String>>> { (url, tags) ->
        unRegister(tags)
        openWebViewActivity(url)
    }

    /**
     * When saving tags fails, the URL is still shown, but no tags are unregistered.
     */
    private val errorSavedTagsObserve = Observer<String> { url ->
        openWebViewActivity(url)
    }

    override fun onDismiss() {
        // Runs the interface's default behaviour first, then closes this activity so dismissing
        // the KEY_BOT chatbot does not leave an empty screen.
        super<ChatBotFragment.Delegate>.onDismiss()
        finish()
    }

    /**
     * Unlike the other launch paths, this one does not finish, so the chatbot and this activity
     * stay on the back stack.
     */
    override fun openPoiDetails(poiId: String, stationName: String, stationUic: String, isMapAvailable: Boolean, showStationMap: Boolean) {
        val intent = Intent(this, PoiDetailsActivity::class.java)
        val bundle = Bundle()
        bundle.putString(Constants.ARG_POI, poiId)
        bundle.putString(Constants.STATION_NAME, stationName)
        bundle.putString(Constants.UIC, stationUic)
        bundle.putBoolean("isGoogleInDoor", isMapAvailable)
        bundle.putBoolean("IS_FROM_BOT_MAP_STATION", showStationMap)
        bundle.putString("SECTION_APP", "découvrir")
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun openPivDetailsFromChatBot(
        uic: String,
        url: String,
        trainRef: String,
        stationName: String,
        isDeparture: Boolean,
        trainType: String,
        missionCode: String
    ) {
        startActivity(
            PivDetailsActivity.newIntent(
                this,
                uic,
                stationName,
                trainRef,
                isDeparture,
                trainType,
                url,
                missionCode
            )
        )
        // stationName is passed in both the first and third positions of this tracking event.
        Tracking(this).Event().openDetailsTrain(
            stationName,
            trainRef,
            stationName
        )
    }

    private fun openWebViewActivity(url: String) {
        // The alert-click event is logged before the web view starts, with the validate button
        // label as its first value.
        Tracking(this).Event().clickAlertNotificationStat(
            getString(R.string.location_manager_alert_btn_validate),
            "DeepLinkNotification",
            "DeepLink"
        )
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("LEGAL_NOTICES_URL_ARG", url)
        startActivity(intent)
        finish()
    }

    /**
     * Without a saved "token" preference nothing is unregistered and no error is raised.
     */
    private fun unRegister(tags: List<String>) {
        sharedPreferences.getString("token")?.let { token ->
            token.unregister(tags, this)
        }
    }

    /**
     * Same as unRegister: no stored token means the tag is silently not registered.
     */
    private fun register(tag: String) {
        sharedPreferences.getString("token")?.let { token ->
            token.register(tag, this)
        }
    }

    /**
     * UIC, MOMENTS, KEY_BOT and KEY_TRAIN are intent extra keys. PIV, ESSENTIAL and DISCOVER are
     * the screen values matched in stationUiObserve.
     */
    companion object {
        const val PIV = "PIV"
        const val ESSENTIAL = "Essentials"
        const val DISCOVER = "Discover"
        const val MOMENTS = "MOMENTS"
        const val KEY_BOT = "KEY_BOT"
        const val KEY_TRAIN = "KEY_TRAIN"
        const val UIC = "UIC"
    }
}
