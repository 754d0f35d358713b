/*
 * Draws the emplacement icon at 32 dp; as a RowScope extension it can only be called inside a
 * Row's content.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.R

@Composable
fun RowScope.emplacementSectionIcon() {
    // Uses the same 32 dp size as the other section icons in this package.
    Icon(
        painter = painterResource(id = R.drawable.ic_emplacement),
        contentDescription = "",
        modifier = Modifier.size(32.dp),
    )
}
