/*
 * Renders a tappable, bordered info card for a wallet content section. The card shows an optional
 * remote icon, then a title and a body text, with colors taken from the item's presentation or
 * from app color resources. InfoDetailsItem lays out the row and hands the icon to IconItem.
 * IconItem loads the URL through Coil with an SVG decoder and hides itself once loading fails.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.info

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.ContentSectionUi

@Composable
fun InfoDetailsItem(
    item: ContentSectionUi,
    onItemClicked: () -> Unit,
) {
    // One shape is shared by clip and border so the outline and the clipped area have the same
    // rounded corners.
    val shape = RoundedCornerShape(8.dp)
    // The resource color is used when presentation is null or when its borderColor is null.
    val borderColor = item.presentation?.borderColor ?: colorResource(id = R.color.wallet_info_border_color)
    // clip comes before clickable, so the touch ripple is cut to the rounded corners instead of
    // drawing as a square.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
            .wrapContentHeight()
            .clip(shape = shape)
            .clickable { onItemClicked() }
            .border(1.dp, borderColor, shape)
            .semantics(false) {
                // Screen readers get one label that joins title and text, for example "Title ,
                // text".
                contentDescription = item.displayTitle +" , "+ item.text
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // A padding-only spacer gives a 16dp inset before the icon.
        Spacer(modifier = Modifier.padding(start = 16.dp))
        // A missing iconUrl becomes an empty string, which makes IconItem draw nothing, so the
        // column follows the spacer directly.
        IconItem(
            url = item.presentation?.iconUrl ?: "",
            modifier= Modifier
                .align(Alignment.CenterVertically)
                .size(35.dp)
        )
        Column(
            modifier = Modifier.align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title and the body share the same color fallback and differ only in typography
            // and padding.
            Text(
                text = item.displayTitle,
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                    bottom = 0.dp,
                ),
                style = MaterialTheme.typography.bodySmall,
                color = item.presentation?.txtColor ?: colorResource(id = R.color.blackCarbon),
            )
            Text(
                text = item.text,
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 4.dp,
                    end = 16.dp,
                    bottom = 8.dp,
                ),
                style = MaterialTheme.typography.labelMedium,
                color = item.presentation?.txtColor ?: colorResource(id = R.color.blackCarbon),
            )
        }
    }
}


@Composable
fun IconItem(url: String, modifier: Modifier) {
    // An empty URL draws nothing and takes no space in the row.
    if (url.isEmpty()) return

    // Once onError sets this flag it stays true for this composition, and the icon remains hidden.
    var hasErrorImage by remember { mutableStateOf(false) }
    val context = LocalContext.current
    val imageRequest = ImageRequest.Builder(context)
        .data(url)
        .decoderFactory(SvgDecoder.Factory())
        .build()

    // The icon animates out of view when loading fails, instead of leaving an empty box.
    AnimatedVisibility(visible = !hasErrorImage, modifier = modifier) {
        // The description is null because the row's semantics already describe the card.
        // FillBounds stretches the image to the 35dp box.
        AsyncImage(
            model = imageRequest,
            contentDescription = null,
            modifier = modifier.fillMaxSize(),
            onError = { hasErrorImage = true },
            contentScale = ContentScale.FillBounds,
        )
    }
}
