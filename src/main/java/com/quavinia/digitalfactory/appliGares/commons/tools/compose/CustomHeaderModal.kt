/*
 * Builds the header of a modal: a full-width box with a close button pinned to its top-end corner,
 * and a centered column holding a one-line title and an optional subtitle chip. The caller's
 * onDismiss goes straight to the close button. titleColor colors both title and subtitle, while
 * backgroundColor only fills the subtitle chip.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.designsystem.theme.maGareShapes
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingXs
import com.quavinia.digitalfactory.appliGares.designsystem.theme.typography

@Composable
fun CustomHeaderModal(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    closeIcon: Int,
    headerTitle: AnnotatedString,
    titleColor: Color,
    closeEndPadding: Dp = 0.dp,
    subtitle: String = "",
    backgroundColor: Color = Color.Unspecified
) {
    // The Box lets the close button and the text column overlap in the same area instead of
    // stacking.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 0.dp, horizontal = 0.dp)
    ) {
        // With the default closeEndPadding of 0.dp the button sits flush with the right edge;
        // passing 16.dp, for example, moves it 16 dp inward.
        CustomCloseButton(
            onDismiss = onDismiss,
            iconId = closeIcon,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(end = closeEndPadding)
        )
        // The 40 dp top padding starts the title 40 dp below the top edge where the button is
        // aligned.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 40.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Long titles are cut to one line with an ellipsis rather than wrapping.
            Text(
                text = headerTitle,
                modifier = Modifier,
                color = titleColor,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = typography.headlineMedium
            )

            // The default empty subtitle skips the whole chip, including its spacingXs top gap.
            if (subtitle.isNotEmpty()) {
                // Padding is applied before background, so the gap stays outside the rounded fill.
                Box(
                    modifier = Modifier
                        .padding(top = spacingXs)
                        .background(backgroundColor, maGareShapes.small)
                ) {
                    // The inner padding insets the text from the chip's rounded edges.
                    Text(
                        modifier = Modifier.padding(
                            horizontal = spacingSm,
                            vertical = spacingXs
                        ),
                        text = subtitle,
                        color = titleColor,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = typography.labelMedium
                    )
                }
            }
        }
    }
}
