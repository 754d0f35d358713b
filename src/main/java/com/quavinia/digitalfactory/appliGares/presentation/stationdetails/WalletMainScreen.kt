/*
 * Builds the wallet's main screen shell: a Scaffold whose top bar, bottom bar, snackbar host and
 * navigation content all read from the shared WalletAppState. Control loops through one piece of
 * local state. Navigation reports through onShouldHideHeader whether the header should hide, and
 * that flag drives the top bar's animated visibility. The top bar navigates by calling
 * appState.navController directly. Most other callbacks pass unchanged to BottomBar or Navigation,
 * so the caller keeps ownership of deep-link consumption, review launching, tab selection and
 * forced notices.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.quavinia.digitalfactory.appliGares.commons.tools.onetimevent.OneTimeEvent
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingMd
import com.quavinia.digitalfactory.appliGares.presentation.DeepLinkActions
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.PivDetailsState
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.homescreen.PivTabs
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigationhost.BottomBar
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigationhost.Navigation
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigationhost.OffsetXMenu
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigationhost.Screen
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigationhost.getMainScreens
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.topBar.TopBar

/**
 * Apart from the header flag, this composable keeps no state of its own; the screen, full-screen
 * and collapse flags it reacts to all come from appState, so they re-evaluate whenever appState's
 * values change.
 */
@Composable
fun WalletMainScreen(
    appState: WalletAppState,
    deepLinkAction: DeepLinkActions,
    onDeepLinkConsumed: () -> Unit,
    goToPivDetailsEvent: OneTimeEvent<PivDetailsState>?,
    launchInAppReview: (InAppReviewType) -> Unit,
    bottomMenuScreenPosition: (OffsetXMenu) -> Unit,
    onBottomNavBarHeight: (Dp) -> Unit,
    goToListStations: () -> Unit,
    onWhichTabSelected: (PivTabs) -> Unit,
    onForceShowNotice: () -> Unit,
) {
    // Serves as the Scaffold background; TopBar paints Color.White itself, so the two surfaces
    // match.
    val white = Color.White
    // Navigation sets this through onNotice. It takes effect only when
    // appState.isCanCollapseTopBar is true. The visibility test reduces to "show unless
    // collapsible and hidden", so a non-collapsible screen always shows the header.
    var shouldHideHeader by remember { mutableStateOf(false) }
    // Chooses which system insets the whole Scaffold is padded by, before its own content insets
    // apply.
    val paddingMod = when {
        // With no status bar wanted, only the navigation bar is avoided, so content can draw up
        // under the transparent status bar; otherwise both status and navigation bars are padded
        // out.
        appState.isNoStatusBar -> Modifier.windowInsetsPadding(WindowInsets.navigationBars)
        else -> Modifier.systemBarsPadding()
    }

    // Obtains the Accompanist controller that lets composition change system bar appearance.
    val systemUiController = rememberSystemUiController()
    // Runs on every recomposition, making the status bar transparent with dark icons so they stay
    // readable over the white background.
    systemUiController.setStatusBarColor(Color.Transparent, true)
    // The paddingValues this Scaffold hands to its content account for the top and bottom bars,
    // which lets Navigation keep screens clear of them.
    Scaffold(
        contentWindowInsets = WindowInsets.systemBars,
        modifier = paddingMod,
        topBar = {
            AnimatedVisibility(
                visible = !appState.isCanCollapseTopBar || (!shouldHideHeader && appState.isCanCollapseTopBar),
                enter = fadeIn() + expandVertically(),
                exit = fadeOut() + shrinkVertically(),
            ) {
                // Both navigation lambdas act on appState.navController: one pushes the station
                // info route, the other pops the current entry. Only goToListStations is left to
                // the caller.
                TopBar(
                    modifier = Modifier
                        .background(Color.White)
                        .padding(top = spacingMd),
                    screen = appState.currentScreen,
                    goToStationInfoList = {
                        appState.navController.navigate(Screen.StationInfoRoute.route)
                    },
                    goToListStations = goToListStations,
                    popBackStack = {
                        appState.navController.popBackStack()
                    }
                )
            }
        },
        bottomBar = {
            if (!appState.isCurrentFullScreen) {
                // Composed only when the current screen is not full screen; while shown, it
                // reports its horizontal menu offset and measured height back through the two
                // callbacks.
                BottomBar(
                    appState = appState,
                    items = getMainScreens(),
                    bottomMenuScreenPosition = bottomMenuScreenPosition,
                    onBottomNavBarHeight = onBottomNavBarHeight
                )
            }
        },
        snackbarHost = {
            SnackbarHost(
                hostState = appState.snackBarHostState,
                snackbar = { snackbarData: SnackbarData ->
                    Snackbar(snackbarData)
                }
            )
        },
        backgroundColor = white
    ) { paddingValues ->
        Navigation(
            appState = appState,
            paddingValues = paddingValues,
            launchInAppReview = launchInAppReview,
            deepLinkAction = deepLinkAction,
            goToPivDetailsEvent = goToPivDetailsEvent,
            onDeepLinkConsumed = onDeepLinkConsumed,
            onShouldHideHeader = { shouldHideHeader = it },
            onWhichTabSelected = onWhichTabSelected,
            onForceShowNotice = onForceShowNotice
        )
    }
}
