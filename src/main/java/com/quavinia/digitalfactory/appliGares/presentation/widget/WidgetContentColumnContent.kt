/*
 * Renders the widget state that has no train list: a header above a centred block with an optional
 * icon and a message. invoke draws into the caller's ColumnScope, first HeaderWidget and then a
 * weighted column holding the icon, a gap and the text. isLoading changes only what screen readers
 * announce, not what is drawn.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.semantics.semantics
import androidx.glance.semantics.contentDescription
import androidx.glance.text.FontFamily
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine20
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine60
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingMd

/**
 * icon is a drawable resource id and may be null; message is both the visible text and, when not
 * loading, the spoken description.
 */
internal class WidgetContentColumnContent(
    val widgetId: Int,
    val isDeparture: Boolean,
    val stationName: String,
    val context: Context,
    val icon: Int?,
    val isLoading: Boolean,
    val message: String,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        with(columnScope) {
            // Unlike the list layout, this call passes no filterPiv.
            HeaderWidget(
                widgetId = widgetId,
                isDeparture = isDeparture,
                stationName = stationName,
                context = context
            )
            // defaultWeight fills the height under the header, and both alignments centre the icon
            // and text within it.
            Column(
                modifier = GlanceModifier.padding(horizontal = keyLine20).defaultWeight().fillMaxWidth(),
                verticalAlignment = Alignment.Vertical.CenterVertically,
                horizontalAlignment = Alignment.Horizontal.CenterHorizontally
            ) {
                // The icon and the gap below it are added only for a non-null id, so a null icon
                // leaves the text centred on its own.
                icon?.let {
                    // The empty content description marks the image as decorative, leaving the
                    // text to carry the meaning. The tint paints any drawable white.
                    Image(
                        provider = ImageProvider(it),
                        contentDescription = "",
                        modifier = GlanceModifier.size(keyLine60),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(
                            ColorProvider(R.color.white)
                        )
                    )
                    Spacer(modifier = GlanceModifier.fillMaxWidth().height(spacingMd))
                }

                // White 16sp text stays readable on the widget background, and TextAlign.Center
                // keeps wrapped lines centred.
                Text(
                    text = message,
                    modifier = GlanceModifier
                        .semantics {
                            // While loading, accessibility services announce the
                            // refresh-in-progress string instead of the visible message.
                            contentDescription =
                                if (isLoading) context.getString(R.string.refresh_widget_in_progress) else message
                        },
                    style = TextStyle(
                        color = ColorProvider(Color.White),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        fontFamily = FontFamily.SansSerif
                    )
                )
            }
        }
    }
}
