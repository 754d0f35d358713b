/*
 * Abstract activity base that turns incoming intents into screen navigation carried out by
 * subclasses through the abstract deepLinkTo hooks. getDeepLinkData reads the current intent's
 * extras and either opens the wallet directly or hands the payload to DeepLinkViewModel. The view
 * model answers through trainNotificationEventUi, which is collected while the activity is started
 * and dispatched by onDetailNotification. onNewIntent stores the new intent before parsing so the
 * latest extras are read.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.deeplink

import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavinia.digitalfactory.appliGares.presentation.BaseActivity
import com.quavinia.digitalfactory.appliGares.presentation.DeepLinkActions
import com.quavinia.digitalfactory.appliGares.presentation.notificationReceiver.PivNotificationUi
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.PivStationWay
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.PivDetailsState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

abstract class DeepLinkRouting : BaseActivity() {

    private val viewModel: DeepLinkViewModel by viewModels()

    abstract fun deepLinkToPivStationWay(stationWay: PivStationWay, isPending: Boolean = false)

    abstract fun deepLinkToPivFragment(withAnimation: Boolean = true)

    abstract fun deepLinkToDetailsState(pivDetailsState: PivDetailsState, isPending: Boolean = false)

    abstract fun deepLinkToWallet(deepLinkAction: DeepLinkActions)

    abstract var sharedPreferences: SharedPreferences

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // getDeepLinkData reads the activity's intent property, so without setIntent the earlier
        // launch intent would be parsed again.
        setIntent(intent)
        getDeepLinkData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once per activity instance, and repeatOnLifecycle restarts the collection
        // each time the activity reaches STARTED.
        observeDetailsNotification()
    }

    fun getDeepLinkData() {
        // A missing extra becomes an empty string, so only a non-empty value selects the wallet
        // branch.
        val deepLinkWallet = intent?.extras?.getString("deeplLinkSalesForce") ?: ""
        // API 33 and above use the typed overload, while older versions fall back to the
        // deprecated one.
        val dataPush = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("dataPushBroadCast", PivNotificationUi::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getParcelableExtra<PivNotificationUi>("dataPushBroadCast")
        }
        val pivDetailsState = PivDetailsState.extractFromIntent(intent, "deeplink_widgetPivDetails_")
        val pivStationWay = PivStationWay.extractFromIntent(intent, "deeplink_widgetPiv")
        // Only the first matching source is handled, in the order wallet, push, details state,
        // station way. For example, an intent carrying both a push payload and widget details only
        // triggers getStationDetails.
        if (deepLinkWallet.isNotEmpty()) {
            deepLinkToWallet(DeepLinkActions.SHOULD_OPEN_MA_GARE_PLUS)
        } else if (dataPush != null) {
            viewModel.getStationDetails(dataPush)
        } else if (pivDetailsState != null) {
            viewModel.setPivDetailsAndCurrentStation(pivDetailsState)
        } else if (pivStationWay != null) {
            viewModel.setPivAndCurrentStation(pivStationWay)
        }
    }

    private fun observeDetailsNotification() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels the handling of an earlier event when a newer one arrives.
                viewModel.trainNotificationEventUi.collectLatest { event ->
                    if (event is TrainNotificationUiEvent.Pending) {
                        onDetailNotification(event.trainNotificationUiEvent, true)
                        // Completing the deferred happens only after navigation and resumes any
                        // coroutine awaiting it.
                        event.actionDeferred.complete(Unit)
                    } else {
                        onDetailNotification(event)
                    }
                }
            }
        }
    }

    @Suppress("SeparateCaseBranch")
    fun onDetailNotification(detailNotification: TrainNotificationUiEvent, isPending: Boolean = false) {
        when (detailNotification) {
            is TrainNotificationUiEvent.GoToPivDetails -> deepLinkToDetailsState(detailNotification.pivDetailsState, isPending)
            is TrainNotificationUiEvent.GoToPivStationWay -> deepLinkToPivStationWay(detailNotification.stationWay, isPending)
            TrainNotificationUiEvent.GoToPiv -> deepLinkToPivFragment()
            is TrainNotificationUiEvent.Pending -> {
                // Only one level of Pending is unwrapped by the collector, so a nested Pending is
                // just logged.
                Timber.e("Error: Pending Russian Doll")
            }
            TrainNotificationUiEvent.GoToWallet -> deepLinkToWallet(DeepLinkActions.SHOULD_EXPAND_STICKY)
            // A loading event causes no navigation.
            TrainNotificationUiEvent.IsLoading -> Unit
        }
    }
}
