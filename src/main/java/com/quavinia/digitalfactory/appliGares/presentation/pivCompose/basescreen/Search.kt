/*
 * Draws a tappable search bar: a 72dp strip in the caller's background colour holding a
 * white-outlined pill with a search icon and a label. The outer Box takes the click and the
 * caller's modifier. The inner Row carries the accessibility description. A preview shows it with
 * sample text and a no-op click.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.basescreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine10
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine12
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine16
import com.quavinia.digitalfactory.appliGares.designsystem.theme.mediumLabel

/**
 * The caller's modifier is applied first on the outer Box, so width and placement come from the
 * caller while the 72dp height stays fixed.
 */
@Composable
fun Search(
    modifier: Modifier,
    text: String,
    backgroundColor: Color,
    accessText: String,
    onClick: () -> Unit
) {
    // clickable sits on the whole coloured Box, so a tap anywhere in the strip, not only inside
    // the pill, calls onClick.
    Box(
        modifier = modifier
            .height(72.dp)
            .background(backgroundColor)
            .clickable { onClick() },
        contentAlignment = Alignment.TopStart
    ) {
        // The 64dp corner radius is larger than half the row's height, and RoundedCornerShape
        // clamps it, so the outline gets fully rounded ends. The semantics here give the whole
        // pill the accessText description.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = keyLine16, vertical = keyLine12)
                .height(68.dp)
                .border(1.dp, Color.White, RoundedCornerShape(64.dp), )
                .align(Alignment.Center)
                .semantics { contentDescription = accessText },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The empty description keeps the icon from adding its own label. The start padding is
            // taken inside the 40dp size, which shrinks the drawn icon.
            Image(
                painter = painterResource(id = R.drawable.ic_search),
                contentDescription = "",
                modifier = Modifier
                    .size(40.dp)
                    .padding(start = keyLine12)
            )
            // The label is always white, whatever backgroundColor the caller passes.
            Text(
                text = text, modifier = Modifier.padding(start = keyLine10),
                color = Color.White,
                style = mediumLabel
            )
        }
    }
}

@Preview
@Composable
fun SearchPreview() {
    // The preview uses a colour resource for the background, an empty accessText and a click that
    // does nothing.
    Search(
        modifier = Modifier,
        text = "Where to ? ",
        backgroundColor = colorResource(id = R.color.departure_color),
        onClick = {},
        accessText = ""
    )
}
