/*
 * Base screen that a subclass gives a layout to: it injects dependencies, sets that layout in
 * portrait, and wires the shared toolbar buttons once the layout exists. Between onResume and
 * onPause it holds two broadcast receivers. One shows a train headband from a pushed
 * PivNotificationUi. The other shows a non-cancelable location dialog, and the answer is tracked
 * and turned into satisfaction tag register and unregister calls under the stored token. It also
 * saves the chatbot button position into the injected MovableButtonChatbotManager on pause and
 * restores it on resume, and offers fragment helpers, a PDF opener and an error alert.
 */
package com.quavinia.digitalfactory.ares.presentation.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.quavinia.digitalfactory.ares.commons.android.os.getString
import com.quavinia.digitalfactory.ares.commons.android.tools.GCSchedulers
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.domain.notficationHub.SaveAndGetAllTagsAvailableUseCase
import com.quavinia.digitalfactory.ares.domain.trackedStationNotification.SaveTrackedStationUseCase
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.getRootView
import com.quavinia.digitalfactory.ares.presentation.common.os.hide
import com.quavinia.digitalfactory.ares.presentation.common.os.hideKeyBoard
import com.quavinia.digitalfactory.ares.presentation.common.os.forceLoad
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.Tracking
import com.quavinia.digitalfactory.ares.presentation.common.views.getCustomTitle
import com.quavinia.digitalfactory.ares.presentation.common.views.onShowListener
import com.quavinia.digitalfactory.ares.presentation.common.views.generateSatisfactionTag
import com.quavinia.digitalfactory.ares.presentation.common.views.register
import com.quavinia.digitalfactory.ares.presentation.common.views.unregister
import com.quavinia.digitalfactory.ares.presentation.common.views.headbands.OnActionClickListener
import com.quavinia.digitalfactory.ares.presentation.common.views.notficationheadbands.NotificationHeadBandsBar
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.MovableButtonChatbotManager
import com.quavinia.digitalfactory.ares.presentation.ui.detailsStation.DetailsStationActivity
import com.quavinia.digitalfactory.ares.presentation.ui.discover.DiscoverActivity
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.EssentialsActivity
import com.quavinia.digitalfactory.ares.presentation.ui.settings.WebViewActivity
import com.quavinia.digitalfactory.ares.presentation.ui.splashScreen.SplashScreenActivity
import com.quavinia.digitalfactory.ares.presentation.ui.station.search.StationActivity
import com.quavinia.digitalfactory.ares.presentation.ui.trains.PivActivity
import com.quavinia.digitalfactory.ares.presentation.ui.trains.details.PivDetailsActivity
import com.quavinia.digitalfactory.ares.presentation.ui.trains.notification.PivNotificationUi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject

/**
 * layoutResourceId is set in onCreate after injection; subclasses override sendSwitchStationStat
 * and onFavoriteActionClicked to hook into the toolbar buttons.
 */
abstract class BaseActivity(private val layoutResourceId: Int) : AppCompatActivity(), Navigable {

    @Inject
    override lateinit var router: Router

    @Inject
    lateinit var movableButtonChatbotManager: MovableButtonChatbotManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var saveAndGetAllTagsAvailableUseCase: SaveAndGetAllTagsAvailableUseCase

    @Inject
    lateinit var saveTrackedStationUseCase: SaveTrackedStationUseCase

    /**
     * Holds only the tag-unregister subscription; unregisterTag clears the whole container when
     * that stream ends.
     */
    private var disposables = CompositeDisposable()

    /**
     * Resolves to the back button when the layout has app_toolbar, otherwise null; building it
     * installs the toolbar as action bar and sets every toolbar click handler. Any layout with
     * app_toolbar must also contain the five button ids below, since their lookups are used
     * without null checks.
     */
    private val appBar: ImageButton? by unsafeLazy {
        findViewById<Toolbar>(R.id.app_toolbar)?.let {
            setSupportActionBar(it)
            // Each of the three switch-station controls runs the stat hook first, then finishes
            // this screen.
            findViewById<ImageButton>(R.id.action_switch_station).setOnClickListener {
                sendSwitchStationStat()
                finish()
            }

            findViewById<CardView>(R.id.card_action_switch_station).setOnClickListener {
                sendSwitchStationStat()
                finish()
            }

            findViewById<AppCompatImageButton>(R.id.ic_switch).setOnClickListener {
                sendSwitchStationStat()
                finish()
            }

            findViewById<ImageButton>(R.id.action_close).setOnClickListener {
                finish()
            }

            // also returns the button itself, which becomes the value of appBar.
            findViewById<ImageButton>(R.id.action_back).also { button ->
                button.setOnClickListener {
                    onBackPressed()
                }
            }
        }
    }

    /**
     * Only built when a subclass first reads it; clicks go to onFavoriteActionClicked, which does
     * nothing unless overridden.
     */
    protected val favoriteAction: ImageButton by unsafeLazy {
        findViewById<ImageButton>(R.id.action_favorite_station).apply {
            setOnClickListener {
                onFavoriteActionClicked()
            }
        }
    }

    /**
     * Reads a PivNotificationUi from the dataPushBroadCast extra; with none, or on the splash
     * screen, nothing is shown, yet the broadcast is still aborted.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.getParcelableExtra<PivNotificationUi>("dataPushBroadCast")
                ?.let {
                    if (this@BaseActivity !is SplashScreenActivity)
                        showBandPiv(this@BaseActivity, it)
                }
            this.abortBroadcast() // prevent others from receiving the message
        }
    }

    /**
     * Passes the five extras straight into showBandLocation, whose parameters are non-null, so the
     * sender must set every one of them.
     */
    private val receiverLocation: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val uic = intent.getStringExtra("LOCATION_DATA_PUSH_BROAD_CAST")

            val url = intent.getStringExtra("LOCATION_DATA_PUSH_BROAD_CAST_URL")

            val title = intent.getStringExtra("LOCATION_DATA_PUSH_BROAD_CAST_TITLE")

            val content = intent.getStringExtra("LOCATION_DATA_PUSH_BROAD_CAST_CONTENT")

            val oldTag = intent.getStringExtra("LOCATION_DATA_PUSH_BROAD_CAST_TAG")

            // As in receiver, the splash screen only swallows the broadcast without showing
            // anything.
            if (this@BaseActivity !is SplashScreenActivity)
                showBandLocation(uic, url, title, content, oldTag)
            this.abortBroadcast() // prevent others from receiving the message
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before setContentView; if getInjector returns null the lateinit fields
        // stay unset and onResume then fails reading movableButtonChatbotManager.
        getInjector(this)?.inject(this)
        // This goes through the override below, which loads appBar, so the toolbar is wired here.
        setContentView(layoutResourceId)

        // Every subclass is locked to portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onResume() {
        // Restores the chatbot button before the receivers are registered and before
        // super.onResume.
        resetChatbotButton()

        // Registered here and unregistered in onPause, so pushes reach this screen only while it
        // is resumed; the calls must stay paired because unregistering a receiver that is not
        // registered throws.
        registerPushReceiver(
            receiver,
            "com.quavinia.digitalfactory.ares.presentation.common.tools.pushReceiver.BROADCAST_NOTIFICATION"
        )
        registerPushReceiver(
            receiverLocation,
            "LOCATION_BROADCAST_NOTIFICATION"
        )
        super.onResume()
    }

    override fun onPause() {
        // StationActivity never saves its chatbot position, so the stored values come from other
        // screens.
        if (this !is StationActivity)
            configChatBotButton()

        unregisterReceiver(receiver)
        unregisterReceiver(receiverLocation)
        super.onPause()
    }

    /**
     * findViewById finds the toolbar only once a layout is set, so each setContentView variant
     * loads appBar right after calling super.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        appBar.forceLoad()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        appBar.forceLoad()
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        appBar.forceLoad()
    }

    /**
     * The toolbar home arrow hides the keyboard from the root view before going back; a null item
     * falls through to super.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            android.R.id.home -> {
                getRootView(this).hideKeyBoard()
                onBackPressed()
                true
            }
            else            -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Hook run before finish by the three switch-station controls; the default does nothing.
     */
    open fun sendSwitchStationStat() {}

    open fun onFavoriteActionClicked() {}

    /**
     * The tag is this activity's class name, so every fragment added through here or through open
     * shares one tag.
     */
    open fun add(fragment: Fragment, frameLayout: Int, withBackStack: Boolean) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager?.beginTransaction()

        if (fragmentManager == null || fragmentTransaction == null)
            return

        val tag = javaClass.name
        // popBackStackImmediate(tag, 0) pops all entries above the newest one named tag and
        // returns true if it popped anything; that happens before the check, and either way the
        // fragment is then added under tag, pushed on the back stack when withBackStack is set.
        if (!fragmentManager.popBackStackImmediate(tag, 0) && fragmentManager.findFragmentByTag(tag) == null) {
            fragmentTransaction.add(frameLayout, fragment, tag)
            if (withBackStack) {
                fragmentTransaction.addToBackStack(tag)
            }
            fragmentTransaction.commit()
        } else {
            fragmentTransaction.add(frameLayout, fragment, tag)
            if (withBackStack) {
                fragmentTransaction.addToBackStack(tag)
            }
            fragmentTransaction.commit()
        }
    }

    open fun open(fragment: Fragment, frameLayout: Int, withBackStack: Boolean) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager?.beginTransaction()

        if (fragmentManager == null || fragmentTransaction == null)
            return

        val tag = javaClass.name
        // Only when nothing was popped and no fragment holds tag is the container's content
        // replaced; otherwise the fragment is added on top. Example: the first call finds no tag
        // and replaces; a later call finds the earlier fragment by tag and adds.
        if (!fragmentManager.popBackStackImmediate(tag, 0) && fragmentManager.findFragmentByTag(tag) == null) {
            fragmentTransaction.replace(frameLayout, fragment, tag)

            if (withBackStack) {
                fragmentTransaction.addToBackStack(tag)
            }
            fragmentTransaction.commit()
        } else {
            fragmentTransaction.add(frameLayout, fragment, tag)

            if (withBackStack) {
                fragmentTransaction.addToBackStack(tag)
            }
            fragmentTransaction.commit()
        }
    }

    /**
     * Builds a headband from the notification with a fixed icon, top margin and display time;
     * tapping it opens PivDetailsActivity for the same station, train number, direction, type and
     * details URL.
     */
    fun showBandPiv(context: Activity, pivNotificationUi: PivNotificationUi) {
        NotificationHeadBandsBar.build(context)
            .setData(pivNotificationUi)
            .setIcon(R.drawable.ic_no_localisation)
            .setMarginTop(90)
            .setDuration(5000)
            .setAction(object : OnActionClickListener {
                override fun onClick() {
                    startActivity(
                        PivDetailsActivity.newIntent(
                            caller = context,
                            stationUic = pivNotificationUi.stationUic,
                            stationName = pivNotificationUi.stationName,
                            number = pivNotificationUi.trainNumber,
                            isDeparture = pivNotificationUi.isDeparture,
                            trainType = pivNotificationUi.trainType,
                            detailsUrl = pivNotificationUi.detailsUrl,
                            missionCode = ""
                        )
                    )
                }
            })
            .show()
    }

    /**
     * The dialog cannot be cancelled, so the user must pick a button; both buttons record the
     * choice through updateTrackedStationSate with uic and the previous tag, and only the positive
     * one then opens url in WebViewActivity.
     */
    fun showBandLocation(
        uic: String,
        url: String,
        title: String,
        content: String,
        oldTag: String
    ) {

        val dialog = AlertDialog.Builder(this)
            .setCustomTitle(getCustomTitle(title))
            .setCancelable(false)
            .setMessage(content)
            .setPositiveButton(R.string.location_manager_alert_btn_validate) { dialog, _ ->

                updateTrackedStationSate(uic, oldTag, true)
                openWebViewActivity(url)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.location_manager_alert_btn_cancel) { dialog, _ ->
                updateTrackedStationSate(uic, oldTag, false)
                dialog.dismiss()
            }
            .create()
        dialog.onShowListener(this)
        dialog.show()
    }

    /**
     * Sends a click event labelled with the chosen button's text and the current screen, registers
     * the yes or no satisfaction tag for uic under the stored token, then asks unregisterTag to
     * handle oldTag. Without a stored token the register is skipped silently, while the tracking
     * event and the unregister request still run.
     */
    private fun updateTrackedStationSate(uic: String, oldTag: String, accept: Boolean) {

        val screenTitle = getCurrentScreenName()

        val action = getString(
            if (accept) R.string.location_manager_alert_btn_validate
            else R.string.location_manager_alert_btn_cancel
        )

        // screenName takes the first element of the pair and screenAppSection the second; on
        // PivActivity that gives screenName trains and section departs_arrivees Trains.
        Tracking(this).Event()
            .clickAlertNotificationStat(
                label = action,
                screenAppSection = screenTitle.second,
                screenName = screenTitle.first
            )

        // Register the satisfaction tag and drop the previous one
        val tag = (if (accept) "yes" else "no").generateSatisfactionTag(uic)
        sharedPreferences.getString("token")?.let { token ->
            token.register(tag, this@BaseActivity)
        }
        unregisterTag(oldTag, tag)
    }

    private fun unregisterTag(oldTag: String, tag: String) {
        // The use case gets oldTag and the new tag and runs on the io scheduler; whatever it emits
        // is unregistered under the stored token on the ui scheduler. Errors are only logged, and
        // doFinally empties disposables when the stream ends either way.
        disposables += saveAndGetAllTagsAvailableUseCase.execute(oldTag, tag)
            .subscribeOn(GCSchedulers.io)
            .observeOn(GCSchedulers.ui)
            .doFinally { disposables.clear() }
            .subscribe(
                { tags ->
                    sharedPreferences.getString("token")?.let { token ->
                        token.unregister(tags, this)
                    }
                },
                { Logger.log("unregisterTag +" + it.message) }
            )
    }

    /**
     * Passes url under the LEGAL_NOTICES_URL_ARG extra key.
     */
    private fun openWebViewActivity(url: String) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("LEGAL_NOTICES_URL_ARG", url)
        startActivity(intent)
    }

    /**
     * Uses the activity form of showAlert with the error text as message, 555 as the alert id, the
     * platform OK label on the button and cancelling turned off.
     */
    private fun showErrorDialog() {
        val alertTitle = getString(R.string.error_msg)
        showAlert(this@BaseActivity, alertTitle, "555", getString(android.R.string.ok), false)
    }

    /**
     * Asks the system to view the GDPR link as a PDF through a chooser; any exception while
     * parsing or starting is logged and replaced by the error alert.
     */
    fun openPdfFromUrl() {
        val data = this.getString(R.string.quaviTro_gdpr_link)
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(Uri.parse(data), "application/pdf")
            startActivity(Intent.createChooser(intent, "Quavitro"))
        } catch (e: Exception) {
            Logger.e(e)
            showErrorDialog()
        }
    }

    /**
     * Runs only once both coordinates were saved by configChatBotButton; it drops the bottom and
     * end alignment rules so the stored x and y place the button freely. A missing button, or
     * params that are not RelativeLayout params, throw inside the try and are only logged.
     */
    private fun resetChatbotButton() {
        if (movableButtonChatbotManager.dX != null && movableButtonChatbotManager.dY != null) {
            try {
                (findViewById<View>(R.id.chat_bot_btn) as View).also { button ->
                    (button.layoutParams as RelativeLayout.LayoutParams).apply {
                        removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                        removeRule(RelativeLayout.ALIGN_PARENT_END)
                    }
                    button.requestLayout()
                    button.x = movableButtonChatbotManager.dX!!
                    button.y = movableButtonChatbotManager.dY!!
                }
            } catch (e: Exception) {
                Logger.e(e)
            }
        }
    }

    /**
     * Saves the button's current x and y into the manager so the next screen's resetChatbotButton
     * can put its button in the same place. On the first save, while nothing is stored, the
     * alignment rules are removed and the button hidden before its position is read.
     */
    private fun configChatBotButton() {
        try {
            (findViewById<View>(R.id.chat_bot_btn) as View).also { button ->
                if (movableButtonChatbotManager.dX == null && movableButtonChatbotManager.dY == null) {
                    (button.layoutParams as RelativeLayout.LayoutParams).apply {
                        removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                        removeRule(RelativeLayout.ALIGN_PARENT_END)
                    }
                    button.requestLayout()
                    button.hide()
                }
                movableButtonChatbotManager.dX = button.x
                movableButtonChatbotManager.dY = button.y
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    /**
     * Maps this activity's type to a tracking pair, checked in order; any other type gets mon
     * espace in both places.
     */
    private fun getCurrentScreenName(): Pair<String, String> {

        return when {
            this is StationActivity        -> Pair("consultation gare", "recherche une gare1")
            this is EssentialsActivity     -> Pair("essentiels", "fiche gare")
            this is PivActivity            -> Pair("trains", "departs_arrivees Trains")
            this is DiscoverActivity       -> Pair("découvrir", "liste moments 1")
            this is DetailsStationActivity -> Pair("recherche", "liste pois 1")
            else                           -> Pair("mon espace", "mon espace")
        }

    }
}

const val SATISFACTION_YES = "yes"
const val SATISFACTION_NO = "no"
