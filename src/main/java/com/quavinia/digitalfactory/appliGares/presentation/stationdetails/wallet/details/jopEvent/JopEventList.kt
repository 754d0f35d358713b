/*
 * Renders one event from a JopEventUi as a tappable card with an optional banner image, an
 * optional pictogram, a title and description, and a trailing arrow. JopEventDetails builds the
 * card and passes the item to TextJopContent for the two text lines. Tapping the card opens
 * eventUrl in the web view and then reports the same URL through clickCardJopEvent. Tapping the
 * arrow opens the web view but does not call the callback. The image is loaded asynchronously,
 * with a shimmer shown until loading finishes.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.jopEvent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.os.goToWebViewActivity
import com.quavinia.digitalfactory.appliGares.designsystem.component.shimmer.shimmerLoadingAnimation
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine12
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine14
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine16
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine50
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine6
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine8
import com.quavinia.digitalfactory.appliGares.designsystem.theme.maGareShapes
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.ArrowIcon
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.info.IconItem

/**
 * Lays out one event card, followed by a fixed gap below it. Both the card and the arrow navigate
 * to jopEventUi.eventUrl.
 */
@Composable
fun JopEventDetails(
    jopEventUi: JopEventUi,
    clickCardJopEvent: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The context is captured here so the click lambdas below can start the web view screen with
    // it.
    val context = LocalContext.current

    Card(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .semantics { }
            .clickable {
                // The web view is opened first and the callback is called second. Both receive the
                // same eventUrl.
                context.goToWebViewActivity(jopEventUi.eventUrl)
                clickCardJopEvent.invoke(jopEventUi.eventUrl)
            },
        shape = MaterialTheme.shapes.small,
        colors = CardDefaults.cardColors(Color.White),
        elevation = CardDefaults.cardElevation(
            defaultElevation = keyLine6,
        ),
    ) {
        Column(Modifier.padding(keyLine14)) {
            // The image block is skipped when imageUrl is empty, so the card then begins directly
            // with the icon and text row.
            if (jopEventUi.imageUrl.isNotEmpty()) {
                // Load Image when need
                var isLoading by remember { mutableStateOf(true) }

                // Adding the SVG decoder factory lets this request decode SVG images as well as
                // the formats Coil handles by default.
                val request = ImageRequest.Builder(LocalContext.current)
                    .data(jopEventUi.imageUrl)
                    .decoderFactory(SvgDecoder.Factory())
                    .build()

                // isLoading starts true and turns false on either success or error, which stops
                // the shimmer in both cases. On error, the agenda placeholder drawable is shown
                // and cropped into the same 160 dp clipped frame.
                AsyncImage(
                    model = request,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = keyLine8)
                        .height(160.dp)
                        .clip(maGareShapes.small)
                        .shimmerLoadingAnimation(isLoading),
                    error = painterResource(R.drawable.agenda_place_holder),
                    onSuccess = { isLoading = false },
                    onError = { isLoading = false },
                    contentScale = ContentScale.Crop,
                )

            }
            // The Box lets the arrow sit at the center end on top of the row. The text's end
            // padding of keyLine50 keeps room free so the text does not run under the arrow.
            Box(Modifier.fillMaxWidth()) {
                Row(modifier.fillMaxSize()) {
                    // The 48 dp pictogram is drawn only when picto is non-empty.
                    if (jopEventUi.picto.isNotEmpty()) {
                        IconItem(
                            jopEventUi.picto, Modifier
                                .align(Alignment.CenterVertically)
                                .size(48.dp)
                        )
                    }

                    // The start padding follows the pictogram: keyLine12 when an icon is shown,
                    // and 0 dp when it is not, so the text lines up with the card edge.
                    TextJopContent(
                        jopEventUi, modifier.fillMaxWidth()
                            .align(Alignment.CenterVertically)
                            .padding(
                                start = if (jopEventUi.picto.isNotEmpty()) keyLine12 else 0.dp,
                                end = keyLine50
                            )
                            .semantics {
                                // Title and description are joined with a space into one spoken
                                // label. For example, title "Concert" and description "Hall B" are
                                // read as "Concert Hall B".
                                contentDescription = jopEventUi.title + " " + jopEventUi.description
                            }
                    )
                }
                // Unlike the card's own click, this handler only opens eventUrl and does not call
                // clickCardJopEvent.
                ArrowIcon(Modifier.align(Alignment.CenterEnd), R.drawable.ic_link_wallet) {
                    context.goToWebViewActivity(jopEventUi.eventUrl)
                }
            }
        }
    }
    // The spacer is emitted after the Card, in the caller's layout, so stacked cards are separated
    // by keyLine16.
    Spacer(modifier = Modifier.height(keyLine16))
}

/**
 * Stacks the event title and description vertically. Each is capped at two lines and ends with an
 * ellipsis when longer.
 */
@Composable
fun TextJopContent(
    item: JopEventUi,
    modifier: Modifier
) {
    Column(modifier = modifier) {
        Text(
            modifier = Modifier.semantics { contentDescription = "" },
            text = item.title,
            color = colorResource(id = R.color.blackCarbon),
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodyMedium,
            maxLines = 2,
        )
        // A keyLine8 gap separates the title from the description.
        Spacer(modifier = Modifier.height(keyLine8))
        // The description uses titleSmall, while the title above uses bodyMedium. Both use the
        // blackCarbon color resource.
        Text(
            modifier = Modifier.semantics { contentDescription = "" },
            text = item.description,
            color = colorResource(id = R.color.blackCarbon),
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.titleSmall,
            maxLines = 2,
        )
    }
}
