/*
 * Chooses whether to draw the leading search icon from a flag and the current text.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

internal class CustomHeaderSearchLeadingIconContent(
    private val shouldHideLeadingIcon: Boolean,
    private val leftSearchIconColor: Color,
    private val textState: MutableState<String>
) {
    @Composable
    fun Content() {
        // The icon shows only when the flag is true and the text is empty. For example, a true
        // flag with text "a" draws nothing. Reading textState.value here recomposes this content
        // whenever the text changes.
        if (shouldHideLeadingIcon && textState.value.isEmpty()) {
            LeadingIconView(color = leftSearchIconColor)
        }
    }
}
