/*
 * Holds every argument of one customHeaderSearch call and replays that call whenever it is invoked
 * with a Composer and an Int.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager

// Forwards the captured arguments together with the composer and its flags.
class CustomHeaderSearchLambda11(
    val color: Long,
    val enabled: Boolean,
    val text: String,
    val hint: String,
    val showIcon: Boolean,
    val label: String,
    val onTextChange: (String) -> Unit,
    val onDismiss: () -> Unit,
    val textColor: Long,
    val onValueChange: (String) -> Unit,
    val textState: MutableState<String>,
    val modifier: Modifier,
    val iconColor: Long,
    val onClear: () -> Unit,
    val focusManager: FocusManager,
    val flags: Int,
    val changed: Int,
    val changed1: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Passes the 18 stored values in field order, followed by composer and i, for 20 arguments in
     * total. The call is positional, so reordering fields of the same type, such as the Long
     * colors or the String fields, would still compile but send values to the wrong parameters.
     */
    override fun invoke(composer: Composer, i: Int) {
        customHeaderSearch(color, enabled, text, hint, showIcon, label, onTextChange, onDismiss, textColor, onValueChange, textState, modifier, iconColor, onClear, focusManager, flags, changed, changed1, composer, i)
    }
}
