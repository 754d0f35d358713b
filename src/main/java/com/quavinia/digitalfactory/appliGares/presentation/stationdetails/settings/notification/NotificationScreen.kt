/*
 * Builds the notification settings screen in Jetpack Compose. NotificationScreenRoot collects the
 * view model's state and hands the view model's update and tracking methods down as plain lambdas
 * through NotificationScreen to NotificationSection. NotificationSection keeps a local `checked`
 * flag that mirrors whether system notifications are enabled. That flag drives the master switch
 * and whether the per-type list is shown, and it is re-read after permission results and on every
 * resume. The per-type rows come from ItemNotification, which wraps NotificationCheckbox.
 * NotificationCheckbox is the shared row that merges its label, switch and click into one
 * accessibility node.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.notification

import android.os.Build
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.os.areSystemNotificationsEnabled
import com.quavinia.digitalfactory.appliGares.commons.os.openNotificationSettings
import com.quavinia.digitalfactory.appliGares.commons.tools.permissions.PermissionType
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.carbon_500
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine10
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine20
import com.quavinia.digitalfactory.appliGares.designsystem.theme.maGareShapes
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacing4XL
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.WalletAppState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.PermissionStateUi

/**
 * Entry point that wires the view model, obtained from Hilt by default, to the stateless screen
 * below.
 */
@Composable
fun NotificationScreenRoot(
    appState: WalletAppState,
    model: NotificationViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so
    // emissions while the screen is in the background are not rendered until it comes back.
    val state by model.notificationsState.collectAsStateWithLifecycle()

    // The Unit key makes this run once per entry into composition, so the screen-shown event is
    // tracked once rather than on every recomposition.
    LaunchedEffect(Unit) {
        model.trackingShowNotificationScreen()
    }

    // This is a composable call in the body, so it runs again on every recomposition of this root.
    appState.SetFullScreen(true)

    // Passing lambdas instead of the model keeps NotificationScreen and everything below it
    // independent of the view model type.
    NotificationScreen(
        appState = appState,
        state = state,
        updateAllState = { value -> model.updateAllState(value) },
        trackingClickSwitchNotification = { value, item ->
            model.trackingClickSwitchNotification(value, item)
        },
        trackingGoToNotificationSystem = { value ->
            model.trackingGoToNotificationSystem(value)
        },
        updateTrainNotificationState = { value -> model.updateTrainNotificationState(value) },
        updateServiceNotificationState = { value -> model.updateServiceNotificationState(value) },
        updateMarketingNotificationState = { value ->
            model.updateMarketingNotificationState(
                value
            )
        }
    )
}

/**
 * Only adds a full-size column with the settings background colour around NotificationSection and
 * passes every argument through unchanged.
 */
@Composable
fun NotificationScreen(
    appState: WalletAppState,
    state: SettingViewState,
    updateAllState: (Boolean) -> Unit,
    trackingClickSwitchNotification: (Boolean, String) -> Unit,
    trackingGoToNotificationSystem: (value: Boolean) -> Unit,
    updateTrainNotificationState: (value: Boolean) -> Unit,
    updateServiceNotificationState: (value: Boolean) -> Unit,
    updateMarketingNotificationState: (value: Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(R.color.settings_bg_color)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NotificationSection(
            appState = appState,
            state = state,
            updateAllState = updateAllState,
            trackingClickSwitchNotification = trackingClickSwitchNotification,
            trackingGoToNotificationSystem = trackingGoToNotificationSystem,
            updateTrainNotificationState = updateTrainNotificationState,
            updateServiceNotificationState = updateServiceNotificationState,
            updateMarketingNotificationState = updateMarketingNotificationState
        )
    }
}

/**
 * The three per-type switches read their values from `state`. The master switch and the visibility
 * of the per-type list read the local `checked` flag instead.
 */
@Composable
fun NotificationSection(
    modifier: Modifier = Modifier,
    appState: WalletAppState,
    state: SettingViewState,
    updateAllState: (Boolean) -> Unit,
    trackingClickSwitchNotification: (Boolean, String) -> Unit,
    trackingGoToNotificationSystem: (value: Boolean) -> Unit,
    updateTrainNotificationState: (value: Boolean) -> Unit,
    updateServiceNotificationState: (value: Boolean) -> Unit,
    updateMarketingNotificationState: (value: Boolean) -> Unit
) {
    val context = LocalContext.current

    // `remember` has no key, so after the first composition `checked` changes only through the
    // permission observer, the resume effect and the master switch handler below.
    var checked by remember { mutableStateOf(context.areSystemNotificationsEnabled()) }

    // Registers the NOTIFICATION permission with the handler during composition, so it is repeated
    // on each recomposition of this section.
    appState.permissionHandler.HandlePermission(PermissionType.NOTIFICATION)

    LaunchedEffect(Unit) {
        // A rationale result is ignored. Every other result re-reads the real system status,
        // updates the master switch and pushes that status to the model. For example, a granted
        // prompt gives enabled = true and updateAllState(true).
        appState.permissionHandler.observePermissionResult { permissionUIState ->
            if (permissionUIState != PermissionStateUi.DisplayRational) {
                val enabled = context.areSystemNotificationsEnabled()
                checked = enabled
                updateAllState(enabled)
            }
        }
    }

    // Réévalue la permission quand l'écran est résumé
    LifecycleResumeEffect(Unit) {
        // This covers the return from the system settings screen opened below. Only the local flag
        // is refreshed here, and updateAllState is not called.
        checked = context.areSystemNotificationsEnabled()
        // Nothing needs undoing on pause, but LifecycleResumeEffect requires this as the block's
        // final result.
        onPauseOrDispose {}
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(start = keyLine20, end = keyLine20, bottom = keyLine10)
            .clip(maGareShapes.medium),
        verticalArrangement = Arrangement.spacedBy(spacingSm)
    ) {
        // The string is read in composable scope because stringResource cannot be called from
        // inside the click lambda that uses it.
        val authorizeNotificationName = stringResource(R.string.authorize_notification_title)

        NotificationCheckbox(
            modifier = Modifier.padding(top = spacingLg),
            text = stringResource(R.string.authorize_notification_title),
            onTextRes = R.string.access_authorize_notification_on,
            offTextRes = R.string.access_authorize_notification_off,
            checked = checked
        ) {
            // The action depends on the current system status, not on the switch value `it`. While
            // notifications are off, any tap tries to enable them.
            if (!context.areSystemNotificationsEnabled()) {
                // Android 13 (TIRAMISU) introduced the runtime notification permission, so only
                // there can a prompt be shown. Older versions can only send the user to the
                // settings screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    appState.permissionHandler.checkPermissions()
                } else {
                    context.openNotificationSettings()
                }
            } else {
                // Turning on while the system already allows notifications only tracks the tap and
                // shows the list. Turning off clears all types in the model and opens settings,
                // leaving `checked` unchanged until the resume effect re-reads it.
                if (it) {
                    trackingClickSwitchNotification(it, authorizeNotificationName)
                    checked = it
                } else {
                    updateAllState(false)
                    context.openNotificationSettings()
                }
            }
        }

        // weight(1f) gives this column all leftover height, which pushes Complementary to the
        // bottom of the section.
        Column(
            modifier = Modifier
                .weight(1f), verticalArrangement = Arrangement.spacedBy(spacingSm)
        ) {
            // When `checked` is false, the whole per-type block animates out, so the per-type
            // switches cannot be changed while the master switch is off.
            AnimatedVisibility(checked) {
                Column(verticalArrangement = Arrangement.spacedBy(spacingSm)) {
                    Spacer(modifier = Modifier.padding(start = spacingSm))

                    Text(
                        text = stringResource(R.string.type_notification_title),
                        color = blackCarbon,
                        style = MaterialTheme.typography.bodyMedium
                    )

                    Spacer(modifier = Modifier.padding(start = spacingSm))

                    val trainNotificationName = stringResource(R.string.notification_train_title)
                    // Each per-type switch updates the model first and then tracks the tap with
                    // its localized title as the item name.
                    ItemNotification(
                        text = trainNotificationName,
                        checked = state.isTrainNotificationEnable,
                        onCheckedChange = {
                            updateTrainNotificationState(it)
                            trackingClickSwitchNotification(it, trainNotificationName)
                        }
                    )

                    val newsNotificationName = stringResource(R.string.notification_news_title)
                    ItemNotification(
                        text = newsNotificationName,
                        checked = state.isServiceNotificationEnable,
                        onCheckedChange = {
                            updateServiceNotificationState(it)
                            trackingClickSwitchNotification(it, newsNotificationName)
                        }
                    )

                    val marketingNotificationName = stringResource(R.string.notification_offers_title)
                    ItemNotification(
                        text = marketingNotificationName,
                        checked = state.isMarketingNotificationEnable,
                        onCheckedChange = {
                            updateMarketingNotificationState(it)
                            trackingClickSwitchNotification(it, marketingNotificationName)
                        }
                    )

                    Spacer(modifier = Modifier.padding(start = spacingSm))
                }
            }

        }

        // The link tracks the visit to the system settings before opening them.
        Complementary(modifier = Modifier.padding(bottom = spacing4XL), onClick = {
            trackingGoToNotificationSystem(true)
            context.openNotificationSettings()
        })
    }
}

/**
 * Returns the leading, meaning lineHeight minus fontSize, converted from sp to Dp. For example,
 * lineHeight 20sp and fontSize 14sp give 6sp, which is 6dp at font scale 1 and 7.8dp at font scale
 * 1.3. A negative gap is clamped to 0.
 */
@Composable
fun calcSpaceFromTextStyle(textStyle: TextStyle): Dp {
    val density = LocalDensity.current
    val lineHeight: TextUnit = textStyle.lineHeight
    val fontSize: TextUnit = textStyle.fontSize

    // Vérifier si lineHeight ou fontSize n'est pas défini
    val lineSpacing = if (fontSize != TextUnit.Unspecified && lineHeight != TextUnit.Unspecified) {
        (lineHeight.value - fontSize.value).coerceAtLeast(0f)
    } else {
        // If either size is Unspecified, its value cannot be used in arithmetic, so the spacing
        // falls back to 0.
        0f
    }

    // Conversion de l'écart de ligne en Dp en fonction de la densité
    return with(density) { lineSpacing.sp.toDp() }
}


/**
 * Shows an explanatory line above an underlined link. Both lines share one accessibility node
 * whose action calls the same onClick.
 */
@Composable
fun Complementary(modifier: Modifier = Modifier, onClick: () -> Unit) {
    val textAccess = stringResource(R.string.desc_setting_notification)
    val textAccess2 = stringResource(R.string.setting_notification)

    // The vertical spacing equals the titleSmall leading, so the gap between the two lines matches
    // the gap between wrapped lines of that style.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the children's own semantics, so a screen reader
                // reads both strings as one sentence and exposes a single click action.
                contentDescription = "$textAccess $textAccess2"
                onClick {
                    onClick()
                    // Returning true reports the accessibility action as handled.
                    true
                }
            }
            .padding(top = spacingSm, bottom = spacingSm),
        verticalArrangement = Arrangement.spacedBy(
            calcSpaceFromTextStyle(MaterialTheme.typography.titleSmall)
        )
    ) {
        Text(
            text = textAccess,
            modifier = Modifier.fillMaxWidth(),
            color = carbon_500,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleSmall
        )

        Text(
            text = textAccess2,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick),
            color = blackCarbon,
            textDecoration = TextDecoration.Underline,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleSmall
        )
    }
}

/**
 * A full-width white rounded row with a label and a trailing Switch. Touch goes to the Switch,
 * while accessibility sees one node that toggles the row.
 */
@Composable
fun NotificationCheckbox(
    modifier: Modifier = Modifier,
    text: String,
    @StringRes onTextRes: Int,
    @StringRes offTextRes: Int,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    // The resource is chosen by the opposite of the current state, so a checked row uses
    // offTextRes. Both resources are formatted with `text` as their argument.
    val stateText = if (checked) {
        stringResource(offTextRes, text)
    } else {
        stringResource(onTextRes, text)
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(maGareShapes.medium)
            .background(color = Color.White)
            .clearAndSetSemantics {
                contentDescription = stateText
                onClick {
                    onCheckedChange(!checked)
                    true
                }
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Spacer(modifier = Modifier.padding(start = spacingLg))
        Text(
            text = text,
            modifier = Modifier
                .weight(1f)
                .padding(end = spacingSm)
                .semantics {
                    contentDescription = ""
                },
            style = MaterialTheme.typography.titleMedium
        )

        // On touch, the Switch reports the new value directly to onCheckedChange, which gives the
        // same result as the semantics click above.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.padding(
                vertical = spacingSm
            )
        )
        Spacer(
            modifier = Modifier.padding(start = keyLine10)
        )
    }
}

/**
 * Gives the Switch immediate visual feedback from local state, before the model's value
 * round-trips back through `checked`.
 */
@Composable
fun ItemNotification(
    modifier: Modifier = Modifier,
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    // The remember is keyed on checked, so switchChecked is reset whenever the view state changes;
    // taps update it in between.
    var switchChecked by remember(checked) {
        mutableStateOf(checked)
    }

    NotificationCheckbox(
        modifier = modifier,
        text = text,
        onTextRes = R.string.access_item_notification_on,
        offTextRes = R.string.access_item_notification_off,
        checked = switchChecked,
        onCheckedChange = {
            switchChecked = it
            onCheckedChange(it)
        }
    )

}

/**
 * Renders a single item in the checked state with fixed text and a no-op callback.
 */
@Composable
fun ItemNotificationPreview() {
    ItemNotification(
        text = "Communication marketing",
        checked = true,
        onCheckedChange = {})
}

/**
 * Renders the explanatory text and link with a no-op click.
 */
@Composable
fun ComplementaryPreview() {
    Complementary(onClick = {})
}
