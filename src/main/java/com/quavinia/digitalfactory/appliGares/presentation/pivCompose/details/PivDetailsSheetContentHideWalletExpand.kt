/*
 * Awaits hideSheet, then calls goToWallet and onPartialExpand in that order.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

suspend fun hideWalletExpand(hideSheet: suspend () -> Unit, goToWallet: () -> Unit, onPartialExpand: () -> Unit) {
    hideSheet()
    goToWallet()
    onPartialExpand()
}
