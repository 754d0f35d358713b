/*
 * Draws a point of interest's secondary details as small rows, each with an icon and a label
 * tinted with the item's colour, plus a tiny bullet icon that can sit between them. Each row marks
 * itself as one cell of a single-row collection at the column the caller gives, so screen readers
 * can announce its position, and the label is read from accessText rather than its visible text.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.mediumLabel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.PoiDetailUiInfoSecondary

@Composable
fun InfoSpacer() {
    // The bullet is only decoration: its null description keeps screen readers from announcing it.
    Icon(
        modifier = Modifier.size(3.dp),
        painter = painterResource(id = R.drawable.ic_bullet),
        contentDescription = null,
        tint = blackCarbon
    )
}

@Composable
fun InfoSecondaryComponent(
    item: PoiDetailUiInfoSecondary,
    modifier: Modifier = Modifier,
    columnIndex: Int
) {
    // The caller's modifier comes first, so its own size or placement applies before the padding
    // and semantics added here.
    Row(
        modifier = modifier
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .semantics(mergeDescendants = false) {
                // rowIndex is fixed at 0, so every item reports the same row and only columnIndex
                // tells siblings apart; callers should pass each item's own position.
                collectionItemInfo = CollectionItemInfo(
                    rowIndex = 0,
                    rowSpan = 1,
                    columnIndex = columnIndex,
                    columnSpan = 1
                )
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no description, since the label's accessText already carries its meaning.
        Icon(
            modifier = Modifier.size(15.dp),
            painter = painterResource(id = item.icon),
            contentDescription = null,
            tint = colorResource(id = item.color)
        )
        Spacer(Modifier.width(6.dp))
        // The description is set on the text node itself, and mergeDescendants is false, so it is
        // not folded into the row.
        Text(
            modifier = Modifier.semantics(mergeDescendants = false) {
                contentDescription = item.accessText
            },
            text = item.text,
            color = colorResource(id = item.color),
            fontSize = 14.sp,
            style = mediumLabel
        )
    }
}
