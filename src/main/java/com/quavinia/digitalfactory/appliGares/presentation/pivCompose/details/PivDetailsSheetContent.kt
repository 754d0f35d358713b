/*
 * Renders the content of a station's train details bottom sheet and lets the user start or stop
 * tracking the shown train. The main composable keeps local MutableState values such as trainType,
 * trackingInfo, trackedNotifInfo and several visibility flags, and hands them to item composables
 * in a LazyColumn. The same values are read back by the dialogs and by a bottom button that stacks
 * over the list. Pressing that button either untracks the train, asks through an alert whether to
 * replace the train already tracked at this station, or saves the train. When it saves, it may
 * register a push notification, open a notification consent dialog or ask for the notification
 * permission, and then hide the sheet. Two top-level helpers turn the transport mode into the
 * string resource and the type value that these texts use.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

import android.os.Build
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.os.areSystemNotificationsEnabled
import com.quavinia.digitalfactory.appliGares.commons.os.openNotificationSettings
import com.quavinia.digitalfactory.appliGares.commons.tools.permissions.PermissionType
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.commons.tools.views.createNotificationTag
import com.quavinia.digitalfactory.appliGares.commons.tools.views.unregister
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacing2Xl
import com.quavinia.digitalfactory.appliGares.designsystem.theme.bodyMediumHeavy
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.TrackPositionUi
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.viewModel.AbstractPivDetailsViewModel
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.homescreen.NotificationDialog
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.WalletAppState
import java.util.Locale

/**
 * Picks the string resource for the vehicle word used in the sheet's texts. The mode is checked
 * before the language: "bus" gives bus_type and "car" gives car_type in any locale. Otherwise a
 * German locale gives train_type when isTrackedTrain is true and trains_type when it is false, and
 * every other locale gives train_type. Every call in this file passes true, so the trains_type
 * branch is never reached from here.
 */
fun getTransportTypeStringResource(trainMode: String, isTrackedTrain: Boolean): Int {
    // Only the ISO language code of the default locale is compared, such as "de", so the region
    // does not matter here.
    val langCode = Locale.getDefault().language
    return when {
        trainMode == "bus" -> R.string.bus_type
        trainMode == "car" -> R.string.car_type
        langCode == "de" && isTrackedTrain ->  R.string.train_type
        langCode == "de" -> R.string.trains_type
        else -> R.string.train_type
    }
}

/**
 * Returns "bus" when trainType is "bus" in any letter case, and otherwise the lowercased
 * trainMode. For example, ("Train", "BUS") gives "bus" and ("TRAIN", "TGV") gives "train".
 */
fun getTypeValue(trainMode: String, trainType: String) =
    if(trainType.lowercase() == "bus")  trainType.lowercase() else trainMode.lowercase()

/**
 * Builds the details sheet from the static pivDetailsState and from the two flows of the view
 * model. The item composables receive the MutableState values declared below, and the tracking
 * button and dialogs read them back. The opt-in is needed for stickyHeader. The hideSheet,
 * goToWallet and onPartialExpand callbacks are only handed to the suspend helpers, and the helpers
 * are skipped when trackTrainFromWallet is true.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PivDetailsSheetContent(
    onItemClicked: (String, String) -> Unit,
    onTrackPosition: (TrackPositionUi, String, String) -> Unit = {_,_,_ ->},
    goToWallet: () -> Unit,
    hideSheet: suspend () -> Unit,
    onPartialExpand: () -> Unit = {},
    pivDetailsState: PivDetailsState,
    modifier: Modifier,
    isCollapsed: MutableState<Boolean>,
    trackTrainFromWallet : Boolean = false,
    sender: AnalyticsStatSender?,
    onSaveTrackedTrain: (SavedTrackedTrainUi) -> Unit,
    onRegisterAzureNotification: (String, String) -> Unit,
    onRemoveTrackedTrain: (String?) -> Unit,
    viewModel: AbstractPivDetailsViewModel,
    pivDetailsParent: PivDetailsParent,
    appState: WalletAppState
) {

    // This scope belongs to the composition and is cancelled when the sheet leaves it. Click
    // handlers and the permission observer launch the suspend hide helpers in it.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // The value starts empty. With "", getTransportTypeStringResource falls through to the
    // language branches and gives the train wording until the state is changed.
    val trainType = remember { mutableStateOf("") }
    // Holds the transporter name and the old station. The analytics events send these values along
    // with the station name.
    val trackingInfo = remember { mutableStateOf(TrackingInfo()) }
    val isStationInfoShown = remember { mutableStateOf(false) }
    val showAlertDialog = remember { mutableStateOf(false) }
    val showNotifDialog = remember { mutableStateOf(false) }
    val isEmptyStateShown = remember { mutableStateOf(false) }
    // The list starts in the loading state. The loading, binding and info items receive this flag.
    val isLoading = remember { mutableStateOf(true) }
    // This flag alone decides whether the bottom tracking button exists. It is reset when the
    // station changes.
    val showTrackedTrainButton = remember { mutableStateOf(false) }
    // Every SavedTrackedTrainUi built in this file copies its hall, track, delay, status and time
    // fields from this state.
    val trackedNotifInfo = remember { mutableStateOf(TrackedNotifInfo()) }

    // Both flows are collected only while the lifecycle is at least STARTED. trackedTrainState
    // decides the button's label, icon and click branch.
    val pivDetailsUiState = viewModel.pivDetailsUiState.collectAsStateWithLifecycle()
    val trackedTrainState = viewModel.trackedTrainStateUi.collectAsStateWithLifecycle()

    // The effect runs on first composition and again each time the station UIC changes. It hides
    // the empty state and the tracking button so the previous station's values are not shown.
    LaunchedEffect(pivDetailsState.stationUic) {
        isEmptyStateShown.value = false
        showTrackedTrainButton.value = false
    }

    val favoriteGrey = colorResource(id = R.color.favorite_grey)
    // The departure or arrival colour is passed to the header, the loading item and the info item
    // as their accent.
    val linkBlue = 
        if(pivDetailsState.isDeparture) colorResource(id = R.color.departure_color)
        else colorResource(id = R.color.arrival_color)

    val listState = rememberLazyListState()
    // This flag latches. It becomes true the first time the sheet is not collapsed and is never
    // set back to false.
    val shouldAnimateScroll = remember {
        mutableStateOf(false)
    }

    // Once the sheet has been expanded, scroll back to the top each time it changes state
    LaunchedEffect(isCollapsed.value){
        if(!isCollapsed.value) shouldAnimateScroll.value = true
        // Trace: the sheet opens collapsed, so the flag is false and nothing scrolls. When it is
        // expanded, the flag is set and the list scrolls to the top. When it is collapsed again,
        // the flag is still true, so it scrolls to the top again.
        if(shouldAnimateScroll.value) {
           listState.animateScrollToItem(0)
        }
    }

    // The layers are the dialog host, the list, and the button column aligned to the bottom, which
    // is drawn over the end of the list.
    Box ( modifier = Modifier) {
        Box(modifier = Modifier.align(Alignment.Center)) {
            if (showAlertDialog.value) {
                // The event is sent from the composition body, so it is sent again on every
                // recomposition while showAlertDialog is true.
                sender?.Events()
                    ?.sendAlertDialogTrackedTrainPageDisplay(
                        pivDetailsState.stationName,
                        pivDetailsState.isDeparture,
                        trackingInfo.value.transporterName,
                        trackingInfo.value.oldStation
                    )
                // Example: trainType "bus" makes trainMsg the bus wording. The title, description
                // and button texts are then all built with that word.
                val trainMsg = stringResource(getTransportTypeStringResource(trainType.value, true))
                NotificationDialog(
                    title = stringResource(id = R.string.modal_piv_alert_title, trainMsg),
                    description = stringResource(
                        id = R.string.modal_tracked_train_dialog_desc,
                        trainMsg
                    ),
                    positiveBtnText = stringResource(
                        id = R.string.txt_dialog_track_train,
                        trainMsg
                    ),
                    negativeBtnText = stringResource(id = R.string.txt_dialog_no_track_train),
                    onDismiss = {
                        showAlertDialog.value = false
                    },
                    onPositiveButtonClicked = {
                        sender?.Events()
                            ?.sendAlertDialogTrackedTrainClickAction(
                                true,
                                pivDetailsState.stationName,
                                pivDetailsState.isDeparture,
                                trackingInfo.value.transporterName,
                                trackingInfo.value.oldStation
                            )
                        if (context.areSystemNotificationsEnabled()) {
                            // The train is registered for push only when system notifications are
                            // on. It is saved by onSaveTrackedTrain in both cases.
                            onRegisterAzureNotification(pivDetailsState.trainNumber, pivDetailsState.stationUic)
                        }
                        if (!trackTrainFromWallet) {
                            // When tracking starts from the wallet, the sheet is left open and no
                            // hide or navigation helper runs.
                            coroutineScope.launch {
                                HideSheetAndPartialExpand(hideSheet, goToWallet, onPartialExpand)
                            }
                        }
                        onSaveTrackedTrain(
                            SavedTrackedTrainUi(
                                pivDetailsState.stationUic,
                                trainNumber = pivDetailsState.trainNumber,
                                trainType = trainType.value,
                                isDeparture = pivDetailsState.isDeparture,
                                trainHallTitle = trackedNotifInfo.value.trainHallTitle,
                                hallNumber = trackedNotifInfo.value.hallNumber,
                                isTrackActive = trackedNotifInfo.value.isTrackActive,
                                voieNumber = trackedNotifInfo.value.voieNumber,
                                delay = trackedNotifInfo.value.delay,
                                trainSubStatus = trackedNotifInfo.value.trainSubStatus,
                                actualTime = trackedNotifInfo.value.actualTime,
                                scheduledTime = trackedNotifInfo.value.scheduledTime
                            )
                        )
                    },
                    onNegativeButtonClicked = {
                        showNotifDialog.value = false
                        sender?.Events()
                            ?.sendAlertDialogTrackedTrainClickAction(
                                false,
                                pivDetailsState.stationName,
                                pivDetailsState.isDeparture,
                                trackingInfo.value.transporterName,
                                trackingInfo.value.oldStation
                            )
                    },
                    accessConfirmButtonText = stringResource(
                        id = R.string.access_dialog_tracked_train_btn_yes,
                        trainMsg
                    ),
                    accessDismissButtonText = stringResource(
                        id = R.string.access_dialog_tracked_train_btn_no,
                        trainMsg
                    )
                )
            }

            // The notification permission handler is composed whether or not a dialog is shown.
            // This keeps it in place for the checkPermissions call made from the consent dialog.
            appState.permissionHandler.HandlePermission(permissionType = PermissionType.NOTIFICATION)

            // With the Unit key, the observer is installed once per entry into composition. Its
            // lambda keeps the pivDetailsState and trackTrainFromWallet values of that first
            // composition.
            LaunchedEffect(Unit) {
                appState.permissionHandler.observePermissionResult {
                    onRegisterAzureNotification(pivDetailsState.trainNumber, pivDetailsState.stationUic)
                    if (!trackTrainFromWallet) {
                        coroutineScope.launch {
                            HideSheetDelayedPartialExpand(
                                hideSheet,
                                goToWallet,
                                onPartialExpand
                            )
                        }
                    }
                }
            }

            // This consent dialog is opened by the tracking button when the view model says the
            // notification popup should be shown and the pin flag is not set.
            if (showNotifDialog.value) {
                sender?.Events()
                    ?.sendNotifDialogTrackedTrainPageDisplay(pivDetailsState.stationName)
                NotificationDialog(
                    title = stringResource(id = R.string.notif_alert_title),
                    description = stringResource(id = R.string.notif_dialog_desc),
                    positiveBtnText = stringResource(id = R.string.txt_dialog_yes),
                    negativeBtnText = stringResource(id = R.string.txt_dialog_later),
                    onDismiss = {
                        showNotifDialog.value = false
                    },
                    onPositiveButtonClicked = {
                        sender?.Events()
                            ?.authorizeReceiveNotifTrackedTrain(pivDetailsState.stationName)
                        if (!context.areSystemNotificationsEnabled()) {
                            // The runtime notification permission only exists from Android 13
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                // From Android 13, the permission request is started here and
                                // nothing is registered yet. Registering and hiding happen later
                                // in the observer installed above, once the result arrives.
                                appState.permissionHandler.checkPermissions()
                            } else {
                                // Below Android 13, the system settings are opened and the train
                                // is registered straight away, without waiting for the user to
                                // turn notifications on.
                                context.openNotificationSettings()
                                onRegisterAzureNotification(pivDetailsState.trainNumber, pivDetailsState.stationUic)
                                if (!trackTrainFromWallet) {
                                    coroutineScope.launch {
                                        pivDetailsSheetHideExpand1(
                                            hideSheet,
                                            goToWallet,
                                            onPartialExpand
                                        )
                                    }
                                }
                            }
                        } else {
                            // Notifications are already on, so the train is registered at once and
                            // the sheet is hidden unless the flow came from the wallet.
                            onRegisterAzureNotification(pivDetailsState.trainNumber, pivDetailsState.stationUic)
                            if (!trackTrainFromWallet) {
                                coroutineScope.launch {
                                    pivDetailsSheetHideExpand2(
                                        hideSheet,
                                        goToWallet,
                                        onPartialExpand
                                    )
                                }
                            }
                        }
                    },
                    onNegativeButtonClicked = {
                        sender?.Events()
                            ?.refuseReceiveNotifTrackedTrain(pivDetailsState.stationName)
                        if (!trackTrainFromWallet) {
                            // Declining only sends the refusal event and hides the sheet. Nothing
                            // is registered here; the button handler has already saved the tracked
                            // train.
                            coroutineScope.launch {
                                hideWalletDelayExpand(
                                    hideSheet,
                                    goToWallet,
                                    onPartialExpand
                                )
                            }
                        }
                    },
                    accessConfirmButtonText = stringResource(
                        id = R.string.access_notif_dialog_btn_yes,
                        stringResource(id = getTransportTypeStringResource(trainType.value, true))
                    ),
                    accessDismissButtonText = stringResource(
                        id = R.string.access_notif_dialog_btn_later,
                        stringResource(id = getTransportTypeStringResource(trainType.value, true))
                    )
                )
                // This call is made from the composition body, so it runs on each recomposition
                // while the dialog is visible, not once per display.
                viewModel.updateNotificationDisplayedState()
            }
        }

        // The caller's modifier is used here, and it is passed on to the sticky header too. The
        // items below appear in a fixed order.
        LazyColumn(
            modifier = modifier
                .background(favoriteGrey)
                .animateContentSize()
                .fillMaxWidth(),
            state = listState,
        ) {
            // Each Piv* helper returns a lambda that is applied at once to the current
            // LazyItemScope through (this).
            stickyHeader {
                PivDetailsStickyHeader(
                    pivDetailsState,
                    pivDetailsParent,
                    isCollapsed,
                    linkBlue,
                    onPartialExpand,
                    coroutineScope,
                    hideSheet,
                    sender,
                    modifier,
                    pivDetailsUiState,
                    trackingInfo,
                    appState,
                    context
                )(this)
            }

            // This item receives only the loading flag and the accent colour.
            item {
                PivDetailsLoadingItem(
                    isLoading,
                    linkBlue
                )(this)
            }

            item {
                // This item receives only the empty-state flag, which is reset when the station
                // changes.
                PivDetailsEmptyItem(isEmptyStateShown)(this)
            }

            item {
                // This item receives the loading, empty-state, tracked-button and station-info
                // flags as mutable state along with the view model's UI state.
                PivDetailsBindingItem(
                    pivDetailsUiState,
                    pivDetailsState,
                    isCollapsed,
                    context,
                    sender,
                    isLoading,
                    isEmptyStateShown,
                    showTrackedTrainButton,
                    isStationInfoShown
                )(this)
            }

            item {
                // This item receives trainType, trackingInfo and trackedNotifInfo as mutable
                // state. The button and the dialogs above read these three values.
                PivDetailsInfoItem(
                    pivDetailsUiState,
                    isLoading,
                    isEmptyStateShown,
                    trainType,
                    showTrackedTrainButton,
                    pivDetailsState,
                    trackingInfo,
                    trackedNotifInfo,
                    isCollapsed,
                    linkBlue,
                    onItemClicked,
                    onTrackPosition
                )(this)
            }

            item {
                // The composition, service and reservation items are built only from the view
                // model's UI state.
                PivDetailsCompositionItem(pivDetailsUiState)(this)
            }

            item {
                PivDetailsServiceItem(pivDetailsUiState)(this)
            }

            item {
                PivDetailsRequiredReservationItem(pivDetailsUiState)(this)
            }

            item {
                // The journey item also takes pivDetailsState along with the UI state.
                PivDetailsJourneyItem(pivDetailsUiState, pivDetailsState)(this)
            }

            item {
                // The trailing spacer is a list item, so the last content can scroll clear of the
                // bottom button.
                PivDetailsSpacer()
            }

        }

        // The column spans the full width and is only as tall as its content, which is empty while
        // the button is hidden.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .wrapContentHeight()
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The same button either untracks or tracks, depending on
            // trackedTrainState.isTrackedTrain.
            if (showTrackedTrainButton.value) {
                val trainBtnText =
                    if (trackedTrainState.value.isTrackedTrain) R.string.modal_untracked_train_title
                    else R.string.modal_tracked_train_title

                // This text replaces the visible content for accessibility services through
                // clearAndSetSemantics below.
                val accessibilityTrainBtnText =
                    if (trackedTrainState.value.isTrackedTrain)
                        stringResource(
                            id = R.string.access_modal_untracked_train_title,
                            stringResource(id = getTransportTypeStringResource(trainType.value, true))
                        )
                    else
                        stringResource(
                            id = R.string.access_modal_tracked_train_title,
                            stringResource(id = getTransportTypeStringResource(trainType.value, true))
                        )

                Button(
                    onClick = {
                        when {
                            // The branches are checked in order: this train already tracked, then
                            // another train tracked at this station, then no tracked train.
                            trackedTrainState.value.isTrackedTrain -> {
                                sender?.Events()
                                    ?.sendTrackedTrainClickAction(
                                        false,
                                        pivDetailsState.stationName,
                                        pivDetailsState.isDeparture,
                                        trackingInfo.value.transporterName,
                                        trackingInfo.value.oldStation
                                    )
                                // Only the station UIC is passed for removal. The notification tag
                                // below is built from both the train number and the UIC.
                                onRemoveTrackedTrain(pivDetailsState.stationUic)
                                // Unregisters the push notification whose tag comes from
                                // createNotificationTag with this train number and station UIC.
                                unregister(
                                    createNotificationTag(
                                        pivDetailsState.trainNumber,
                                        pivDetailsState.stationUic
                                    ),
                                )
                            }

                            // Another train is already tracked at this station. The alert asks
                            // whether to replace it, and its positive button saves this train.
                            trackedTrainState.value.stationHasTrackedTrain -> {
                                showAlertDialog.value = true
                            }

                            else -> {
                                // Notifications are on and the user has given consent. The pin
                                // flag is set before the popup check, so the check below sees the
                                // flag just set.
                                if (context.areSystemNotificationsEnabled()
                                    && viewModel.ifUserConsentTrainNotification()
                                ) {
                                    viewModel.setFlagOnPinTrainBtn()
                                    // When the popup check or the pin flag is true, no dialog is
                                    // shown. Otherwise the consent dialog opens and the register
                                    // and hide steps are left to its buttons.
                                    if (viewModel.ifShouldDisplayNotificationPopup()
                                        || viewModel.getFlagFromPinTrain()
                                    ) {
                                        onRegisterAzureNotification(
                                            pivDetailsState.trainNumber,
                                            pivDetailsState.stationUic
                                        )
                                        if (!trackTrainFromWallet) {
                                            coroutineScope.launch {
                                                hideWalletExpand(
                                                    hideSheet,
                                                    goToWallet,
                                                    onPartialExpand
                                                )
                                            }
                                        }
                                    } else {
                                        showNotifDialog.value = true
                                    }
                                } else {
                                    // Notifications are off or consent is missing. When the check
                                    // or the flag is true, the sheet is only hidden and nothing is
                                    // registered.
                                    if (viewModel.ifShouldDisplayNotificationPopup()
                                        || viewModel.getFlagFromPinTrain()
                                    ) {
                                        if (!trackTrainFromWallet) {
                                            coroutineScope.launch {
                                                // The hide helper is called here as an extension on
                                                // the hideSheet suspend function, not with hideSheet
                                                // as its first argument.
                                                hideSheet.hideWalletExpand(
                                                    goToWallet,
                                                    onPartialExpand
                                                )
                                            }
                                        }
                                    } else {
                                        showNotifDialog.value = true
                                    }
                                }
                                // This runs after whichever sub-branch was taken, so the train is
                                // saved even while the consent dialog is still open.
                                onSaveTrackedTrain(
                                    SavedTrackedTrainUi(
                                        pivDetailsState.stationUic,
                                        trainNumber = pivDetailsState.trainNumber,
                                        trainType = trainType.value,
                                        isDeparture = pivDetailsState.isDeparture,
                                        trainHallTitle = trackedNotifInfo.value.trainHallTitle,
                                        hallNumber = trackedNotifInfo.value.hallNumber,
                                        isTrackActive = trackedNotifInfo.value.isTrackActive,
                                        voieNumber = trackedNotifInfo.value.voieNumber,
                                        delay = trackedNotifInfo.value.delay,
                                        trainSubStatus = trackedNotifInfo.value.trainSubStatus,
                                        actualTime = trackedNotifInfo.value.actualTime,
                                        scheduledTime = trackedNotifInfo.value.scheduledTime
                                    )
                                )
                                // The tracking event carries true here, while the untrack branch
                                // sends the same event with false.
                                sender?.Events()
                                    ?.sendTrackedTrainClickAction(
                                        true,
                                        pivDetailsState.stationName,
                                        pivDetailsState.isDeparture,
                                        trackingInfo.value.transporterName,
                                        trackingInfo.value.oldStation
                                    )
                            }
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(0.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(R.color.colorSecondary)
                    )
                ) {
                    // clearAndSetSemantics drops the icon's and text's own semantics. Screen
                    // readers then hear only the accessibility text built above.
                    Box(
                        Modifier
                            .clearAndSetSemantics {
                                contentDescription = accessibilityTrainBtnText
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Row(
                            modifier = Modifier
                                .padding(horizontal = 0.dp, vertical = spacing2Xl)
                                .align(Alignment.CenterStart),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The icon has a null content description because the Box above
                            // supplies the spoken label. Color.Unspecified keeps the drawable's
                            // own colours.
                            Icon(
                                painter = painterResource(
                                    id = if (trackedTrainState.value.isTrackedTrain) R.drawable.detach_train_ic
                                    else R.drawable.attach_train_ic
                                ),
                                contentDescription = null,
                                Modifier.size(18.dp),
                                tint = Color.Unspecified
                            )
                            Spacer(Modifier.width(10.dp))
                            // The visible label puts the vehicle word into either the untrack or
                            // the track title, based on the same isTrackedTrain value as the icon.
                            Text(
                                text = stringResource(
                                    id = trainBtnText,
                                    stringResource(id = getTransportTypeStringResource(trainType.value, true))
                                ), style = bodyMediumHeavy
                            )
                        }
                    }
                }
            }
        }
    }

}
