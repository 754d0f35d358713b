/*
 * Hosts the station home screen as a Compose UI inside a Hilt activity, and registers the Didomi
 * consent UI and a listener that is removed in onDestroy. Deep-link callbacks only write into
 * WalletFragmentViewModel: they either store a pending navigation or ask for it right away. The
 * composables collect mainViewState and act on those requests. The NavHostController is created
 * during composition and copied into a field, so that onNavigateUp and the tracking label can
 * reach it from outside Compose. Bottom-menu positions reported by WalletMainScreen are kept in
 * composition state and passed to the tooltip.
 */
package com.quavinia.digitalfactory.appliGares.presentation

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.android.play.core.review.ReviewManagerFactory
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.os.getInstallTime
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.designsystem.theme.EnGareTheme
import com.quavinia.digitalfactory.appliGares.presentation.news.UpdateNewsRoot
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.PivStationWay
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.PivDetailsState
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.homescreen.PivTabs
import com.quavinia.digitalfactory.appliGares.presentation.stationList.StationListActivity
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.InAppReviewType
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.WalletAppState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.WalletFragmentViewModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.WalletMainScreen
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.PermissionHandler
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigationhost.OffsetXMenu
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigationhost.Screen
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.rememberWalletAppState
import com.quavinia.digitalfactory.appliGares.presentation.tooltip.ToolTipMaGareRoot
import com.quavinia.digitalfactory.ares.commons.tools.date.getMonthsLeft
import dagger.hilt.android.AndroidEntryPoint
import io.didomi.sdk.Didomi
import io.didomi.sdk.events.EventListener
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import javax.inject.Inject

@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity() {

    /**
     * Hilt injects these lateinit fields during super.onCreate, so they must not be read before
     * that call.
     */
    @Inject
    override lateinit var sharedPreferences: SharedPreferences

    /**
     * Scoped to this activity, so deep-link callbacks and the composables share the same
     * mainViewState.
     */
    private val viewModel: WalletFragmentViewModel by viewModels()

    /**
     * Written by the onWhichTabSelected callback in Wallet and read only by getPageStartTracking.
     */
    private var whichTabSelected = PivTabs.DEPARTURE

    /**
     * The same instance is passed to addEventListener and removeEventListener, so the removal in
     * onDestroy matches the registration.
     */
    private val didomiEventListener = object : EventListener() {}

    @Inject
    lateinit var analyticsStatSender: AnalyticsStatSender

    @Inject
    lateinit var permissionHandler: PermissionHandler

    /**
     * Deep-link handling runs after setContent. The callbacks only update view-model state, which
     * the composition collects once it runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            EnGareTheme {
                WalletFragmentScreen()
            }
        }

        Didomi.getInstance().setupUI(this)
        Didomi.getInstance().addEventListener(didomiEventListener)

        getDeepLinkData()
    }

    override fun onDestroy() {
        Didomi.getInstance().removeEventListener(didomiEventListener)
        super.onDestroy()
    }

    /**
     * Maps the current route to a tracking label. A null controller or any other route gives "".
     * On the PIV route, DEPARTURE gives "DEPART" and every other tab gives "ARRIVE".
     */
    private fun getPageStartTracking(): String {
        return when (navHostController?.currentDestination?.route) {
            Screen.WalletRoute.route -> "WALLET"
            Screen.PivNavigation.PivRoute.route -> if (whichTabSelected == PivTabs.DEPARTURE) "DEPART" else "ARRIVE"
            else -> ""
        }
    }

    /**
     * withAnimation is ignored; this only resets the wallet deep-link action to NONE.
     */
    override fun deepLinkToPivFragment(withAnimation: Boolean) {
        goToWallet(DeepLinkActions.NONE)
    }

    override fun deepLinkToWallet(deepLinkAction: DeepLinkActions) {
        goToWallet(deepLinkAction)
    }

    /**
     * When pending, the whole stationWay is stored for later; otherwise only its isDeparture flag
     * is used to navigate now.
     */
    override fun deepLinkToPivStationWay(stationWay: PivStationWay, isPending: Boolean) {
        if (isPending) {
            setGoToPivStationWayPending(stationWay)
        } else {
            goToPivStationWay(stationWay.isDeparture)
        }
    }

    override fun deepLinkToDetailsState(pivDetailsState: PivDetailsState, isPending: Boolean) {
        if (isPending) {
            setGoToPivDetailsPending(pivDetailsState)
        } else {
            goToPivDetails(pivDetailsState)
        }
    }

    /**
     * FLAG_ACTIVITY_NO_HISTORY keeps the list activity off the back stack once the user leaves it.
     * SHOW_BUTTON_BACK is true only when the current station has a non-empty uic.
     */
    fun goToSearchStation() {
        startActivity(Intent(this, StationListActivity::class.java).apply {
            this.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            this.putExtra("isFromHome", true)
            this.putExtra(
                "SHOW_BUTTON_BACK", viewModel.mainViewState.value.currentStation.uic.isNotEmpty()
            )
            this.putExtra("PAGE_TO_START_TRACKING", getPageStartTracking())
        })
        // Called right after startActivity so the enter animation applies; 0 means this activity
        // gets no exit animation.
        overridePendingTransition(R.anim.enter_top_to_down, 0)
    }

    /**
     * The install time is converted to a LocalDateTime in the system zone before getMonthsLeft is
     * called. The review request is created first, but a listener is attached only when
     * getMonthsLeft returns 1 or more.
     */
    fun launchInAppReview(type: InAppReviewType) {
        try {
            this@HomeActivity.let { context ->
                val reviewManager = ReviewManagerFactory.create(context)
                val requestReview = reviewManager.requestReviewFlow()
                val installTime = context.getInstallTime()
                val timeSinceInstallation = LocalDateTime.ofInstant(
                    Instant.ofEpochMilli(installTime), ZoneId.systemDefault()
                )
                val monthsLeft = timeSinceInstallation.getMonthsLeft()
                if (monthsLeft >= 1) {
                    // This listener runs later, outside the try block, so the catch below does not
                    // cover it. On success the flow is launched, the review type is recorded, and
                    // the tracked-train count is reset.
                    requestReview.addOnCompleteListener { request ->
                        if (request.isSuccessful) {
                            // We can get the ReviewInfo object
                            val reviewInfo = request.result
                            reviewManager.launchReviewFlow(context, reviewInfo)
                            viewModel.showInAppReview(type)
                            viewModel.resetNbTrackedTrain()
                        }
                    }
                }
            }
        } catch (ignore: Exception) {
        }
    }

    // NavController is initialized in the setContent Composable so we have to set it in this variable so we can navigate back from here.
    var navHostController: NavHostController? = null

    /**
     * The nav graph is tried first, then the framework. If neither handles it, a back press is
     * dispatched and true is still returned.
     */
    override fun onNavigateUp(): Boolean {
        if (navHostController!!.navigateUp() || super.onNavigateUp()) {
            return true
        }
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    private fun goToWallet(deepLinkAction: DeepLinkActions) {
        viewModel.setDeepLinkAction(deepLinkAction)
    }

    private fun setGoToPivStationWayPending(stationWay: PivStationWay) {
        viewModel.setGoToPivStationWayPending(stationWay)
    }

    private fun setGoToPivDetailsPending(pivDetailsState: PivDetailsState) {
        viewModel.setGoToPivDetailsPending(pivDetailsState)
    }

    private fun goToPivStationWay(isDeparture: Boolean) {
        viewModel.goToPivStationWay(isDeparture)
    }

    private fun goToPivDetails(pivDetailsState: PivDetailsState) {
        viewModel.goToPivDetails(pivDetailsState)
    }

    /**
     * rememberNavController returns the same instance across recompositions, so reassigning the
     * field each time keeps it pointing at the live controller.
     */
    @Composable
    fun WalletFragmentScreen() {
        navHostController = rememberNavController()
        val mainState by viewModel.mainViewState.collectAsStateWithLifecycle()
        val state = rememberWalletAppState(
            controller = navHostController!!, sender = analyticsStatSender,
            permissionHandler = permissionHandler,
            navigationAnalyticsEvent = { screen, destination -> viewModel.sendTrackingNavigationClick(screen, destination) })

        // Holds at most one OffsetXMenu per screen. For example, [A at 10] followed by a report of
        // A at 12 becomes [A at 12]. An equal report is skipped, so repeated identical reports
        // cause no state write and no recomposition.
        var offsetXMenus by remember { mutableStateOf<List<OffsetXMenu>>(emptyList()) }
        // A 50.dp default is used until the bottom bar reports its height through
        // onMenuOffsetYBase.
        var dpValue by remember { mutableStateOf(50.dp) }

        mainState.goToTDA?.consumeOnce { _ ->
            Log.e("dededee", "goToTDA")
            // Pops back to the PIV route and keeps it (inclusive is false), dropping the screens
            // above it.
            state.navController.popBackStack(Screen.PivNavigation.PivRoute.route, false)
        }

        // Keyed on Unit, so it runs once per entry into the composition, not on recomposition.
        LaunchedEffect(Unit) {
            viewModel.trackSfGareConsult()
        }
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
        ) {
            // Menu positions flow from WalletMainScreen through these callbacks into the state
            // above, then back down to the tooltip.
            Wallet(
                state = state, menuOffsetsX = offsetXMenus, menuOffsetYBase = dpValue,
                onMenuOffsetX = { menu -> if (menu !in offsetXMenus) offsetXMenus = offsetXMenus.filter { it.screen != menu.screen } + menu },
                onMenuOffsetYBase = { dpValue = it }
            )
        }
    }

    /**
     * The station screens (top bar, navigation graph, bottom bar) with the tooltip anchored on the
     * bottom menu entry of the wallet.
     */
    @Composable
    private fun Wallet(
        state: WalletAppState,
        menuOffsetsX: List<OffsetXMenu>,
        menuOffsetYBase: Dp,
        onMenuOffsetX: (OffsetXMenu) -> Unit,
        onMenuOffsetYBase: (Dp) -> Unit,
    ) {
        // Collected again here so that Wallet recomposes on its own when deep-link fields change.
        val mainState by viewModel.mainViewState.collectAsStateWithLifecycle()
        // onDeepLinkConsumed resets the action to NONE so the same deep link is not replayed on
        // the next recomposition.
        WalletMainScreen(
            appState = state,
            deepLinkAction = mainState.deepLinkAction,
            onDeepLinkConsumed = { goToWallet(DeepLinkActions.NONE) },
            goToPivDetailsEvent = mainState.goToPivDetails,
            launchInAppReview = { launchInAppReview(it) },
            bottomMenuScreenPosition = onMenuOffsetX,
            onBottomNavBarHeight = onMenuOffsetYBase,
            goToListStations = { goToSearchStation() },
            onWhichTabSelected = { whichTabSelected = it },
            onForceShowNotice = ShowDidomiNotice(this)
        )
        // Placed after WalletMainScreen, so it is drawn on top. It is positioned from the offsets
        // that screen reported.
        ToolTipMaGareRoot(
            modifier = Modifier,
            tooltipDisplayMenu = Screen.WalletRoute,
            bottomMenuScreenPosition = menuOffsetsX,
            offset = menuOffsetYBase,
            currentScreen = state.currentScreen
        )
        // What's new, once the current station is known; UpdateNewsViewModel decides whether it shows
        if (mainState.currentStation.name.isNotEmpty()) UpdateNewsRoot(stationName = mainState.currentStation.name)
    }
}
