/*
 * Binds seven values to sheetContentAction9 behind a no-argument callback.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import kotlinx.coroutines.CoroutineScope

/**
 * Holds no Context and no state holder. cameraPermissionResultBuilder and snackBarsProvider are
 * both () -> Unit and are told apart only by name.
 */
class PivDetailsSheetContentLambda9(
    private val analyticsStatSender: AnalyticsStatSender,
    private val pivDetailsState: PivDetailsState,
    private val isStationLive: Boolean,
    private val coroutineScope: CoroutineScope,
    private val afterFirstAppearance: (Boolean) -> Unit,
    private val cameraPermissionResultBuilder: () -> Unit,
    private val snackBarsProvider: () -> Unit,
) : Function0<kotlin.Unit> {
    /**
     * Each call forwards the same captured values, so repeated invocations pass identical
     * arguments.
     */
    override fun invoke() = sheetContentAction9(
        analyticsStatSender = analyticsStatSender,
        pivDetailsState = pivDetailsState,
        isStationLive = isStationLive,
        coroutineScope = coroutineScope,
        afterFirstAppearance = afterFirstAppearance,
        cameraPermissionResultBuilder = cameraPermissionResultBuilder,
        snackBarsProvider = snackBarsProvider,
    )
}
