/*
 * Runs hideSheet to completion, then goToWallet, then calls onPartialExpand after a 100 ms delay.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

import kotlinx.coroutines.delay

internal suspend fun pivDetailsSheetHideExpand2(
    hideSheet: suspend () -> Unit,
    goToWallet: () -> Unit,
    onPartialExpand: () -> Unit
) {
    hideSheet()
    goToWallet()
    delay(100)
    onPartialExpand()
}
