/*
 * Draws a 40dp header row for station search, with a one-line title or an empty gap on the left
 * and a round close button on the right that fades in and out. SetTitleCompose lays out the row,
 * Greeting draws the shortened title and ButtonClose animates the button. The two previews show
 * the row with the close button visible and with it hidden.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList.serach

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.ButtonRoundArrowSmallTop
import com.quavinia.digitalfactory.appliGares.designsystem.theme.EnGareTheme
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm

@Composable
fun SetTitleCompose(
    title: String,
    visible: Boolean,
    showText: Boolean,
    onItemCloseClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = spacingLg,
                vertical = spacingSm
            )
            .height(
                40.dp
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When showText is false, the weighted Spacer still fills the leftover width, so the close
        // button stays at the right edge.
        when (showText) {
            true -> {
                // weight(1f) gives the title only the width left after the gap and button, so a
                // long title is cut off with an ellipsis instead of pushing the button out.
                Row(modifier = Modifier.weight(1f)) {
                    Greeting(title)
                }
            }

            false -> {
                Spacer(modifier = Modifier.weight(1f))
            }
        }

        // A fixed 10dp gap keeps the title from touching the button.
        Spacer(modifier = Modifier.width(10.dp))
        ButtonClose(visible, onItemCloseClick)
    }
}

@Composable
fun ButtonClose(visible: Boolean, onItemCloseClick: () -> Unit) {
    // The button fades in starting from 0.3 alpha, so it is partly visible at once. After fading
    // out, AnimatedVisibility takes it out of the layout, so the weighted left side grows.
    AnimatedVisibility(
        visible = visible, enter = fadeIn(
            initialAlpha = 0.3f
        ), exit = fadeOut()
    ) {
        // 40.dp matches the row's inner height, so the button fills the row vertically.
        ButtonRoundArrowSmallTop(
            40.dp,
            onItemClick = { onItemCloseClick() }
        )
    }
}

@Composable
fun Greeting(text: String) {
    Text(text = text, style = MaterialTheme.typography.bodyLarge,
        maxLines = 1, overflow = TextOverflow.Ellipsis
    )
}

@Preview
@Composable
fun SetTitleComposePreview() {
    EnGareTheme {
        SetTitleCompose(
            title = "Sélectionner votre gare",
            visible = true,
            showText = true,
            onItemCloseClick = { })
    }
}

@Preview
@Composable
fun SetTitleComposeWidgetPreview() {
    // This is the widget case: the title is shown and the close button is hidden, so the title can
    // use the full row width.
    EnGareTheme {
        SetTitleCompose(
            title = stringResource(R.string.search_station_widget_title),
            visible = false,
            showText = true,
            onItemCloseClick = { })
    }
}
