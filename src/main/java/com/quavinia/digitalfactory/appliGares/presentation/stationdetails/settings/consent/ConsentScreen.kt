/*
 * Draws the consent settings screen and connects it to ConsentViewModel. ConsentScreenRoot
 * collects the view model's consent state, sends a screen-view analytics event, and gives
 * ConsentScreen callbacks that route each click to the view model. ConsentScreen itself only
 * receives state and lambdas. Its first card reports a pop-up opening and may ask the caller to
 * force the consent notice. Its second card holds the opt-out button, which is disabled while
 * state.isOptOut is true and shows a confirmation snackbar through the app state's snackbar host
 * after a click.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.consent

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quavinia.digitalfactory.appliGares.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quavinia.digitalfactory.appliGares.designsystem.component.cardWrapper.BasicCardWrapperItem
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.maGareShapes
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacing2Xl
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.WalletAppState
import io.didomi.sdk.Didomi
import kotlinx.coroutines.launch

// Label shown inside the cookie consent button
internal val consentCookieButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.consent_btn_cookie_title),
        style = MaterialTheme.typography.titleMedium
    )
}

/**
 * Binds the view model to the stateless screen; onForceShowNotice is passed through untouched, so
 * showing the notice is left to the caller.
 */
@Composable
fun ConsentScreenRoot(
    appState: WalletAppState,
    model: ConsentViewModel = hiltViewModel(),
    onForceShowNotice: () -> Unit
) {

    // Collects only while the lifecycle is at least started, so a flag changed by a Didomi
    // callback in the meantime is picked up when the screen comes back.
    val state by model.consentState.collectAsStateWithLifecycle()

    // Keyed on Unit, so the screen-view event is sent once per entry into composition and not
    // again when state changes cause recomposition.
    LaunchedEffect(Unit) {
        model.trackingShowConsentScreen()
    }

    appState.SetFullScreen(true)

    // The opt-out lambda changes the consent mode first and only then logs the click, so both
    // happen on a single button press.
    ConsentScreen(
        appState = appState,
        state = state,
        openConsentPopUp = {
            model.openConsentPopUp()
        },
        setOptOutMode = {
            model.setModeOptOut()
            model.clickOptOutConsent()
        },
        onForceShowNotice = onForceShowNotice,
    )
}

@Composable
fun ConsentScreen(
    appState: WalletAppState,
    state: ConsentState,
    openConsentPopUp: () -> Unit,
    setOptOutMode: () -> Unit,
    onForceShowNotice: () -> Unit
) {
    // Scope tied to this composition, used to launch the suspending showSnackbar from a plain
    // click handler; its jobs are cancelled if the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.settings_bg_color))
            .padding(spacingLg)
    ) {
        item {
            // Clicking always reports through openConsentPopUp first; when Didomi is not ready,
            // the force-notice callback is skipped, so the click then only reports.
            BasicCardWrapperItem(
                modifier = Modifier,
                title = stringResource(id = R.string.consent_user_title),
                icon = null,
                startIcon = R.drawable.ic_link_wallet,
                onClick = {
                    openConsentPopUp()
                    // The notice can only be forced once the consent SDK is ready
                    if(Didomi.getInstance().isReady) {
                        onForceShowNotice()
                    }
                },
                contentDescription = "",
                backgroundColor = colorResource(id = R.color.white),
                titleStyle = MaterialTheme.typography.titleMedium,
                startIconSize = 26.dp
            )
        }
        item {
            Spacer(modifier = Modifier.height(spacing2Xl))
            // Strings are read here in the composable scope because stringResource cannot be
            // called inside the onClick lambda, which is not composable.
            val toast = stringResource(id = R.string.consent_toast_cookie)
            val title = stringResource(id = R.string.consent_cookie_title)
            val description = stringResource(id = R.string.consent_cookie_desc)
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(maGareShapes.medium)
                    .background(Color.White)
                    .padding(spacingLg),
                verticalArrangement = Arrangement.spacedBy(spacingLg)
            ) {
                // Title and description are merged into one accessibility node whose description
                // replaces the children's own, so screen readers announce both as a single item.
                Column(
                    verticalArrangement = Arrangement.spacedBy(spacingLg),
                    modifier =  Modifier
                        .clearAndSetSemantics {
                            contentDescription = "$title , $description "
                        }
                ) {
                    Text(
                        text = title,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Text(
                        text = description,
                        color = blackCarbon,
                        style = MaterialTheme.typography.titleSmall.copy(
                            fontWeight = FontWeight.Medium
                        )
                    )
                }

                // Disabled once state.isOptOut is true; it is enabled again only when the view
                // model sets isOptOut back to false after a Didomi choice.
                Button(
                    onClick = {
                        setOptOutMode()
                        coroutineScope.launch {
                            // showSnackbar suspends until the snackbar is dismissed or times out,
                            // which is why it runs in a launched coroutine instead of the click
                            // handler.
                            appState.snackBarHostState.showSnackbar(toast)
                        }
                    },
                    content = {
                        Text(
                            textAlign = TextAlign.Center,
                            text = stringResource(id = R.string.consent_btn_cookie)
                        )
                    },
                    enabled = !state.isOptOut
                )
            }
        }
    }
}
