/*
 * A suspend callback that closes the search: it calls onDismiss and then drops keyboard focus,
 * ignoring the scope it is given.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.compose

import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope

internal class CustomHeaderSearchDismissAction(
    private val onDismiss: () -> Unit,
    private val focusManager: FocusManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onDismiss()
        // Focus is cleared after onDismiss runs. Passing true forces the clear even if the focused
        // element would otherwise keep focus.
        focusManager.clearFocus(true)
    }
}
