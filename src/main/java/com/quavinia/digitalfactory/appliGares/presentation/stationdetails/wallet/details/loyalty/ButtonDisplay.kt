/*
 * Draws one content section as a full-width button, and tapping it passes the section's targetUrl
 * to the caller's onItemClicked. The section's presentation supplies the background colour, the
 * text colour and an optional leading icon. When these are absent, a theme colour and a
 * contrast-based black or white are used instead. The label always shows the section text.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.loyalty

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.ContentSectionUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.info.IconItem

@Composable
internal fun ButtonItem(
    item: ContentSectionUi,
    onItemClicked: (url: String) -> Unit,
    modifier: Modifier = Modifier
) {
    // When presentation or its colour is null, the colorSecondary resource is used instead; a
    // missing text colour falls back to black or white, whichever contrasts with the background.
    val backgroundColor = item.presentation?.defaultBgColor ?: colorResource(R.color.colorSecondary)
    // Luminance runs from 0 to 1: a pure yellow background scores about 0.93, above 0.5, so black
    // text is picked, while navy scores about 0.02 and gets white.
    val textColor = item.presentation?.txtColor
        ?: if (backgroundColor.luminance() > 0.5f) Color.Black else Color.White
    // Only the container colour is overridden here; the label colour is applied directly on the
    // Text below rather than through the button's content colour.
    val colors = ButtonDefaults.buttonColors(
        containerColor = backgroundColor
    )
    // Padding comes before height in the modifier chain, so the 16 dp gap sits above a button that
    // stays 48 dp tall instead of shrinking it.
    Button(
        modifier = modifier
            .padding(top = 16.dp)
            .height(48.dp)
            .fillMaxWidth(),
        onClick = { onItemClicked(item.targetUrl) },
        colors = colors
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The icon and its 6 dp spacer appear together only when an icon URL exists; otherwise
            // the label starts at the row's start edge.
            item.presentation?.iconUrl?.let {
                IconItem(
                    it,
                    Modifier
                        .align(alignment = Alignment.CenterVertically)
                        .size(18.dp)
                )
                Spacer(
                    modifier = Modifier.width(6.dp),
                )
            }
            Text(
                modifier = Modifier
                    .semantics {
                        // The spoken description repeats the visible text, so screen readers
                        // announce the same label that is shown.
                        contentDescription = item.text
                    }
                    .align(alignment = Alignment.CenterVertically),
                text = item.text,
                style = MaterialTheme.typography.titleMedium,
                color = textColor
            )
        }
    }
}
