/*
 * Runs three steps in order: waits for hideSheet to finish, then calls goToWallet, then
 * onPartialExpand.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

suspend fun HideSheetAndPartialExpand(hideSheet: suspend () -> Unit, goToWallet: () -> Unit, onPartialExpand: () -> Unit) {
    hideSheet()
    goToWallet()
    onPartialExpand()
}
