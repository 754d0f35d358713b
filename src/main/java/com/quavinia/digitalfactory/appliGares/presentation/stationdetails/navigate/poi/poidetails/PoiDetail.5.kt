package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.TransportUi

/*
 * Transport line badges: a coloured text badge, and an image badge loaded from a logo URL.
 */

@Composable
fun TransportLineImageGenerator(
    trainLine: TransportUi,
    code: String? = null,
    transportLineHeight: Dp = 24.dp,
    transportLineWidth: Dp = 30.dp,
    transportLineTextStyle: TextStyle = MaterialTheme.typography.labelMedium,
    transportLineTextVerticalPadding: Dp = 2.dp
) {
    // This flag is remembered without a key, so once a load fails it stays set across
    // recompositions of this call site, even if trainLine changes.
    var transportLineImageSourceFailed by remember { mutableStateOf(false) }

    // A designation without logo is drawn as a text badge
    if (trainLine.designation.isNotEmpty() && trainLine.logoUrl.isEmpty()) {
        // The early return skips the logo path. A line with both designation and logo URL empty
        // still falls through to it, with an empty URL.
        return TransportLineImageWithText(
            transportLineHeight,
            transportLineWidth,
            trainLine.textColor,
            trainLine.color,
            trainLine.borderColor,
            trainLine.designation,
            code,
            transportLineTextStyle,
            transportLineTextVerticalPadding
        )
    }

    // Once the logo failed to load, nothing is drawn
    if (!transportLineImageSourceFailed) {
        // Setting the flag from onError recomposes this function, and the image is then left out
        // entirely.
        return TransportLineImageWithUrl(trainLine.logoUrl, onError = {
            transportLineImageSourceFailed = true
        })
    }
}

@Composable
fun TransportLineImageWithText(
    transportLineHeight: Dp,
    transportLineWidth: Dp,
    transportLineTextColor: Color,
    transportLineColor: Color,
    transportLineBorderColor: Color,
    lineNumber: String,
    code: String?,
    textStyle: TextStyle,
    transportLineTextVerticalPadding: Dp
) {
    // Line code 53008 gets a round badge
    val shape =
        if (code == "53008") RoundedCornerShape(50.dp)
        else RoundedCornerShape(4.dp)
    // Line height equal to font size removes extra leading, so the text centres in a short badge.
    // For example, 12sp text with a 16sp line height becomes 12sp.
    val transportLineTextSizeAdaptated =
        textStyle.copy(lineHeight = textStyle.fontSize)

    // These are minimum sizes, so a longer designation widens the badge instead of being clipped.
    var transportLineModifier = Modifier.heightIn(min = transportLineHeight)
    // A 24dp minimum width matches the default 24dp height, so a short code renders as a circle.
    transportLineModifier =
        if (code == "53008") transportLineModifier.widthIn(min = 24.dp) else transportLineModifier.widthIn(min = transportLineWidth)

    Box(
        modifier = transportLineModifier
            .border(
                1.dp,
                transportLineBorderColor,
                shape
            )
            .background(
                transportLineColor,
                shape
            ),
        contentAlignment = Alignment.Center
    ) {
        // Only top padding is set, which shifts the text slightly down inside the badge.
        Text(
            text = lineNumber,
            modifier = Modifier.padding(
                start = 4.dp,
                top = transportLineTextVerticalPadding,
                end = 4.dp
            ),
            color = transportLineTextColor,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = transportLineTextSizeAdaptated
        )
    }
}

@Composable
fun TransportLineImageWithUrl(logoUrl: String, onError: () -> Unit) {
    val context = LocalContext.current
    // Adding SvgDecoder lets SVG logos decode alongside the default bitmap formats.
    val imageRequest = ImageRequest.Builder(context)
        .data(logoUrl)
        .decoderFactory(SvgDecoder.Factory())
        .build()

    AsyncImage(
        model = imageRequest,
        contentDescription = null,
        modifier = Modifier
            .height(22.dp)
            .clip(RoundedCornerShape(4.dp)),
        onState = { state ->
            when (state) {
                is AsyncImagePainter.State.Success -> {}
                is AsyncImagePainter.State.Error -> {
                    // Only Error reports back; loading, empty and success states leave the badge
                    // unchanged.
                    onError()
                }

                is AsyncImagePainter.State.Loading -> {}
                is AsyncImagePainter.State.Empty -> {} // Rien
            }
        },
        contentScale = ContentScale.Inside
    )
}
