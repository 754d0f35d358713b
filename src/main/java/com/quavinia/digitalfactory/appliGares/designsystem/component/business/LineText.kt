/*
 * Draws a line label: a 20 dp icon from a drawable resource, a 5 dp gap, then the line name drawn
 * by LinesVisualName with the given colors and weight. The three pieces are emitted with no
 * container, so the caller's layout arranges them.
 */
package com.quavinia.digitalfactory.appliGares.designsystem.component.business

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.basescreen.filter.LinesVisualName

/**
 * Has no Row of its own, so inside a Row the pieces sit left to right and inside a Column they
 * stack.
 */
@Composable
fun LineText(
    @DrawableRes iconRes: Int,
    lineTxt: String,
    textColor: Color,
    backgroundColor: Color,
    isBold: Boolean,
) {
    Image(
        modifier = Modifier
            .size(20.dp),
        painter = painterResource(id = iconRes),
        contentDescription = "icon"
    )

    // The gap has only a width, so in a Row it separates icon and text, while in a Column it adds
    // no height.
    Spacer(modifier = Modifier.width(5.dp))

    LinesVisualName(
        modifier = Modifier,
        text = lineTxt,
        backgroundColor = backgroundColor,
        textColor = textColor,
        bold = isBold
    )
}

@Preview
@Composable
fun LineTextPreview() {
    // The Row gives LineText the horizontal layout it expects from its caller.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        LineText(
            iconRes = R.drawable.ic_rer,
            lineTxt = "A",
            textColor = Color.White,
            backgroundColor = Color.Red,
            isBold = false
        )
    }
}
