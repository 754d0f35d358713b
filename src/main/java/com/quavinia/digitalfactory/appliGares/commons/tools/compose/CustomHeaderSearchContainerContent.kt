/*
 * Draws the rounded outline that sits behind the search field, using Material 3's outlined text
 * field container. The container never shows error styling, and its border stays 1 dp whether or
 * not the field has focus.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

internal class CustomHeaderSearchContainerContent(
    private val isEnabled: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val colors: TextFieldColors
) {
    @Composable
    fun Content() {
        // The container takes its focused and unfocused colors from interactionSource. A 64 dp
        // corner radius gives fully round ends on any container up to 128 dp tall.
        OutlinedTextFieldDefaults.Container(
            enabled = isEnabled,
            isError = false,
            interactionSource = interactionSource,
            colors = colors,
            shape = RoundedCornerShape(64.dp),
            focusedBorderThickness = 1.dp,
            unfocusedBorderThickness = 1.dp
        )
    }
}
