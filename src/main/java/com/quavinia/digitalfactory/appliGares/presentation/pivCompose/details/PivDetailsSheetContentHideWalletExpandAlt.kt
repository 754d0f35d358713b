/*
 * Runs the awaited receiver lambda, then goToWallet and onPartialExpand; JvmName keeps its JVM
 * signature apart from hideWalletExpand.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

@JvmName("hideWalletExpandAlt")
suspend fun (suspend () -> Unit).hideWalletExpand(goToWallet: () -> Unit, onPartialExpand: () -> Unit){
    this()
    goToWallet()
    onPartialExpand()
}
