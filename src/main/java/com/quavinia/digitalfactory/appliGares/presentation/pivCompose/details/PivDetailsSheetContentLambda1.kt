/*
 * Packs the eighteen values that sheetContentAction1 needs into one object that can be called with
 * no arguments, so it can be passed anywhere a () -> Unit is expected. Building an instance only
 * stores the values and runs nothing. Every invoke call makes sheetContentAction1 run with the
 * same stored references.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.viewModel.AbstractPivDetailsViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * displayModalWet, lastMaxHeight and sheetState are held as MutableState, and pivsState as State.
 * The action gets the holders themselves, so it can see values set after construction.
 * isStationLive, however, is a plain Boolean fixed at construction, and changing it needs a new
 * instance.
 */
class PivDetailsSheetContentLambda1(
    private val analyticsStatSender: AnalyticsStatSender,
    private val pivDetailsState: PivDetailsState,
    private val displayModalWet: MutableState<Boolean>,
    private val anchors: (Map<Float, SheetValue>) -> Unit,
    private val sheetContentPaddingValue: MutableState<PaddingValues?>,
    private val context: Context,
    private val model: AbstractPivDetailsViewModel,
    private val currentRotation: MutableState<Float>,
    private val onAirportClickFromPivWbs: (Context, Airport) -> Unit,
    private val isStationLive: Boolean,
    private val coroutineScope: CoroutineScope,
    private val afterFirstAppearance: (Boolean) -> Unit,
    private val lastMaxHeight: MutableState<Int?>,
    private val sheetState: MutableState<SheetValue?>,
    private val pivsState: State<PivsState?>,
    private val retryPiv: (Station) -> Unit,
    private val instantHideSheet: () -> Unit,
    private val hideSheet: () -> Unit,
) : Function0<kotlin.Unit> {
    /**
     * Each argument is passed by name. This keeps the two () -> Unit callbacks, instantHideSheet
     * and hideSheet, on their matching parameters even if sheetContentAction1 reorders its
     * parameters.
     */
    override fun invoke() = sheetContentAction1(

        analyticsStatSender = analyticsStatSender,
        pivDetailsState = pivDetailsState,
        displayModalWet = displayModalWet,
        anchors = anchors,
        sheetContentPaddingValue = sheetContentPaddingValue,
        context = context,
        model = model,
        currentRotation = currentRotation,
        onAirportClickFromPivWbs = onAirportClickFromPivWbs,
        isStationLive = isStationLive,
        coroutineScope = coroutineScope,
        afterFirstAppearance = afterFirstAppearance,
        lastMaxHeight = lastMaxHeight,
        sheetState = sheetState,
        pivsState = pivsState,
        retryPiv = retryPiv,
        instantHideSheet = instantHideSheet,
        hideSheet = hideSheet,
    )
}
