/*
 * Draws one content section as a rounded card row holding a 50 dp icon and the section text, with
 * colours from the section's optional presentation and fallbacks when it is null. Screen readers
 * hear the title and the text together, but only the text is drawn.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.loyalty

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.ContentSectionUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.info.IconItem

@Composable
fun TextItem(
    ui: ContentSectionUi,
    modifier: Modifier = Modifier,
) {

    // Clip and border share this one shape, so the fill and the 1 dp outline follow the same 8 dp
    // corners.
    val shapeCard = RoundedCornerShape(8.dp)

    // The bottom padding comes before clip and background, so the 16 dp gap under each card stays
    // unpainted.
    Row(
        modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
            .wrapContentHeight()
            .clip(shapeCard)
            .background(
                ui.presentation?.defaultBgColor ?: Color.Transparent,
            )
            .border(
                1.dp,
                ui.presentation?.borderColor
                    ?: colorResource(id = R.color.transparent),
                shapeCard,
            )
            .semantics {
                // For example, "Points" and "120" are read as "Points , 120".
                contentDescription =
                    ui.displayTitle + " , " + ui.text
            }
    ) {
        // An empty Spacer with only start padding takes up 16 dp of width, which sets the icon in
        // from the card edge.
        Spacer(modifier = Modifier.padding(start = 16.dp))
        // A null icon URL is passed on as an empty string.
        IconItem(
            ui.presentation?.iconUrl ?: "",
            Modifier.align(Alignment.CenterVertically).size(50.dp)
        )
        Column(
            modifier = Modifier.align(Alignment.CenterVertically)
        ) {
            // The 12 dp start padding is the gap after the icon.
            Text(
                text = ui.text,
                modifier = Modifier.padding(start = 12.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
                color = ui.presentation?.txtColor ?: colorResource(id = R.color.blackCarbon),
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}
