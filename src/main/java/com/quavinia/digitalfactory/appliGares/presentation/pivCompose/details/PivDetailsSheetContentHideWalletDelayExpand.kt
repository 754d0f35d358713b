package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

import kotlinx.coroutines.delay

suspend fun hideWalletDelayExpand(hideSheet: suspend () -> Unit, goToWallet: () -> Unit, onPartialExpand: () -> Unit) {
    // hideSheet is awaited, so goToWallet runs only after it returns.
    hideSheet()
    goToWallet()
    // Wait 100 ms before partially expanding the sheet again
    delay(100)
    onPartialExpand()
}
