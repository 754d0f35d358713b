/*
 * Follows the same order as HideSheetAndPartialExpand but waits 100 ms between goToWallet and
 * onPartialExpand.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

import kotlinx.coroutines.delay

suspend fun HideSheetDelayedPartialExpand(hideSheet: suspend () -> Unit, goToWallet: () -> Unit, onPartialExpand: () -> Unit) {
    hideSheet()
    goToWallet()
    // If the coroutine is cancelled during this wait, onPartialExpand is never called.
    delay(timeMillis = 100)
    onPartialExpand()
}
