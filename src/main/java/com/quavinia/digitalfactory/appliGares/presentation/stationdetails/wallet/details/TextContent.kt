/*
 * Lays out one wallet section as a column of one or two texts in blackCarbon: the title in
 * titleMedium, the body in bodySmall, each cut with an ellipsis when it overflows.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.ContentSectionUi

/**
 * Title of a wallet details section (at most two lines), then its text when it has one. The
 * section is read out through the description the caller sets on modifier.
 */
@Composable
fun TextContent(
    item: ContentSectionUi,
    modifier: Modifier,
    textModifier: Modifier = Modifier,
) {
    // modifier goes only on the Column, while textModifier is applied to each Text separately, so
    // any padding or size in it counts once per line.
    Column(modifier = modifier) {
        Text(
            text = item.displayTitle,
            color = colorResource(R.color.blackCarbon),
            style = MaterialTheme.typography.titleMedium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            modifier = textModifier.semantics { contentDescription = "" }
        )
        // An empty text adds no second row. A section whose text is "" shows only its title, and
        // one with any other text shows both.
        if (item.text.isNotEmpty()) {
            Text(
                text = item.text,
                color = colorResource(R.color.blackCarbon),
                style = MaterialTheme.typography.bodySmall,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                modifier = textModifier.semantics { contentDescription = "" }
            )
        }
    }
}
