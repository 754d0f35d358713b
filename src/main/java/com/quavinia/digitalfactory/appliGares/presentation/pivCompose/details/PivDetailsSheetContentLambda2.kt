/*
 * Captures nineteen values for sheetContentAction2 behind a (Composer, Int) -> Unit. Whoever
 * invokes it supplies the Composer and the changed Int, and the captured values are added on each
 * call.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

import android.content.Context
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.viewModel.AbstractPivDetailsViewModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.WalletAppState

/**
 * Here sheetState is a callback taking SheetValue?, not a MutableState, and pivsState is a
 * MutableState rather than a read-only State. borderTop, borderBottom and cornerRadius are plain
 * Ints, fixed for the life of the instance. Changing any of them needs a new instance.
 */
class PivDetailsSheetContentLambda2(
    private val startAirportChooser: (Context, Station) -> Unit,
    private val newInstanceNavigateTo: (Context, String, String?) -> Unit,
    private val onAirportClickFromPivWbs: () -> Unit,
    private val afterFirstAppearance: (Boolean) -> Unit,
    private val retryTrain: () -> Unit,
    private val pivDetailsState: PivDetailsState,
    private val modifier: Modifier,
    private val pivsState: MutableState<PivsState?>,
    private val isStationLive: Boolean,
    private val analyticsStatSender: AnalyticsStatSender,
    private val retryPiv: (Station) -> Unit,
    private val onItemAction: (Context, String) -> Unit,
    private val sheetState: (SheetValue?) -> Unit,
    private val model: AbstractPivDetailsViewModel,
    private val pivDetailsParent: PivDetailsParent,
    private val walletAppState: WalletAppState,
    private val borderTop: Int,
    private val borderBottom: Int,
    private val cornerRadius: Int,
) : Function2<Composer, Int, kotlin.Unit> {
    /**
     * composer and changed are the only per-call values. They are passed through untouched as the
     * last two positional arguments, after every named captured value.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) = sheetContentAction2(
        startAirportChooser = startAirportChooser,
        newInstanceNavigateTo = newInstanceNavigateTo,
        onAirportClickFromPivWbs = onAirportClickFromPivWbs,
        afterFirstAppearance = afterFirstAppearance,
        retryTrain = retryTrain,
        pivDetailsState = pivDetailsState,
        modifier = modifier,
        pivsState = pivsState,
        isStationLive = isStationLive,
        analyticsStatSender = analyticsStatSender,
        retryPiv = retryPiv,
        onItemAction = onItemAction,
        sheetState = sheetState,
        model = model,
        pivDetailsParent = pivDetailsParent,
        walletAppState = walletAppState,
        borderTop = borderTop,
        borderBottom = borderBottom,
        cornerRadius = cornerRadius,

        composer,
        changed
        )
}
