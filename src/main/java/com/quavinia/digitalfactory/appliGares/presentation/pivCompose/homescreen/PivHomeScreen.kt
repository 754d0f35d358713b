/*
 * Shows the current station's boards under two tabs and keeps the chosen tab in saved state. The
 * selected tab is set by a tab click or a matching deep link, reported to the host by an effect,
 * and decides which single board is composed below the TabRow. A saveable record of the last
 * station uic seen is compared with the view model's current station, so the boards can be flagged
 * during the recomposition before the record catches up. The view model's state also controls a
 * notification dialog composed after the tabs.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.homescreen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.presentation.DeepLinkActions
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.arrivals.ArrivalsScreen
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.departures.DeparturesScreen
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.PivDetailsState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.WalletAppState

/**
 * Home of the boards: a departures tab and an arrivals tab over the current station. A deep link
 * to the departures or arrivals board selects its tab and is reported consumed; the host is told
 * which tab shows. The boards are told when the current station changes, so they drop their
 * chosen destination.
 */
@Composable
fun PivHomeScreen(
    modifier: Modifier,
    deepLinkAction: DeepLinkActions,
    onDeepLinkConsumed: () -> Unit,
    appState: WalletAppState,
    navigateToDetails: (PivDetailsState) -> Unit,
    onShouldHideHeader: (Boolean) -> Unit,
    onWhichTabSelected: (PivTabs) -> Unit,
    viewModel: PivHomeViewModel = hiltViewModel(),
) {
    val pivHomeState by viewModel.pivHomeState.collectAsStateWithLifecycle()
    val currentStation by viewModel.currentStation.collectAsStateWithLifecycle()
    // Starts on departures. PivTabs is an enum and therefore serializable, so rememberSaveable can
    // restore the choice after the activity is recreated.
    var selectedTab by rememberSaveable { mutableStateOf(PivTabs.DEPARTURE) }
    // Null until the first effect runs, so the first composition never reports a station change.
    var shownStationUic by rememberSaveable { mutableStateOf<String?>(null) }
    // True only between a recomposition that sees a new uic and the effect that records it. For
    // example, if the shown uic is "A" and the current one becomes "B", this pass gives true; the
    // effect then stores "B" and the next pass gives false.
    val isStationChanged = shownStationUic != null && shownStationUic != currentStation.uic

    // Keyed on the uic, so it reruns only when the station changes. It runs after the composition
    // that has already passed the true flag to the board.
    LaunchedEffect(currentStation.uic) {
        shownStationUic = currentStation.uic
    }

    // Reruns whenever the action changes. Only the two board actions pick a tab and are reported
    // consumed; any other action is ignored here and not reported.
    LaunchedEffect(deepLinkAction) {
        when (deepLinkAction) {
            DeepLinkActions.SHOULD_OPEN_PIV_DEPARTURE -> {
                selectedTab = PivTabs.DEPARTURE
                onDeepLinkConsumed()
            }
            DeepLinkActions.SHOULD_OPEN_PIV_ARRIVALS -> {
                selectedTab = PivTabs.ARRIVAL
                onDeepLinkConsumed()
            }
            else -> {}
        }
    }

    // Also runs on the first composition, so the host learns the starting tab. After recreation it
    // reports the restored tab.
    LaunchedEffect(selectedTab) {
        onWhichTabSelected(selectedTab)
    }

    Column(modifier = modifier) {
        // The index is the enum ordinal, which matches each tab's position because entries lists
        // the tabs in declaration order.
        TabRow(selectedTabIndex = selectedTab.ordinal, modifier = Modifier.fillMaxWidth()) {
            PivTabs.entries.forEach { tab ->
                Tab(
                    selected = tab == selectedTab,
                    onClick = {
                        if (tab != selectedTab) {
                            // Tracking fires only on a real change: true when moving to
                            // departures, false when moving to arrivals. Tapping the tab already
                            // selected does nothing.
                            selectedTab = tab
                            viewModel.trackArrivalsDeparturesEventSwipe(tab == PivTabs.DEPARTURE)
                        }
                    },
                    text = {
                        Text(
                            stringResource(
                                if (tab == PivTabs.DEPARTURE) R.string.piv_tab_title_dep else R.string.piv_tab_title_arr
                            )
                        )
                    }
                )
            }
        }
        // Only the selected board is composed, so whatever the other board remembers in
        // composition is dropped when the tab switches.
        when (selectedTab) {
            PivTabs.DEPARTURE -> DeparturesScreen(
                modifier = Modifier,
                goToPivDetails = navigateToDetails,
                hideHeader = isStationChanged,
                onShouldHideHeader = onShouldHideHeader,
            )
            // Arrivals receive the same station-change flag as showFilter and report scroll
            // direction through the host's header callback.
            PivTabs.ARRIVAL -> ArrivalsScreen(
                modifier = Modifier,
                goToPivDetails = navigateToDetails,
                showFilter = isStationChanged,
                onScrollDirectionDown = onShouldHideHeader,
            )
        }
    }

    // While the view model's flag stays true the dialog stays composed, and each of its buttons
    // and its dismissal goes back to the view model.
    if (pivHomeState.showNotificationPopUp) {
        // Keyed on Unit inside the if, so it runs once each time the dialog enters composition,
        // not on every recomposition.
        LaunchedEffect(Unit) { viewModel.displayNotificationDialog() }
        NotificationDialog(
            title = stringResource(R.string.authorize_notification_title),
            description = stringResource(R.string.txt_desc_notification_dialog),
            positiveBtnText = stringResource(R.string.btn_allow_notification),
            negativeBtnText = stringResource(R.string.txt_dialog_later),
            onDismiss = { viewModel.hideNotificationDialog() },
            onPositiveButtonClicked = { viewModel.clickAllowNotificationDialog() },
            onNegativeButtonClicked = { viewModel.clickCloseNotificationDialog() },
            accessConfirmButtonText = stringResource(R.string.access_btn_allow_notification),
            accessDismissButtonText = stringResource(R.string.access_btn_dismiss_notification),
        )
    }
}
