/*
 * Renders the widget footer inside the caller's column as two stacked white 12sp medium texts: a
 * localized last-update label, then the refresh date string.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.glance.layout.ColumnScope
import androidx.glance.text.FontFamily
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.quavinia.digitalfactory.appliGares.R

internal class FooterLastUpdateContent(private val context : Context, private val lastRefreshingDate : String) {

    /**
     * As an extension on ColumnScope, this can only be called from a Glance Column, which stacks
     * the two texts vertically.
     */
    @Composable
    fun ColumnScope.Content() {

        Text(
            text = context.getString(R.string.text_widget_last_update),
            style =
                TextStyle(
                    color = ColorProvider(Color.White),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.SansSerif,
                ),
        )

        // The date string is shown exactly as passed, with no formatting here, and unlike the
        // label it sets no font family.
        Text(
            text = lastRefreshingDate,
            style =
                TextStyle(
                    color = ColorProvider(Color.White),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                ),
        )
    }
}
