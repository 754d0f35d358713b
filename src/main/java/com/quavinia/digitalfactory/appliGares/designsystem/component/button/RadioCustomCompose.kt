/*
 * Draws a selectable card row with a radio button, a title, a subtitle of at most two lines and a
 * round icon on the right. The component stores no selection itself. The caller passes isSelected
 * and receives onSelectionChange, so a group of these cards stays consistent only if the caller
 * updates which one is selected. RadioCustomComposeWithObject unpacks a RadioCustomDataUI and
 * forwards its text and icon to RadioCustomCompose, which does all the drawing.
 */
package com.quavinia.digitalfactory.appliGares.designsystem.component.button

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackColor
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blue_700
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine8
import com.quavinia.digitalfactory.appliGares.designsystem.theme.mediumLabelSemiBold
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.designsystem.theme.typography
import com.quavinia.digitalfactory.appliGares.designsystem.theme.white

/**
 * The idx field is never read, so the star projection lets data with any index type be passed.
 */
@Composable
internal fun RadioCustomComposeWithObject(
    modifier: Modifier = Modifier,
    dataUI: RadioCustomDataUI<*>,
    isSelected: Boolean,
    onSelectionChange: () -> Unit,
) {
    RadioCustomCompose(
        modifier,
        dataUI.title,
        dataUI.subTitle,
        dataUI.iconId,
        isSelected,
        onSelectionChange,
    )
}

@Composable
internal fun RadioCustomCompose(
    modifier: Modifier = Modifier,
    title: String,
    subTitle: String,
    iconId: Int,
    isSelected: Boolean,
    onSelectionChange: () -> Unit,
) {
    // Modifier order matters here. Clipping before the border and background keeps both inside the
    // rounded shape, and placing clickable before padding makes the padded area tappable too. The
    // border widens from 1 dp to 2 dp when the card is selected.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(keyLine8))
                .border(
                    width = if (isSelected) 2.dp else 1.dp,
                    color = blue_700,
                    shape = RoundedCornerShape(keyLine8),
                ).heightIn(min = 86.dp)
                .background(Color.White)
                .clickable(onClick = { onSelectionChange() })
                .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both this button and the whole row call onSelectionChange, even when the card is already
        // selected, so the caller decides what a repeated tap does. The four colors fill the
        // selected, unselected and both disabled slots, so every state uses blue_700.
        RadioButton(
            selected = isSelected,
            onClick = { onSelectionChange() },
            modifier = Modifier.size(24.dp),
            enabled = true,
            colors =
                RadioButtonColors(
                    blue_700,
                    blue_700,
                    blue_700,
                    blue_700,
                ),
        )
        // Weight 1 gives the text all the width left after the 24 dp radio button, the 35 dp icon
        // and the 10 dp gaps, which keeps the icon at the right edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(spacingSm),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                color = blackColor,
                style = typography.bodyMedium,
            )
            // Only the subtitle is capped, at two lines ending in an ellipsis, while the title
            // wraps without a limit.
            Text(
                text = subTitle,
                color = blackColor,
                style = mediumLabelSemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
        // The white 3 dp ring is drawn around the circle-clipped 35 dp image.
        Image(
            painter = painterResource(id = iconId),
            modifier =
                Modifier
                    .size(35.dp)
                    .clip(CircleShape)
                    .border(width = 3.dp, color = white, shape = CircleShape),
            contentDescription = "",
        )
    }
}

/**
 * Previews the unselected state with a bundled drawable.
 */
@Preview
@Composable
fun RadioCustomComposePreview() {
    RadioCustomCompose(
        title = "StreetNav",
        subTitle = "Se d\u00e9placer facilement quelle que soit votre mobilit\u00e9",
        iconId = R.drawable.streetnav_logo,
        isSelected = false,
        onSelectionChange = {},
    )
}
