/*
 * Binds twenty-one values to sheetContentAction10 and exposes them as a (LazyListScope) -> Unit,
 * the same function type that lazy list builders such as LazyColumn take for their content. The
 * LazyListScope is the only input that changes per call. Everything else is captured at
 * construction and passed again, unchanged, on every invocation.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.WalletAppState
import kotlinx.coroutines.CoroutineScope

/**
 * lastMaxHeight is a plain Long here, not the MutableState<Int?> that
 * PivDetailsSheetContentLambda1 holds. A height measured after construction therefore only reaches
 * this action if the instance is rebuilt. The three binding holders are nullable MutableState
 * values and hold null until something sets them.
 */
class PivDetailsSheetContentLambda10(
    private val pivDetailsState: PivDetailsState,
    private val pivDetailsParent: PivDetailsParent,
    private val currentRotation: MutableState<Float>,
    private val lastMaxHeight: Long,
    private val onAirportClickFromPivWbs: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val afterFirstAppearance: (Boolean) -> Unit,
    private val analyticsStatSender: AnalyticsStatSender,
    private val modifier: Modifier,
    private val pivsState: State<PivsState?>,
    private val pdfError: MutableState<String?>,
    private val walletAppState: WalletAppState,
    private val context: Context,
    private val sheetContentPaddingValue: MutableState<PaddingValues?>,
    private val displayModalWet: MutableState<Boolean>,
    private val sheetState: MutableState<SheetValue?>,
    private val templateErrorBinding: MutableState<LayoutGenericErrorPivBinding?>,
    private val templateOpenBinding: MutableState<LayoutOpenLinkBinding?>,
    private val websiteBinding: MutableState<LayoutWebsiteBinding?>,
    private val newInstanceNavigateTo: (Context, String) -> Unit,
    private val startAirportChooser: (Context, Station, String) -> Unit,
) : Function1<LazyListScope, kotlin.Unit> {
    /**
     * The LazyListScope given by the list builder is forwarded as the final positional argument,
     * after all the named captured values.
     */
    override fun invoke(
        lazyListScope: LazyListScope,
    ) = sheetContentAction10(
        pivDetailsState = pivDetailsState,
        pivDetailsParent = pivDetailsParent,
        currentRotation = currentRotation,
        lastMaxHeight = lastMaxHeight,
        onAirportClickFromPivWbs = onAirportClickFromPivWbs,
        coroutineScope = coroutineScope,
        afterFirstAppearance = afterFirstAppearance,
        analyticsStatSender = analyticsStatSender,
        modifier = modifier,
        pivsState = pivsState,
        pdfError = pdfError,
        walletAppState = walletAppState,
        context = context,
        sheetContentPaddingValue = sheetContentPaddingValue,
        displayModalWet = displayModalWet,
        sheetState = sheetState,
        templateErrorBinding = templateErrorBinding,
        templateOpenBinding = templateOpenBinding,
        websiteBinding = websiteBinding,
        newInstanceNavigateTo = newInstanceNavigateTo,
        startAirportChooser = startAirportChooser,

        lazyListScope
        )
}
