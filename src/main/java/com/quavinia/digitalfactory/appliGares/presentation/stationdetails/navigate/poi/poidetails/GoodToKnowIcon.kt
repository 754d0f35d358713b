/*
 * Draws the good-to-know icon from the emoji_objects drawable; as a RowScope extension it is only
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
fun RowScope.goodToKnowIcon() {
    // Uses the same 32 dp size as the other section icons in this package.
    Icon(
        painter = painterResource(id = R.drawable.emoji_objects),
        contentDescription = "",
        modifier = Modifier.size(32.dp),
    )
}
