/*
 * Shows the station wallet: a bottom sheet scaffold whose sheet holds the details of the selected
 * train and whose body lists the wallet cards. The view model's flows for tracked train, selected
 * train, station and countdown are collected with lifecycle awareness and feed both areas. Several
 * remembered mutable states link the effects to the scaffold: the tracked train flag sets the peek
 * height, the sheet's current value sets the collapsed flag and the corner shape, and a pending
 * deep link expands the sheet once the train details are loaded. Card clicks go to the caller, an
 * external browser or a custom tab. Track clicks open a navigation chooser that sends the user to
 * in-app or StreetNav guidance.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.os.animationActionWithDelay
import com.quavinia.digitalfactory.appliGares.commons.os.openUrlInBrowser
import com.quavinia.digitalfactory.appliGares.presentation.DeepLinkActions
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.TrackPositionUi
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.PivDetailsParent
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.PivDetailsSheetContent
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.PivDetailsState
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.viewModel.WalletDetailsModalViewModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.InAppReviewType
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.WalletAppState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.loyalty.startCustomTabs
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.PartnerNavigationChoicesRoot
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.utils.navigateToStreetNav
import com.quavinia.digitalfactory.domain.navigationchoices.repo.NavigationChoice
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * Delay passed to animationActionWithDelay before the sheet expands for a SHOULD_EXPAND_STICKY
 * deep link.
 */
const val NOTIFICATION_OPENING_DURATION = 500L

/**
 * Subtracted from the scaffold's bottom padding to get the body's inset. A 63.dp bottom padding
 * gives 48.dp, and a zero padding gives -15.dp.
 */
private val bottomPadding = 15.dp

/**
 * Peek height used when the tracked train has no bottom status line.
 */
private val defaultSheetPeekHeight = 63.dp

private val defaultPaddingButton = 15.dp

/**
 * Peek height used when the tracked train shows a bottom status line, leaving room for that extra
 * row.
 */
private val sheetPeekHeightWithStatus = 89.dp

@Composable
fun WalletScreen(
    appState: WalletAppState,
    viewModel: WalletDetailsModalViewModel = hiltViewModel(),
    onClickItem: (CardWalletUi) -> Unit,
    onStartNavigation: (TrackPositionUi) -> Unit,
    deepLinkAction: DeepLinkActions,
    onDeepLinkConsumed: () -> Unit,
    launchInAppReview: (InAppReviewType) -> Unit,
) {
    // Used to open card URLs and to start StreetNav guidance from the click callbacks.
    val context = LocalContext.current
    // Scope tied to this composition, used to launch the suspend sheet animations from plain
    // callbacks.
    val coroutineScope = rememberCoroutineScope()
    // Get current density object
    val density = LocalDensity.current
    // Define density-dependent sheetState using remember
    val bottomSheetState = remember {
        // Built by hand with the current density and remembered without a key, so a later density
        // change keeps the first instance. With skipPartiallyExpanded false the sheet can rest in
        // the peek state.
        SheetState(
            initialValue = SheetValue.PartiallyExpanded,
            density = density,
            skipPartiallyExpanded = false,
        )
    }
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = bottomSheetState,
    )
    // Tracks the sheet. It is true while partially expanded and false once expanded, and it hides
    // the drag handle and is shared with the sheet content.
    val isStickyCollapsed = remember { mutableStateOf(true) }
    // Set only by showSheetPeek and never reset here, so a deep link can act only after a tracked
    // train has shown the peek.
    val detailsTrainLoaded = remember { mutableStateOf(false) }
    // Only true once a deep link is pending and the train details are loaded
    val isDetailsTrainLoadedKey = remember(deepLinkAction) {
        // Because remember is keyed on deepLinkAction, a new action rebuilds this derived value
        // while keeping the loaded flag.
        derivedStateOf { deepLinkAction != DeepLinkActions.NONE && detailsTrainLoaded.value }
    }
    // Read by the Hidden branch of the sheet collector. While false, a hidden sheet is pulled back
    // to its peek.
    val shouldHideSheet = remember { mutableStateOf(false) }
    // Passed as state to the card list. It is rewritten on every body composition and zeroed when
    // the peek is hidden.
    val innerPadding = remember { mutableStateOf(0.dp) }
    // Starts at 0.dp, so no peek shows until the tracked train effect has run.
    val sheetPeekHeight = remember { mutableStateOf(0.dp) }
    // Every assignment in this function uses square top corners.
    val sheetShape = remember {
        mutableStateOf(
            RoundedCornerShape(
                topStart = 0.dp,
                topEnd = 0.dp,
            )
        )
    }

    val countDownState = viewModel.walletCountDown.collectAsStateWithLifecycle()
    val trackedTrainState = viewModel.trackedTrainStateUi.collectAsStateWithLifecycle()
    val selectedTrain = viewModel.selectedTrain.collectAsStateWithLifecycle()
    val currentStation = viewModel.currentStation.collectAsStateWithLifecycle()

    // Opens PartnerNavigationChoicesRoot. It is set by onTrackPosition and cleared when a choice
    // is made or the chooser is dismissed.
    val showNavigationChoice = remember { mutableStateOf(false) }

    // Departures and arrivals get different sheet colours, re-read whenever the selected train
    // changes.
    val containerColor = when (selectedTrain.value.isDeparture) {
        true -> colorResource(R.color.departure_color)
        false -> colorResource(R.color.arrival_color)
    }

    // Sets the hide flag first, so that a Hidden sheet value is not immediately undone by the
    // collector.
    fun hideSheetPeek() {
        shouldHideSheet.value = true
        innerPadding.value = 0.dp
        sheetPeekHeight.value = 0.dp
    }

    // With hasBottomStatus true the peek is 89.dp, otherwise 63.dp. Showing the peek also counts
    // as the details being loaded for a pending deep link.
    fun showSheetPeek() {
        shouldHideSheet.value = false
        detailsTrainLoaded.value = true
        if (trackedTrainState.value.hasBottomStatus) {
            sheetPeekHeight.value = sheetPeekHeightWithStatus
        } else {
            sheetPeekHeight.value = defaultSheetPeekHeight
        }
    }

    LaunchedEffect(Unit) {
        // Runs once when the screen enters composition, not on recomposition.
        viewModel.sendWalletPageClickEvent()
    }

    // Keyed on the station uic as well as the tracked flag, so moving to another station
    // re-applies the peek even if the flag keeps its value.
    LaunchedEffect(trackedTrainState.value.isTrackedTrain, currentStation.value.uic) {
        when (trackedTrainState.value.isTrackedTrain) {
            true -> showSheetPeek()
            false -> hideSheetPeek()
        }
    }

    // Notifies the view model on each resume. The pause call is launched in the composition scope
    // because onPauseOrDispose itself takes a plain block.
    LifecycleResumeEffect(Unit) {
        viewModel.onLifecycleResumeEffect()
        onPauseOrDispose {
            coroutineScope.launch {
                viewModel.onLifecyclePauseEffect()
            }
        }
    }

    LaunchedEffect(bottomSheetState) {
        // snapshotFlow emits each new settled value, and collectLatest drops work for a value that
        // has already been replaced.
        snapshotFlow { bottomSheetState.currentValue }
            .collectLatest { sheetValue ->
                when (sheetValue) {
                    SheetValue.Hidden -> {
                        // A drag down to Hidden while the peek should stay visible snaps back to
                        // partial expansion, so the user cannot dismiss the sheet.
                        if (!shouldHideSheet.value) {
                            coroutineScope.launch {
                                bottomSheetScaffoldState.bottomSheetState.partialExpand()
                            }
                        }
                    }

                    SheetValue.PartiallyExpanded -> {
                        // Also resets the shape, so any shape change made while expanded is
                        // reverted on collapse.
                        isStickyCollapsed.value = true
                        sheetShape.value = RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 0.dp,
                        )
                    }

                    SheetValue.Expanded -> {
                        isStickyCollapsed.value = false
                    }
                }
            }
    }

    LaunchedEffect(isDetailsTrainLoadedKey.value) {
        // Runs when the derived key changes. Other deep link actions are left to the card list,
        // which gets its own consume callback.
        if (isDetailsTrainLoadedKey.value && deepLinkAction == DeepLinkActions.SHOULD_EXPAND_STICKY) {
            animationActionWithDelay(NOTIFICATION_OPENING_DURATION) {
                bottomSheetState.expand()
            }
            onDeepLinkConsumed()
        }
    }

    BottomSheetScaffold(
        sheetContent = {
            PivDetailsSheetContent(
                onItemClicked = { transporterName, oldStation ->
                    viewModel.clickPivDetailsOnWallet(transporterName, oldStation)
                    viewModel.trackDisplayTrainDetail(
                        selectedTrain.value.isDeparture,
                        transporterName,
                        oldStation,
                    )
                    coroutineScope.launch {
                        // Expands the sheet so that the chosen item's details are visible after an
                        // item click.
                        bottomSheetScaffoldState.bottomSheetState.expand()
                    }
                },
                onTrackPosition = { track: TrackPositionUi, trainType: String, destination: String ->
                    viewModel.onStartNavigation(track)
                    showNavigationChoice.value = true
                    viewModel.clickOnNavigationSticky(trainType, destination, track)
                },
                goToWallet = {},
                hideSheet = {
                    if (bottomSheetScaffoldState.bottomSheetState.currentValue == SheetValue.Expanded) {
                        // These suspend calls run without launch, so this lambda executes inside a
                        // coroutine supplied by the sheet content. It toggles between expanded and
                        // peek.
                        bottomSheetScaffoldState.bottomSheetState.partialExpand()
                    } else {
                        bottomSheetScaffoldState.bottomSheetState.expand()
                    }
                },
                onPartialExpand = {
                    coroutineScope.launch {
                        bottomSheetScaffoldState.bottomSheetState.partialExpand()
                    }
                },
                pivDetailsState = PivDetailsState(
                    currentStation.value.uic,
                    currentStation.value.name,
                    selectedTrain.value.trainNumber,
                    selectedTrain.value.trainType,
                    "",
                    selectedTrain.value.departureDateTime,
                    selectedTrain.value.isDeparture,
                    selectedTrain.value.trainDetailsTitle,
                ),
                modifier = Modifier.fillMaxHeight(),
                isCollapsed = isStickyCollapsed,
                trackTrainFromWallet = true,
                sender = appState.sender,
                onSaveTrackedTrain = {
                    viewModel.saveTrackedTrain(
                        uic = it.uic,
                        trainNumber = it.trainNumber,
                        trainType = it.trainType,
                        isDeparture = it.isDeparture,
                        trainHallTitle = it.trainHallTitle,
                        hallNumber = it.hallNumber,
                        isTrackActive = it.isTrackActive,
                        voieNumber = it.voieNumber,
                        delay = it.delay,
                        trainSubStatus = it.trainSubStatus,
                        actualTime = it.actualTime,
                        scheduledTime = it.scheduledTime,
                    )
                },
                onRegisterAzureNotification = { trainNumber, uic ->
                    viewModel.registerAzurePushNotif(trainNumber, uic)
                },
                onRemoveTrackedTrain = {
                    viewModel.removeTrainIsTracked(it.orEmpty())
                },
                viewModel = viewModel,
                pivDetailsParent = PivDetailsParent.WALLET,
                appState = appState,
            )
        },
        modifier = Modifier
            .fillMaxHeight()
            .padding(),
        scaffoldState = bottomSheetScaffoldState,
        sheetPeekHeight = sheetPeekHeight.value,
        sheetShape = sheetShape.value,
        sheetContainerColor = containerColor,
        sheetDragHandle = {
            AnimatedVisibility(
                visible = !isStickyCollapsed.value,
                enter = slideInVertically { it } + expandVertically(
                    expandFrom = Alignment.Bottom,
                ),
                exit = slideOutVertically { it } + shrinkVertically(
                    shrinkTowards = Alignment.Top,
                ),
            ) {
                BottomSheetDefaults.DragHandle(
                    color = MaterialTheme.colorScheme.onBackground,
                    modifier = Modifier
                        .padding(top = dimensionResource(id = R.dimen.space_dimen_medium)),
                )
            }
        },
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .background(Color.White),
            contentAlignment = Alignment.TopStart,
        ) {
            // Computed during composition from the scaffold's padding, so the card list gets the
            // space above the sheet peek.
            innerPadding.value = paddingValues.calculateBottomPadding() - bottomPadding
            WalletScreen(
                onClickActionTracking = { viewModel.clickActionWallet(it) },
                onClickCloseActionTracking = { viewModel.clickCloseActionWallet(it) },
                onClickItem = { cardWalletUi ->
                    if (cardWalletUi.targetUrl.isEmpty()) {
                        onClickItem(cardWalletUi)
                    } else {
                        if (cardWalletUi.isTargetUrlInBrowser) {
                            context.openUrlInBrowser(cardWalletUi.targetUrl)
                        } else {
                            context.startCustomTabs(cardWalletUi.targetUrl)
                            viewModel.openWalletDetails(
                                title = cardWalletUi.title,
                            )
                        }
                        viewModel.trackSfFile(
                            fileName = cardWalletUi.title,
                        )
                    }
                },
                walletCountDownState = countDownState.value,
                deepLinkAction = deepLinkAction,
                onDeepLinkActionDone = onDeepLinkConsumed,
                launchInAppReview = launchInAppReview,
                state = innerPadding,
            )
        }
        // Placed after the Box inside the scaffold body, so the chooser is composed over the card
        // list and driven only by showNavigationChoice.
        PartnerNavigationChoicesRoot(
            onStartNavigation = { navChoice, mapId ->
                viewModel.navigationTrack?.let { track ->
                    when (navChoice) {
                        // IN_APP_NAVIGATION and NONE both hand the stored track to the caller's
                        // in-app guidance.
                        NavigationChoice.IN_APP_NAVIGATION, NavigationChoice.NONE -> onStartNavigation(track)
                        // StreetNav receives the coordinates and floor as strings, plus the map id
                        // chosen in the chooser.
                        NavigationChoice.STREETNAV_NAVIGATION -> navigateToStreetNav(
                            context = context,
                            latitude = track.latitude.toString(),
                            longitude = track.longitude.toString(),
                            floor = track.level.toString(),
                            trackName = track.track,
                            mapId = mapId,
                        )

                        NavigationChoice.EVILITY_NAVIGATION -> {}
                    }
                }
                showNavigationChoice.value = false
            },
            shouldLaunchNavigation = showNavigationChoice.value,
            onDismiss = {
                showNavigationChoice.value = false
            },
        )
    }
}
