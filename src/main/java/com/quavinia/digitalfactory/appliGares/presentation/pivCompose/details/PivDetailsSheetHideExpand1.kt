/*
 * Suspends until hideSheet returns, calls goToWallet, waits 100 ms, then calls onPartialExpand.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

import kotlinx.coroutines.delay

internal suspend fun pivDetailsSheetHideExpand1(
    hideSheet: suspend () -> Unit,
    goToWallet: () -> Unit,
    onPartialExpand: () -> Unit
) {
    hideSheet()
    goToWallet()
    delay(100)
    onPartialExpand()
}
