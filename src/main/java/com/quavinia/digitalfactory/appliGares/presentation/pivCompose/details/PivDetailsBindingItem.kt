/*
 * Shows the view-binding details layout inside a lazy list item and turns the current UiState into
 * shared Compose flags for loading, empty state and the tracked-train button. The update block of
 * AndroidViewBinding reads viewState and writes those MutableState flags, which belong to the
 * caller that passed them in. When data is available, it passes the binding, the sheet and
 * collapse flags and three analytics callbacks to handleSuccess. Each callback sends
 * pivDetailsState.stationName, the flag and the two names to the optional sender, with null names
 * sent as empty strings.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.databinding.FragmentDetailsPivBinding
import com.quavinia.digitalfactory.ares.commons.tools.nothing

/**
 * Holds no state of its own: every flag is a MutableState supplied by the caller, so writes made
 * here are seen wherever those same instances are read.
 */
class PivDetailsBindingItem(
    private val viewState: State<UiState<PivDetailsUi>>,
    private val pivDetailsState: PivDetailsState,
    private val isCollapsed: MutableState<Boolean>,
    private val context: Context,
    private val sender: AnalyticsStatSender?,
    private val showLoading: MutableState<Boolean>,
    private val showEmptyState: MutableState<Boolean>,
    private val showTrackedTrainButton: MutableState<Boolean>,
    private val showSheet: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Box {
            // AndroidViewBinding inflates FragmentDetailsPivBinding once and runs this block again
            // on recompositions, so the flags follow each new viewState value.
            AndroidViewBinding(FragmentDetailsPivBinding::inflate) {
                // Named alias for the receiver, used both as the binding and, through root, as the
                // view given to handleSuccess.
                val binding = this
                when (viewState.value) {
                    is UiState.Error -> {
                        showLoading.value = false
                        showEmptyState.value = true
                    }

                    // Unlike a generic Error, a network error also hides the tracked-train button.
                    UiState.ErrorNetwork -> {
                        showLoading.value = false
                        showTrackedTrainButton.value = false
                        showEmptyState.value = true
                    }

                    // The initial state leaves every flag at its current value.
                    UiState.InitialState -> Unit

                    UiState.Loading -> {
                        showLoading.value = true
                        showEmptyState.value = false
                    }

                    is UiState.NetworkRestored, is UiState.Success -> {
                        // Both success-like states carry data, and the two safe casts pick
                        // whichever one is current. For NetworkRestored the first cast yields
                        // null, so the elvis falls through to the second cast.
                        val pivData =
                            (viewState.value as? UiState.Success)?.data
                                ?: (viewState.value as? UiState.NetworkRestored)?.data
                        // With null data nothing is written, so loading and empty flags keep their
                        // previous values.
                        pivData?.let {
                            showLoading.value = false
                            showEmptyState.value = false
                            // Because of the safe calls on sender, the tracking lambdas do nothing
                            // when no sender was given.
                            handleSuccess(
                                view = binding.root,
                                isCollapsed = isCollapsed,
                                pivDetailsUi = it,
                                binding = binding,
                                showSheet = showSheet,
                                context = context,
                                isDeparture = pivDetailsState.isDeparture,
                                sendInfoConjTracking = { flag, transporterName, oldStation ->
                                    sender?.Events()?.sendInfoConjClickAction(
                                        pivDetailsState.stationName,
                                        flag,
                                        transporterName.orEmpty(),
                                        oldStation.orEmpty()
                                    )
                                },
                                sendInfoConjTrackingPageDisplay = { flag, transporterName, oldStation ->
                                    sender?.Events()?.sendInfoConjPageDisplay(
                                        pivDetailsState.stationName,
                                        flag,
                                        transporterName.orEmpty(),
                                        oldStation.orEmpty()
                                    )
                                },
                                closeInfoConjTrackingPageTracking = { flag, transporterName, oldStation ->
                                    sender?.Events()?.closeInfoConjTrackingPageTracking(
                                        pivDetailsState.stationName,
                                        flag,
                                        transporterName.orEmpty(),
                                        oldStation.orEmpty()
                                    )
                                }
                            )
                        }
                    }

                    else -> nothing
                }
            }
        }
    }
}
