/*
 * Draws a tab title as Text in the theme's titleMedium style, colored blackCarbon. The ColumnScope
 * receiver means it can only be called inside a Column.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon

@Composable
internal fun ColumnScope.StationListViewTabTitle(tabTitle: String) {
    Text(
        text = tabTitle,
        color = blackCarbon,
        style = MaterialTheme.typography.titleMedium,
    )
}
