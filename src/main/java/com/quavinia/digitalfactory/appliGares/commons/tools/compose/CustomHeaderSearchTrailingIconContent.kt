/*
 * Shows a clear button while the search text has visible content, and wires its click to reset the
 * text.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

internal class CustomHeaderSearchTrailingIconContent(
    private val textColor: Color,
    private val textState: MutableState<String>,
    private val onClear: () -> Unit,
    private val onValueChange: (String) -> Unit
) {
    @Composable
    fun Content() {
        // The check uses isNotBlank, so whitespace-only text such as "  " hides the clear button.
        if (textState.value.isNotBlank()) {
            // Keyed on all three captured values, so a new click lambda is built whenever any one
            // of them changes.
            val onClick = remember(textState, onClear, onValueChange) {
                {
                    // The state is reset first, so the onValueChange call below receives the empty
                    // string.
                    textState.value = ""
                    onClear()
                    onValueChange(textState.value)
                }
            }
            TrailingIconView(textColor = textColor, onclick = onClick)
        }
    }
}
