/*
 * Holds ten values and passes them to sheetContentAction8 each time this () -> Unit is invoked;
 * nothing runs at construction.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

import android.content.Context
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.WalletAppState
import kotlinx.coroutines.CoroutineScope

/**
 * The two snack-bar providers have the same () -> Unit type, so only their names keep them apart.
 * isStationLive is captured as a fixed Boolean.
 */
class PivDetailsSheetContentLambda8(
    private val analyticsStatSender: AnalyticsStatSender,
    private val pivDetailsState: PivDetailsState,
    private val context: Context,
    private val walletAppState: WalletAppState,
    private val newInstanceNavigateTo: (Context, String) -> Unit,
    private val isStationLive: Boolean,
    private val coroutineScope: CoroutineScope,
    private val afterFirstAppearance: (Boolean) -> Unit,
    private val failedToOpenInWalletAppSnackBarProvider: () -> Unit,
    private val failedToOpenAppSnackBarProvider: () -> Unit,
) : Function0<kotlin.Unit> {
    /**
     * Named arguments bind failedToOpenInWalletAppSnackBarProvider and
     * failedToOpenAppSnackBarProvider to their matching parameters whatever the declaration order.
     */
    override fun invoke() = sheetContentAction8(
        analyticsStatSender = analyticsStatSender,
        pivDetailsState = pivDetailsState,
        context = context,
        walletAppState = walletAppState,
        newInstanceNavigateTo = newInstanceNavigateTo,
        isStationLive = isStationLive,
        coroutineScope = coroutineScope,
        afterFirstAppearance = afterFirstAppearance,
        failedToOpenInWalletAppSnackBarProvider = failedToOpenInWalletAppSnackBarProvider,
        failedToOpenAppSnackBarProvider = failedToOpenAppSnackBarProvider,
    )
}
