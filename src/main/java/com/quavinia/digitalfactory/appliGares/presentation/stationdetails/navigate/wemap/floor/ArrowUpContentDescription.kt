/*
 * Supplies the semantics block for the floor selector's up arrow: while the arrow is enabled it
 * gets the localized up-button label, and once disabled its content description is set to an empty
 * string.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.floor

import android.content.Context
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.quavinia.digitalfactory.appliGares.R

private class ArrowUpContentDescription(
    private val isArrowUpDisabled: Boolean,
    private val context: Context
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription =
            if (!isArrowUpDisabled) context.getString(R.string.access_floor_btn_up) else ""
    }
}
