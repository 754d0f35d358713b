/*
 * Builds the app's main navigation screen in Compose: a NavHost whose routes cover the PIV home
 * and train details pages, the wallet, the map navigation screen, a nested settings graph
 * (settings, notifications, consent) and station info. Before the host, a LaunchedEffect turns an
 * incoming deep link action into a navigation call. After the host, a set of remembered flags and
 * selections drive wallet detail overlays (card details, cultural agenda, security, equipment)
 * that are not back-stack destinations. The wallet screen and the card details overlay write these
 * flags through callbacks, and each overlay clears its own flag when closed. The file ends with
 * string keys for route arguments.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigationhost

import android.net.Uri
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.quavinia.digitalfactory.appliGares.commons.tools.onetimevent.OneTimeEvent
import com.quavinia.digitalfactory.appliGares.presentation.DeepLinkActions
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.PivDetailsScreen
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.PivDetailsState
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.homescreen.PivHomeScreen
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.homescreen.PivTabs
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.InAppReviewType
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.infos.StationInfoScreenRoot
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.WalletAppState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.CardWalletUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.StationEquipmentUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.WalletScreen
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.WalletDetails
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.culturalagenda.AgendaUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.culturalagenda.details.CulturalAgendaDetails
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.stationEquipments.StationEquipmentDetails
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.stationSecurity.StationSecurityDetails
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.navigateroot.NavigateRoot
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.setting.SettingScreenSheet
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.notification.NotificationScreenRoot
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.consent.ConsentScreenRoot

/**
 * Hosts the whole navigation graph plus the wallet overlays; appState supplies the NavController
 * and the navigateToRoot helper, while the remaining callbacks are passed through to the
 * individual screens.
 */
@Composable
fun Navigation(
    appState: WalletAppState,
    paddingValues: PaddingValues,
    launchInAppReview: (InAppReviewType) -> Unit,
    deepLinkAction: DeepLinkActions,
    goToPivDetailsEvent: OneTimeEvent<PivDetailsState>?,
    onDeepLinkConsumed: () -> Unit,
    onShouldHideHeader: (Boolean) -> Unit,
    onWhichTabSelected: (PivTabs) -> Unit,
    onForceShowNotice: () -> Unit,
) {
    // region Screens visibility
    val isWalletDetailsVisible = remember { mutableStateOf(false) }
    // Holds the card most recently tapped on the wallet screen; it stays at the default
    // CardWalletUi() until onClickItem replaces it, and WalletDetails reads it only while
    // isWalletDetailsVisible is true.
    val selectedWalletDetails = remember { mutableStateOf(CardWalletUi()) }

    // Set from WalletDetails' onLaunchAgenda together with selectedAgenda, so the agenda overlay
    // always has the item it was opened for.
    val isAgendaDetailsVisible = remember { mutableStateOf(false) }
    // The security overlay needs no selection of its own; this flag alone shows it or hides it.
    val isSecurityDetailsVisible = remember { mutableStateOf(false) }

    // Written together with the two flags below and selectedEquipment in a single
    // onOpenEquipmentDetails callback, so all four always describe the same request.
    val isEquipmentDetailsVisible = remember { mutableStateOf(false) }
    // Passed to StationEquipmentDetails as the MutableState holder itself rather than its value,
    // under the name expandElevatorView.
    val isEquipmentDetailsUnderSecurity = remember { mutableStateOf(false) }
    // Passed as the state holder under the name expandEscalatorView; note that the PIT flag maps
    // to the escalator parameter and the security flag to the elevator one.
    val isEquipmentDetailsUnderPIT = remember { mutableStateOf(false) }

    // Starts as an empty AgendaUi() and is replaced each time an agenda item is launched from the
    // card details.
    val selectedAgenda = remember { mutableStateOf(AgendaUi()) }
    // Starts as a one-element list holding StationEquipmentUi.initialValue, not an empty list,
    // until an equipment list arrives from WalletDetails.
    val selectedEquipment = remember { mutableStateOf(listOf(StationEquipmentUi.initialValue)) }
    // endregion

    LaunchedEffect(deepLinkAction) {
        // The effect is keyed on deepLinkAction, so it runs on first composition and again only
        // when the action value changes; delivering the same action twice in a row does not repeat
        // the navigation.
        when (deepLinkAction) {
            DeepLinkActions.SHOULD_OPEN_PIV_DETAILS -> {
                // A null event means nothing happens, and a null payload is skipped by the let
                // below.
                goToPivDetailsEvent?.consumeOnce { pivDetails ->
                    pivDetails?.let {
                            // Navigates straight through the NavController with the filled-in
                            // details route; trainDetailsTitle is flattened with toString(), so
                            // any styling in the annotated title is lost and the details
                            // destination rebuilds a plain AnnotatedString from the text.
                            state -> appState.navController.navigate(Screen.PivNavigation.PivDetails.createPoiDetailsRoute(state.stationUic, state.stationName, state.trainNumber, state.trainType,
                                state.destination,state.isDeparture,state.departureDateTime,state.trainDetailsTitle.toString()))
                    }
                }
            }

            // No navigation is needed for NONE.
            DeepLinkActions.NONE -> {}
            // The departure and arrivals actions cause no navigation here; the same deepLinkAction
            // is also handed to PivHomeScreen.
            DeepLinkActions.SHOULD_OPEN_PIV_DEPARTURE -> {}
            DeepLinkActions.SHOULD_OPEN_PIV_ARRIVALS -> {}
            else -> {
                // Every other action, for example one aimed at wallet content, first brings the
                // wallet route forward; WalletScreen receives deepLinkAction as well.
                appState.navController.navigate(Screen.WalletRoute.route)
            }
        }
    }

    // Starts on the nested PIV graph, which opens on the PIV home route, and disables enter and
    // exit animations so screens swap instantly.
    NavHost(
        navController = appState.navController,
        startDestination =  Screen.PivNavigation.route,
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues),
        route = "main_graph",
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        builder = {

            // Entry point for PIV navigation section (PIV home screen)
            // All the navigations which are triggered from PIV home screen (ex.PIV details) will be included in here also
            navigation(
                route = Screen.PivNavigation.route,
                startDestination = Screen.PivNavigation.PivRoute.route
            ) {
                // PIV home screen: the start destination of the nested PIV graph.
                composable(
                    route = Screen.PivNavigation.PivRoute.route
                ) {
                    // navigateToDetails builds the same argument route the deep link path uses,
                    // but goes through appState.navigateToRoot instead of calling navigate
                    // directly.
                    PivHomeScreen(
                        modifier = Modifier,
                        deepLinkAction = deepLinkAction,
                        onDeepLinkConsumed = { onDeepLinkConsumed() },
                        appState = appState,
                        navigateToDetails = {
                            appState.navigateToRoot(
                                screen = Screen.PivNavigation.PivDetails,
                                argumentRoute = Screen.PivNavigation.PivDetails.createPoiDetailsRoute(
                                    it.stationUic,
                                    it.stationName,
                                    it.trainNumber,
                                    it.trainType,
                                    it.destination,
                                    it.isDeparture,
                                    it.departureDateTime,
                                    it.trainDetailsTitle.toString()
                                )
                            )
                        },
                        onShouldHideHeader = onShouldHideHeader,
                        onWhichTabSelected = onWhichTabSelected
                    )
                }

                // PIV Details Screen
                composable(
                    route = Screen.PivNavigation.PivDetails.route,
                    arguments = listOf(
                        navArgument("stationUic"){type = NavType.StringType},
                        navArgument("stationName"){type = NavType.StringType},
                        navArgument("trainNumber"){type = NavType.StringType},
                        navArgument("trainType"){type = NavType.StringType},
                        navArgument("destination"){type = NavType.StringType},
                        navArgument("departureDateTime"){type = NavType.StringType},
                        navArgument("trainDetailsTitle"){type = NavType.StringType},
                        navArgument("isDeparture"){type = NavType.BoolType},
                    )
                ) { backStackEntry ->
                    val stationUic = backStackEntry.arguments!!.getString("stationUic")?:""
                    // Each string argument falls back to "" when it is missing from the bundle, so
                    // PivDetailsState never receives a null field.
                    val stationName = backStackEntry.arguments!!.getString("stationName")?:""
                    val trainNumber = backStackEntry.arguments!!.getString("trainNumber")?:""
                    val trainType = backStackEntry.arguments!!.getString("trainType")?:""
                    val destination = backStackEntry.arguments!!.getString("destination")?:""
                    val departureDateTime = backStackEntry.arguments!!.getString("departureDateTime")?:""
                    val trainDetailsTitle = backStackEntry.arguments!!.getString("trainDetailsTitle")?:""
                    // Bundle.getBoolean returns false when the key is absent, so a route without
                    // isDeparture is treated as an arrival-side entry.
                    val isDeparture = backStackEntry.arguments!!.getBoolean("isDeparture")
                    // Rebuilds the details state from route arguments alone, so reopening this
                    // back-stack entry gives the same screen without any shared in-memory state.
                    val pivDetailsState =  PivDetailsState(
                        stationUic = stationUic,
                        stationName = stationName,
                        trainNumber = trainNumber,
                        trainType = trainType,
                        destination = destination,
                        departureDateTime = departureDateTime,
                        isDeparture = isDeparture,
                        trainDetailsTitle = buildAnnotatedString {
                            // The title crossed the route as plain text, so it is wrapped back
                            // into an AnnotatedString without styling.
                            append(trainDetailsTitle)
                        }
                    )
                    // goToWallet uses navigateToRoot with the wallet screen, the same helper used
                    // to leave the PIV home screen.
                    PivDetailsScreen(
                        pivDetailsState = pivDetailsState,
                        appState = appState,
                        goToWallet = {
                            appState.navigateToRoot(Screen.WalletRoute)
                        })
                }
            }


			// Entry point for wallet section
            composable(Screen.WalletRoute.route) { backStackEntry ->
                WalletScreen(
                    appState = appState,
                    onClickItem = { selectedWallet ->
                        isWalletDetailsVisible.value = true
                        selectedWalletDetails.value = selectedWallet
                    },
                    onStartNavigation = { trackPositionUi ->
                        appState.navigateToRoot(
                            screen = Screen.Navigate,
                            argumentRoute = Screen.Navigate.createNavigationRoute(
                                lat = trackPositionUi.latitude,
                                long = trackPositionUi.longitude,
                                level = trackPositionUi.level,
                                track = trackPositionUi.track
                            )
                        )
                    },
                    deepLinkAction = deepLinkAction,
                    onDeepLinkConsumed = { onDeepLinkConsumed() },
                    launchInAppReview = launchInAppReview
                )
                backStackEntry.arguments?.putString("category", "")
            }

            composable(route= Screen.Navigate.route, arguments = listOf(navArgument("category"){
                // The default lets createNavigationRoute, createCategoryRoute and createPoiRoute
                // share this destination even when a route supplies no category.
                type = NavType.StringType
                defaultValue = ""
            })){
                // NavigateRoot gets the whole back stack entry, so it reads its own
                // lat/long/level/track, category or poiId arguments from it.
                NavigateRoot(backStackEntry = it, appState = appState)
            }

            // Entry point for parameters section
            navigation(
                route = Screen.Parameters.route,
                startDestination = Screen.Parameters.Settings.route
            ) {
                // Settings is the start destination of the parameters graph; Notification and
                // Consent are pushed on top with a plain navigate, so back returns to settings.
                composable(Screen.Parameters.Settings.route) {
                    SettingScreenSheet(
                        appState = appState,
                        goToNotification = {
                            appState.navController.navigate(route = Screen.Parameters.Notification.route)
                        },
                        goToConsent = {
                            appState.navController.navigate(route = Screen.Parameters.Consent.route)
                        }
                    )
                }

                // Notification settings, reached only from the settings screen's goToNotification
                // callback.
                composable(Screen.Parameters.Notification.route) {
                    NotificationScreenRoot(appState = appState)
                }

                // onForceShowNotice is forwarded from the caller so the consent screen can ask for
                // the notice to be shown again.
                composable(Screen.Parameters.Consent.route) {
                    ConsentScreenRoot(appState = appState, onForceShowNotice = onForceShowNotice)
                }
            }

            composable(Screen.StationInfoRoute.route) {
                // Station info takes no arguments and no appState.
                StationInfoScreenRoot()
            }
        }
    )

    // region Screens
    if (isWalletDetailsVisible.value) {
        // The overlays are composed after the NavHost and outside it, so they are not back-stack
        // entries; each stays visible while its flag is true and closes only when one of its
        // callbacks clears that flag.
        val cardWalletUi = selectedWalletDetails.value
        // onGoToPOI runs poiId through Uri.encode before putting it into the route, so characters
        // such as '/', '?' or spaces in the id cannot split or cut short the route path.
        WalletDetails(
            walletCardUi =cardWalletUi,
            onClose = { isWalletDetailsVisible.value = false },
            onLaunchAgenda = { agenda ->
                isAgendaDetailsVisible.value = true
                selectedAgenda.value = agenda
            },
            onOpenSecurityDetails = {
                isSecurityDetailsVisible.value = true
            },
            onOpenEquipmentDetails = { equipmentList, isUnderSecurity, isUnderPIT ->
                isEquipmentDetailsVisible.value = true
                selectedEquipment.value = equipmentList
                isEquipmentDetailsUnderSecurity.value = isUnderSecurity
                isEquipmentDetailsUnderPIT.value = isUnderPIT
            },
            onGoToCategory = { subCategory, subCategoryId ->
                appState.navigateToRoot(
                    screen = Screen.Navigate,
                    argumentRoute = Screen.Navigate.createCategoryRoute(
                        category = subCategory,
                        subCategory = subCategoryId
                    )
                )

            },
            onGoToPOI = {
                    poiId ->
                    val id = Uri.encode(poiId)
                    appState.navigateToRoot(
                        screen = Screen.Navigate,
                        argumentRoute = Screen.Navigate.createPoiRoute(poiId = id)
                    )
            }
        )
    }

    // The agenda overlay is composed after WalletDetails, so when both flags are true it sits on
    // top of the card details.
    if (isAgendaDetailsVisible.value) {
        CulturalAgendaDetails(
            agendaUi = selectedAgenda.value,
            onHideAgenda = { isAgendaDetailsVisible.value = false }
        )
    }

    // The trailing lambda is the close callback and only clears the flag.
    if (isSecurityDetailsVisible.value) {
        StationSecurityDetails {
            isSecurityDetailsVisible.value = false
        }
    }

    // Composed last, after the card, agenda and security overlays; closing it leaves the card
    // details open because isWalletDetailsVisible is not touched.
    if (isEquipmentDetailsVisible.value) {
        StationEquipmentDetails(
            mEquipmentList = selectedEquipment.value,
            expandElevatorView = isEquipmentDetailsUnderSecurity,
            expandEscalatorView = isEquipmentDetailsUnderPIT,
            onDismiss = { isEquipmentDetailsVisible.value = false}
        )
    }
    // endregion
}
/**
 * Argument keys; the strings match the literal names used in the navArgument declarations above.
 */
const val STATION_NAME = "stationName"
const val STATION_UIC = "stationUic"
const val TRAIN_NUMBER = "trainNumber"
const val TRAIN_TYPE = "trainType"
const val DESTINATION = "destination"
/**
 * TRAIN_DEPARTURE_TIME and DEPARTURE_DATE_TIME hold the same string, so both read and write the
 * same bundle entry.
 */
const val TRAIN_DEPARTURE_TIME = "departureDateTime"
const val IS_DEPARTURE = "isDeparture"
const val TRAIN_REF = "trainRef"
const val DEPARTURE_DATE_TIME = "departureDateTime"
const val LAT = "lat"
const val LONG = "long"
const val LEVEL = "level"
const val TRACK = "track"
const val CATEGORY = "category"
const val POI_ID = "poiId"
const val SUB_CATEGORY_ID = "subCategoryId"
const val TRAIN_DETAILS_TITLE = "trainDetailsTitle"
