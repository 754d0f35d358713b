/*
 * Suspends until the supplied hideSheet action completes and does nothing else.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

suspend fun HideSheetEffect(hideSheet: suspend () -> Unit) {
    hideSheet()
}
