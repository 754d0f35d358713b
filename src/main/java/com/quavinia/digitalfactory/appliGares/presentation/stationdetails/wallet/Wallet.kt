/*
 * Shows the wallet part of a station details screen. It asks the view model for station details
 * once and collects its UI state with lifecycle awareness. Depending on that state, it renders an
 * error page, a thin progress bar, or the wallet content. A local flag records that content has
 * been shown. Together with a pending deep link, that flag drives an effect that, for the
 * MA_GARE_PLUS action, queries the view model and reports the deep link as handled only when the
 * query returns non-null.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.PageEmptyState
import com.quavinia.digitalfactory.appliGares.presentation.DeepLinkActions
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.InAppReviewType
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.WalletViewModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.countDown.WalletCountDownState

@Composable
fun WalletScreen(
    modifier: Modifier = Modifier,
    state: MutableState<Dp> = mutableStateOf(0.dp),
    walletViewModel: WalletViewModel = hiltViewModel(),
    onClickActionTracking: (String) -> Unit,
    onClickCloseActionTracking: (String) -> Unit,
    onClickItem: (cardWalletUi: CardWalletUi) -> Unit,
    walletCountDownState: WalletCountDownState,
    deepLinkAction: DeepLinkActions,
    onDeepLinkActionDone: () -> Unit,
    launchInAppReview: (InAppReviewType) -> Unit,
) {
    val stationDetailsState by walletViewModel.uiStateStationDetails.collectAsStateWithLifecycle()
    // Starts false and is set true only while a loaded branch composes. Nothing here resets it, so
    // it stays true if the state later turns to an error.
    val isDetailsTrainLoaded = remember { mutableStateOf(false) }
    // Rebuilt whenever deepLinkAction changes. It is true only when an action is pending and
    // details have loaded, so with NONE it stays false however far loading has gone.
    val isDetailsTrainLoadedKey by remember(deepLinkAction) {
        derivedStateOf {
            deepLinkAction != DeepLinkActions.NONE && isDetailsTrainLoaded.value
        }
    }
    // With a Unit key, the fetch starts once when the screen enters composition and does not
    // repeat on recomposition.
    LaunchedEffect(Unit) {
        walletViewModel.getStationDetails()
    }

    // Relaunches only when the key changes value. If getMaGarePlus returns null, the action is not
    // marked done and is not retried until the key flips again.
    LaunchedEffect(isDetailsTrainLoadedKey) {
        if (isDetailsTrainLoadedKey && deepLinkAction == DeepLinkActions.SHOULD_OPEN_MA_GARE_PLUS) {
            if (walletViewModel.getMaGarePlus() != null) {
                onDeepLinkActionDone()
            }
        }
    }

    // Binding the state to a local value lets the Success and NetworkRestored branches read its
    // data through a smart cast.
    when (val stateVal = stationDetailsState) {
        is UiState.Error ->
            PageEmptyState(
                message = stringResource(id = R.string.generic_error),
                icon = R.drawable.logo_sncf
            )

        UiState.ErrorNetwork -> PageEmptyState(
            message = stringResource(id = R.string.piv_no_network_title),
            icon = R.drawable.ic_wifi_off
        )

        is UiState.NetworkRestored -> {
            // Flipping this flag can turn the derived key true and start the deep-link effect.
            isDetailsTrainLoaded.value = true
            WalletPageSuccess(
                stationDetailsUi = stateVal.data,
                onClickItem = { item -> onClickItem(item) },
                modifier = modifier,
                sectionHeight = state,
                onClickActionTracking = onClickActionTracking,
                onClickCloseActionTracking = onClickCloseActionTracking,
                launchInAppReview = launchInAppReview,
                walletCountDownState = walletCountDownState,
            )
        }

        is UiState.Success -> {
            // Same marking as the restored-network branch, so either loaded state can complete a
            // pending deep link.
            isDetailsTrainLoaded.value = true
            WalletPageSuccess(
                stationDetailsUi = stateVal.data,
                onClickItem = { item -> onClickItem(item) },
                modifier = modifier,
                sectionHeight = state,
                onClickActionTracking = onClickActionTracking,
                onClickCloseActionTracking = onClickCloseActionTracking,
                launchInAppReview = launchInAppReview,
                walletCountDownState = walletCountDownState
            )
        }

        // Before and during the first fetch, only a 3 dp progress bar is shown.
        UiState.InitialState,
        UiState.Loading -> {
            Column(modifier = Modifier.height(3.dp)) {
                LinearProgressIndicator(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(3.dp),
                    color = colorResource(R.color.colorPrimary),
                    trackColor = Color.White
                )
            }
        }

        else -> Unit
    }
}
