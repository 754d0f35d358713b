/*
 * Draws the bus icon from the ic_filter_bus drawable at 32 dp; as a RowScope extension it is only
 * callable within a Row's content.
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
fun RowScope.poiDetailBusIcon() {
    // The 32 dp size matches the other section icons in this package.
    Icon(
        painter = painterResource(id = R.drawable.ic_filter_bus),
        contentDescription = "",
        modifier = Modifier.size(32.dp),
    )
}
