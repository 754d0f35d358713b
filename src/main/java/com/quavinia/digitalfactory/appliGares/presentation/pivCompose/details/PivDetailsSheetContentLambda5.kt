/*
 * Wraps thirteen captured values as a no-argument callback, which runs sheetContentAction5 with
 * them each time it is invoked.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

import android.content.Context
import androidx.compose.runtime.MutableState
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import kotlinx.coroutines.CoroutineScope

/**
 * boardFlightUrl, flightId and flightNrAirline are nullable MutableState holders, so the action
 * can see values set after construction. departureTimestamp is a (Long) -> Unit callback, not a
 * stored number.
 */
class PivDetailsSheetContentLambda5(
    private val analyticsStatSender: AnalyticsStatSender,
    private val pivDetailsState: PivDetailsState,
    private val boardFlightUrl: MutableState<String?>,
    private val context: Context,
    private val newInstanceNavigateTo: (Context, String) -> Unit,
    private val isStationLive: Boolean,
    private val coroutineScope: CoroutineScope,
    private val afterFirstAppearance: (Boolean) -> Unit,
    private val flightId: MutableState<String?>,
    private val flightNrAirline: MutableState<String?>,
    private val departureTimestamp: (Long) -> Unit,
    private val snackBarsProvider: () -> Unit,
    private val closeAirlinesBottomSheet: () -> Unit,
) : Function0<kotlin.Unit> {
    /**
     * Named arguments keep the three MutableState<String?> holders from being swapped if
     * sheetContentAction5 changes its parameter order.
     */
    override fun invoke() = sheetContentAction5(
        analyticsStatSender = analyticsStatSender,
        pivDetailsState = pivDetailsState,
        boardFlightUrl = boardFlightUrl,
        context = context,
        newInstanceNavigateTo = newInstanceNavigateTo,
        isStationLive = isStationLive,
        coroutineScope = coroutineScope,
        afterFirstAppearance = afterFirstAppearance,
        flightId = flightId,
        flightNrAirline = flightNrAirline,
        departureTimestamp = departureTimestamp,
        snackBarsProvider = snackBarsProvider,
        closeAirlinesBottomSheet = closeAirlinesBottomSheet,
        )
}
