package com.quavinia.digitalfactory.appliGares.commons.tools.compose

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp

private const val SHRINK_FACTOR = 0.95f
private val DEFAULT_FONT_SIZE = 14.sp

/**
 * One line of text that shrinks its font until it fits its width; it is drawn once it fits.
 */
@Composable
fun AutoResizedText(
    text: String,
    style: TextStyle = LocalTextStyle.current,
    modifier: Modifier = Modifier,
    color: Color = style.color,
) {
    var resizedStyle by remember(text, style) { mutableStateOf(style) }
    var fits by remember(text, style) { mutableStateOf(false) }
    Text(
        text = text,
        color = color,
        modifier = modifier.drawWithContent { if (fits) drawContent() },
        softWrap = false,
        style = resizedStyle,
        onTextLayout = { result ->
            if (result.didOverflowWidth) {
                val size: TextUnit = if (resizedStyle.fontSize.isUnspecified) DEFAULT_FONT_SIZE else resizedStyle.fontSize
                resizedStyle = resizedStyle.copy(fontSize = size * SHRINK_FACTOR)
            } else {
                fits = true
            }
        }
    )
}

/**
 * A size that grows with the user's font scale, so boxes holding text keep room for it.
 */
@Composable
fun autoAdaptToFontScale(size: Dp): Dp = size * LocalDensity.current.fontScale
