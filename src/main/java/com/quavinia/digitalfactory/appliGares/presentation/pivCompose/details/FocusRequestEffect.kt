/*
 * Requests focus for whichever node the given FocusRequester is attached to, from a coroutine.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

import androidx.compose.ui.focus.FocusRequester

suspend fun FocusRequestEffect(
    focusRequester: FocusRequester
) {
    focusRequester.requestFocus()
}
