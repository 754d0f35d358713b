/*
 * Renders a date string as one centered line of white, 12sp, medium-weight sans-serif text in a
 * Glance widget. Screen readers hear a label built from the accessibility_title resource, not the
 * raw date.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.semantics.contentDescription
import androidx.glance.semantics.semantics
import androidx.glance.text.FontFamily
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingXs

@Composable
fun PivWidgetDateRow(context: Context, date: String) {
    // Spans the full width with vertical spacingXs padding, so the single Text child is centered
    // both ways.
    Column(
        modifier = GlanceModifier
            .fillMaxWidth()
            .padding(vertical = spacingXs),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // ColorProvider(Color.White) gives one fixed colour, so the text stays white in both light
        // and dark themes.
        Text(
            text = date,
            modifier = GlanceModifier.semantics {
                // Passes date as the format argument to accessibility_title through the supplied
                // Context.
                this.contentDescription =
                    context.getString(
                        R.string.accessibility_title,
                        date
                    )
            },
            style = TextStyle(
                color = ColorProvider(Color.White),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.SansSerif,
            )
        )
    }
}
