/*
 * Two toggle-style Compose buttons whose look depends only on the isSelected flag the caller
 * passes in. They keep no state of their own, so the caller must hold the selection and change it
 * inside onItemClick for the button to redraw in its other state. StateButtonTextOnly shows a
 * single label, while StateButtonLine shows a line badge drawn by LineText. Both are 40 dp high
 * and use carbon_050 as the unselected container. The previews render selected examples of each.
 */
package com.quavinia.digitalfactory.appliGares.designsystem.component.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.component.business.LineText
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blue_100
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blue_800
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blue_850
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.carbon_050
import com.quavinia.digitalfactory.appliGares.designsystem.theme.typography
import com.quavinia.digitalfactory.appliGares.designsystem.theme.white

/**
 * When selected, the container becomes blue_850 and the label white in bodyMedium; otherwise the
 * label is blackCarbon in titleMedium on carbon_050. So the text style changes along with the
 * colour when the state flips.
 */
@Composable
fun StateButtonTextOnly(
    modifier: Modifier = Modifier,
    textValue: String,
    accessText: String,
    isSelected: Boolean,
    onItemClick: () -> Unit
) {
    Button(
        onClick = { onItemClick() },
        modifier = modifier
            .height(40.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = if (isSelected) blue_850 else carbon_050
        )
    ) {
        // accessText, not textValue, becomes the content description, so a screen reader can
        // announce wording that differs from the visible label. maxLines = 1 keeps a long label on
        // one line inside the fixed 40 dp height.
        Text(
            text = textValue,
            modifier = Modifier.semantics { contentDescription = accessText },
            color = if (isSelected) white else blackCarbon,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = if (isSelected) typography.bodyMedium else typography.titleMedium
        )
    }
}

/**
 * Selection turns the container blue_100 and adds a 2 dp blue_800 border. The badge colours come
 * from the caller and are passed to LineText unchanged, except in the transparent case handled
 * below.
 */
@Composable
fun StateButtonLine(
    isSelected: Boolean,
    @DrawableRes categoryIconId: Int,
    lineTxt: String,
    lineTxtColor: Color,
    lineBackgroundColor: Color,
    onItemClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Button(
        onClick = { onItemClick() },
        colors = ButtonDefaults.buttonColors(
            containerColor = if (isSelected) blue_100 else carbon_050
        ),
        modifier = modifier.height(40.dp),
        border = if (isSelected) {
            BorderStroke(2.dp, blue_800)
        } else {
            // A null border draws no outline at all, so an unselected button has only its
            // container colour.
            null
        },
    ) {
        // Text that is white on a transparent badge would sit directly on the light container
        // colour, so it is switched to blackCarbon. isBold is true only for a transparent badge on
        // a selected button.
        LineText(
            iconRes = categoryIconId,
            lineTxt = lineTxt,
            textColor = if (lineBackgroundColor == Color.Transparent && lineTxtColor == Color.White)
                blackCarbon
            else lineTxtColor,
            backgroundColor = lineBackgroundColor,
            isBold = (lineBackgroundColor == Color.Transparent && isSelected)
        )
    }
}

@Preview(showBackground = true)
@Composable
fun StateButtonTextOnlyPreview() {
    StateButtonTextOnly(
        textValue = "Départs",
        accessText = "Départs",
        isSelected = true,
        onItemClick = {}
    )
}

@Preview(showBackground = true)
@Composable
fun StateButtonLinePreview() {
    // The badge background is red rather than transparent, so the white text is kept as given and
    // isBold is false even though the button is selected.
    StateButtonLine(
        isSelected = true,
        categoryIconId = R.drawable.ic_rer,
        lineTxt = "A",
        lineTxtColor = Color.White,
        lineBackgroundColor = Color.Red,
        onItemClick = {}
    )
}

@Preview(showBackground = true)
@Composable
fun StateButtonLineTrainPreview() {
    // This preview uses the transparent background with white text, so the blackCarbon
    // substitution and isBold both apply.
    StateButtonLine(
        isSelected = true,
        categoryIconId = R.drawable.ic_grandeligne,
        lineTxt = "Line",
        lineTxtColor = Color.White,
        lineBackgroundColor = Color.Transparent,
        onItemClick = {}
    )
}
