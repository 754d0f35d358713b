/*
 * Same pattern as the 18-field holder, for the wider customHeaderSearch overload. This one
 * captures 25 values, including read-only, error and submit options and four Int flag words.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

// Forwards the captured arguments together with the composer and its flags.
class CustomHeaderSearchLambda4(
    val modifier: Modifier,
    val changed: Int,
    val color: Long,
    val enabled: Boolean,
    val text: String,
    val hint: String,
    val label: String,
    val isError: Boolean,
    val onSubmit: () -> Unit,
    val onClear: () -> Unit,
    val readOnly: Boolean,
    val onTextChanged: (String) -> Unit,
    val textColor: Long,
    val onLabelChanged: (String) -> Unit,
    val textState: MutableState<String>,
    val onDismiss: () -> Unit,
    val hideLeadingIcon: Boolean,
    val placeholder: String,
    val iconColor: Long,
    val contentColor: Long,
    val onValueChange: (String) -> Unit,
    val flags: Int,
    val changed1: Int,
    val changed2: Int,
    val changed3: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Forwards the 25 fields in declaration order, followed by composer and i, for 27 arguments in
     * total. Many fields share a type: there are four Long values, five Strings, four Booleans and
     * five Ints. Any reordering therefore still compiles but silently shifts values.
     */
    override fun invoke(composer: Composer, i: Int) {
        customHeaderSearch(modifier, changed, color, enabled, text, hint, label, isError, onSubmit, onClear, readOnly, onTextChanged, textColor, onLabelChanged, textState, onDismiss, hideLeadingIcon, placeholder, iconColor, contentColor, onValueChange, flags, changed1, changed2, changed3, composer, i)
    }
}
