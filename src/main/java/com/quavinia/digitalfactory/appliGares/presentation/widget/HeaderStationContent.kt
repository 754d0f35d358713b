/*
 * Renders the widget header inside the caller's Glance column: the station name in bold, then a
 * row with a departure or arrival label followed by the filter's category icon and a colored name
 * badge. The filter is optional. With a null filter, only the label appears in the row. Otherwise
 * the icon and the badge are each drawn on their own, depending on which of their fields are set.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.FontFamily
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine20
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine4
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingXs
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.FilterPiv

/**
 * The isDeparture flag chooses only the label text. filterPiv supplies the icon, name and badge
 * color.
 */
internal class HeaderStationContent(private val stationName : String,  private val isDeparture : Boolean, private val context : Context, private val filterPiv : FilterPiv?) {

    @Composable
    fun ColumnScope.Content() {

        Text(
            text = stationName,
            modifier = GlanceModifier,
            style = TextStyle(
                color = ColorProvider(Color.White),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
        )

        // The row centers the label, icon and badge vertically, so an icon 20 units tall lines up
        // with the 12sp text.
        Row(
            verticalAlignment = Alignment.Vertical.CenterVertically
        ) {
            val modDepArr=GlanceModifier.padding(end = spacingXs)
            // The trailing padding of spacingXs keeps the label apart from whatever follows it in
            // the row.
            Text(
                text = if (isDeparture) context.getString(R.string.ma_gare_widget_title_dep) else context.getString(R.string.ma_gare_widget_title_arr),
                modifier = modDepArr,
                style =
                    TextStyle(
                        color = ColorProvider(Color.White),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamily.SansSerif,
                    ),
            )

            // A spacer separates the icon from the name only when both are shown
            val isNominationDisplayed = filterPiv?.categoryIcon != null && !filterPiv.visualName.isNullOrEmpty()

            // FillBounds stretches the image to this square size whatever its own proportions are.
            val modTrainIcon = GlanceModifier.size(keyLine20)

            // The icon is drawn whenever categoryIcon is non-null, even when the filter has no
            // name.
            filterPiv?.categoryIcon?.let {
                Image(
                    provider = ImageProvider(it),
                    contentDescription = "",
                    modifier = modTrainIcon,
                    contentScale = ContentScale.FillBounds
                )
            }

            // This is a 1dp gap, placed only between an icon and a non-empty name.
            if (isNominationDisplayed) Spacer(modifier = GlanceModifier.width(1.dp))

            // The badge is drawn whenever visualName is non-null. An empty name still gets a
            // colored, padded, rounded box, while the spacer check above also requires the name to
            // be non-empty.
            filterPiv?.visualName?.let { nomination ->
                val modNomination = GlanceModifier.background(filterPiv.colorCode).padding(horizontal = spacingXs).cornerRadius(keyLine4)
                Row(
                    modifier = modNomination,
                    horizontalAlignment = Alignment.Horizontal.Start,
                    verticalAlignment = Alignment.Vertical.CenterVertically
                ) {
                    // defaultWeight lets the name take the badge's remaining width. It wraps to at
                    // most two lines.
                    Text(
                        text = nomination,
                        modifier = GlanceModifier.defaultWeight(),
                        style = TextStyle(
                            color = ColorProvider(Color.White),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Left
                        ),
                        maxLines = 2
                    )
                }
            }

        }
    }
}
