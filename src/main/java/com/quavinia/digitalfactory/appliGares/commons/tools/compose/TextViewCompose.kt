/*
 * Provides styled text composables built on Material3 Text, each fixing font size, weight, font
 * resource and line height, while callers supply the text, color, alignment and sometimes a
 * modifier. The title, subtitle and three card-wallet variants clamp to a single line and end in
 * an ellipsis; the medium, heavy and small variants have no line limit and can wrap. Colors arrive
 * either as a Color value or as a color resource id that colorResource resolves during
 * composition. measureTextWidth lays out a string in a given style and returns its width in dp, so
 * it can only be called from inside composition.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.compose

import androidx.annotation.ColorRes
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import com.quavinia.digitalfactory.appliGares.R

/**
 * The default color comes from colorResource, which is why it has to be evaluated as a parameter
 * default inside a composable; one line at 28sp, weight 800, heavy font.
 */
@Composable
fun TextTitleCompose(
    text: String,
    color: Color = colorResource(R.color.blackCarbon),
    textAlign: TextAlign = TextAlign.Center,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = TextStyle(
            color = color,
            fontSize = 28.sp,
            fontWeight = FontWeight(800),
            fontFamily = FontFamily(Font(R.font.avenir_std_heavy)),
            textAlign = textAlign,
            lineHeight = 32.sp
        )
    )
}

@Composable
fun TextSubtitleCompose(
    text: String,
    color: Color = colorResource(R.color.blackCarbon),
    textAlign: TextAlign = TextAlign.Center,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = TextStyle(
            color = color,
            fontSize = 16.sp,
            fontWeight = FontWeight(500),
            fontFamily = FontFamily(Font(R.font.avenir_std_medium)),
            textAlign = textAlign,
            lineHeight = 22.sp
        )
    )
}

@Composable
fun TextMediumCompose(text: String, textAlign: TextAlign = TextAlign.Center, @ColorRes color: Int, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        style = TextStyle(
            color = colorResource(color),
            fontSize = 18.sp,
            fontWeight = FontWeight(500),
            fontFamily = FontFamily(Font(R.font.avenir_std_medium)),
            textAlign = textAlign,
            lineHeight = 16.sp
        )
    )
}


@Composable
fun TextHeavyCompose(text: String,
                     textAlign: TextAlign = TextAlign.Center,
                     @ColorRes color: Int,
                     accessText: String) {
    // Screen readers are given accessText for this node instead of the visible string; this
    // semantics modifier is the only one applied, since the function takes no modifier parameter.
    val semantics = Modifier.semantics {
        contentDescription = accessText
    }

    return Text(
        text = text,
        modifier = semantics,
        style = TextStyle(
            color = colorResource(color),
            fontSize = 18.sp,
            fontWeight = FontWeight(500),
            fontFamily = FontFamily(Font(R.font.avenir_std_heavy)),
            textAlign = textAlign,
            lineHeight = 16.sp
        )
    )
}

@Composable
fun TextSmallCompose(text: String,
                     textAlign: TextAlign = TextAlign.Center,
                     color: Color,
                     bold:  Boolean = false
                     ) {
    // color and textAlign go to Text directly rather than into the style, and Text's explicit
    // parameters take precedence over style values; bold picks FontWeight.Black (900), otherwise
    // W500.
    return Text(
        text = text,
        color = color,
        textAlign = textAlign,
        style = TextStyle(
            fontSize = 15.sp,
            fontWeight = if(bold) FontWeight.Black else FontWeight.W500,
            fontFamily = FontFamily(Font(R.font.avenir_std_medium)),
            lineHeight = 20.sp
        )
    )
}


/**
 * Wallet card name: weight 900 with the black font at 16sp, start-aligned by default, clamped to
 * one line.
 */
@Composable
fun TextCardWalletNameCompose(
    text: String,
    color: Color = colorResource(R.color.blackCarbon),
    textAlign: TextAlign = TextAlign.Start,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = TextStyle(
            color = color,
            fontSize = 16.sp,
            fontWeight = FontWeight(900),
            fontFamily = FontFamily(Font(R.font.avenir_std_black)),
            textAlign = textAlign,
            lineHeight = 22.sp
        )
    )
}

/**
 * Category text uses the medium font, while the info-time variant below uses the black font at the
 * same 14sp and weight 500.
 */
@Composable
fun TextCardWalletCategoryCompose(
    text: String,
    color: Color,
    textAlign: TextAlign = TextAlign.Start,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight(500),
            fontFamily = FontFamily(Font(R.font.avenir_std_medium)),
            textAlign = textAlign,
            lineHeight = 18.sp
        )
    )
}

@Composable
fun TextCardWalletInfoTimeCompose(
    text: String,
    color: Color,
    textAlign: TextAlign = TextAlign.Start,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight(500),
            fontFamily = FontFamily(Font(R.font.avenir_std_black)),
            textAlign = textAlign,
            lineHeight = 18.sp
        )
    )
}

@Composable
fun measureTextWidth(text: String, style: TextStyle): Float {
    // rememberTextMeasurer keeps one measurer across recompositions, but measure still runs on
    // every call.
    val textMeasurer = rememberTextMeasurer()
    val textLayoutResult = textMeasurer.measure(text = text, style = style)
    // Layout width is in pixels, and toDp divides by density, so 300 px at density 2.0 becomes 150
    // dp and value returns 150f.
    return with(LocalDensity.current) { textLayoutResult.size.width.toDp().value }
}
