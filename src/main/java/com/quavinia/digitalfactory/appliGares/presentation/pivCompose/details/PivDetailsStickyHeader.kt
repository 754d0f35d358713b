/*
 * Builds the sticky header of the train details list, with a layout chosen by where the details
 * were opened from. The title starts as the state's train details title and is replaced by the
 * loaded data's title once the view state holds a Success or NetworkRestored result. For the
 * WALLET parent, a modal header with a close button shows only while the sheet is not collapsed.
 * Closing it hides the sheet in the supplied coroutine scope and sends a close-tracking event. For
 * the TDA parent, a centered top app bar with a back button is shown, and its title requests focus
 * once.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.CustomHeaderModal
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.WalletAppState
import com.quavinia.digitalfactory.ares.commons.tools.nothing
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * isCollapsed, viewState and trackingInfo are state holders read inside invoke, so changes to any
 * of them recompose the header.
 */
class PivDetailsStickyHeader(private val pivDetailsState: PivDetailsState,
                             private val pivDetailsParent: PivDetailsParent,
                             private val isCollapsed: MutableState<Boolean>,
                             private val surfaceColor: Color,
                             private val onPartialExpand: () -> Unit,
                             private val scope: CoroutineScope,
                             private val hideSheet: suspend () -> Unit,
                             private val sender: AnalyticsStatSender?,
                             private val modifier: Modifier,
                             private val viewState: State<UiState<PivDetailsUi>>,
                             private val trackingInfo: MutableState<TrackingInfo>,
                             private val appState: WalletAppState,
                             private val context: Context){
    @Composable
    operator fun invoke(stickyHeaderScope: LazyItemScope) {
        var headerTitle = pivDetailsState.trainDetailsTitle
        // Prefer the title of the loaded details, if any
        when(viewState.value) {
            is UiState.Success, is UiState.NetworkRestored -> {
                // Both success-like states carry data, so each cast is tried in turn. If data is
                // null, the fallback title from pivDetailsState stays in place.
                val uiDaa = (viewState.value as? UiState.Success<PivDetailsUi>)?.data
                    ?: (viewState.value as? UiState.NetworkRestored<PivDetailsUi>)?.data
                uiDaa?.let {
                    headerTitle = it.pivUi.trainDetailsTitle
                }
            }
            else -> nothing
        }
        when(pivDetailsParent) {
            PivDetailsParent.WALLET -> {
                // While the sheet is collapsed, no header is drawn at all for this parent.
                if(!isCollapsed.value) {
                    CustomHeaderModal(
                        modifier = Modifier
                            .background(color = surfaceColor),
                        closeIcon = R.drawable.btn_cancel_white,
                        onDismiss = {
                            if(isCollapsed.value) {
                                // isCollapsed is read again at click time. If the sheet collapsed
                                // after this header was composed, dismissing only triggers a
                                // partial expand and skips hiding and tracking.
                                onPartialExpand()
                            } else {
                                // hideSheet suspends, so it runs in the supplied scope. The
                                // tracking call below runs right after launching and does not wait
                                // for the sheet to finish hiding.
                                scope.launch {
                                    hideSheet()
                                }
                                // No event is sent when sender is null. The transporter and
                                // old-station values are read from trackingInfo at click time, not
                                // at composition.
                                sender?.Events()?.closeDetailModalTracking(stationName = pivDetailsState.stationName,
                                    transporterName = trackingInfo.value.transporterName,
                                    oldStation = trackingInfo.value.oldStation,
                                    isDeparture = pivDetailsState.isDeparture)
                            }
                        },
                        titleColor = Color.White,
                        headerTitle = headerTitle,
                        backgroundColor =  if(pivDetailsState.isDeparture)
                            colorResource(R.color.button_depart_not_selected)
                        else colorResource(R.color.button_arrived_selected))
                }
            }
            PivDetailsParent.TDA -> {
                val focusRequester = remember { FocusRequester() }

                // remember keeps one FocusRequester across recompositions. Keying the effect on
                // Unit makes the focus request run once, when the header enters composition,
                // rather than on every recomposition.
                LaunchedEffect(key1 = Unit) {
                    focusRequester.requestFocus()
                }

                CenterAlignedTopAppBar(
                    title = {
                        TrainDetailsTitleText(headerTitle, focusRequester)
                    },
                    modifier = modifier.background(surfaceColor),
                    navigationIcon = {
                        BackIconButton(
                            appState = appState,
                            context = context
                        )
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = surfaceColor,
                        scrolledContainerColor = Color.White,
                        navigationIconContentColor = Color.White,
                        titleContentColor = Color.White,
                        actionIconContentColor = Color.White
                    ))
            }
        }
    }
}
