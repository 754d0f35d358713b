/*
 * Renders two cards for a station's practical-info section from a StationInfoSectionUi.
 * FeedbackItem lays out a station image with a rating capsule over it, next to the name, a rating
 * label and an interactive rating bar identified by name and uic. AddressItem shows the address
 * and only becomes clickable when both coordinates are nonzero. In that case a click first calls
 * the caller's callback, then openGoogleMaps builds a geo URI whose search text is STATION_PREFIX
 * plus the station name and launches Google Maps only if it can be resolved.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.practicalInfo

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.component.cardWrapper.BasicCardWrapperItem
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.white
import com.quavinia.digitalfactory.appliGares.presentation.stationList.rating.CapsuleRating
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.StationInfoSectionUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.practicalInfo.raiting.UserRatingBar

/**
 * Joined to the station name with a space to form the map search text, so a station called Lyon is
 * searched as "gare Lyon" before URL encoding.
 */
const val STATION_PREFIX = "gare"

@Composable
fun FeedbackItem(item: StationInfoSectionUi) {
    // Padding comes after the fixed height, so the 16dp bottom gap lies inside the 141dp. Clip and
    // background follow the padding, so the white rounded card covers only the upper 125dp and the
    // gap stays transparent as spacing between items.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(141.dp)
            .padding(bottom = 16.dp)
            .clip(shape = RoundedCornerShape(8.dp))
            .background(white),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
            // The SVG decoder factory lets Coil render image URLs that point to SVG files as well
            // as bitmap formats.
            val imageRequest = ImageRequest.Builder(LocalContext.current)
                .data(item.imageUrl)
                .decoderFactory(SvgDecoder.Factory())
                .build()

            // A Box stacks its children, so the rating capsule declared after the image is drawn
            // on top of it within the same 130dp-wide column.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(130.dp),
                contentAlignment = Alignment.TopStart
            ) {
                AsyncImage(
                    model = imageRequest,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(130.dp),
                    placeholder = painterResource(R.drawable.ic_station_place_holder),
                    contentScale = ContentScale.FillBounds
                )

                // Aligned top-center with an 8dp top offset, so the capsule floats over the upper
                // edge of the image.
                CapsuleRating(
                    rating = item.rating,
                    reviews = item.reviews,
                    gareName = item.name,
                    showReviews = true,
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .align(Alignment.TopCenter)
                )
        }

        Column {
            Text(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 10.dp),
                text = item.name,
                style = MaterialTheme.typography.titleMedium,
                color = blackCarbon,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            // The same string is read once here for the semantics description and again as the
            // visible text, so screen readers announce exactly what is shown.
            val contentDescriptionRating = stringResource(R.string.rating_text)
            Text(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
                    .semantics { contentDescription = contentDescriptionRating },
                text = stringResource(R.string.rating_text),
                style = MaterialTheme.typography.titleSmall,
                color = blackCarbon,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // The positional name and uic after a named modifier compile only because modifier is
            // this function's first parameter, so the two values fill the next two parameters in
            // order.
            UserRatingBar(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = 16.dp),
                item.name,
                item.uic
            )
        }
    }
}

@Composable
fun AddressItem(stationName :String, item: StationInfoSectionUi, onAddressClicked: () -> Unit) {
    // Do not show address item if there is no address
    if (item.address.isEmpty()) {
        // Returning before any layout means no card and no spacing are emitted for a station
        // without an address.
        return
    }

    // The context is read during composition because the click lambda below runs outside
    // composition and cannot read LocalContext itself.
    val context = LocalContext.current

    // Check if location coordinates are valid (not 0.0)
    val hasValidLocation = item.latitude != 0.0 && item.longitude != 0.0

    // Set title based on location validity
    val title = if (hasValidLocation) {
        // This formatted text is used only as the card's content description. The visible title
        // stays the raw address in both branches.
        stringResource(
            id = R.string.access_card_wallet_address_section,
            item.address
        )
    } else {
        item.address
    }

    // Show link icon only if location is valid
    val iconLink = if (hasValidLocation) R.drawable.ic_link_wallet else null

    // Handle click event based on location validity
    val onIconClick: () -> Unit = {
        if (hasValidLocation) {
            // The callback runs before Maps is attempted, so it fires even when Maps turns out not
            // to be installed and nothing opens.
            onAddressClicked()
            openGoogleMaps(
                latitude = item.latitude,
                longitude = item.longitude,
                packageManager = context.packageManager,
                context = context,
                stationName = stationName
            )
        }
    }

    // With invalid coordinates the card still receives onIconClick, but that lambda does nothing
    // and no end icon is shown.
    BasicCardWrapperItem(
        modifier = Modifier.padding(bottom = spacingLg),
        title = item.address,
        endIcon = iconLink,
        startIcon = R.drawable.location_icon,
        onClick = onIconClick,
        contentDescription = title,
        backgroundColor = white,
        titleStyle = MaterialTheme.typography.titleMedium,
        startIconSize = 26.dp
    )
}

private fun openGoogleMaps(
    latitude: Double,
    longitude: Double,
    packageManager: PackageManager,
    context: Context,
    stationName: String
) {
    // on encode le nom de la gare pour la requête
    val query = Uri.encode("$STATION_PREFIX $stationName")
    // For example, latitude 48.8, longitude 2.3 and name "Lyon" give geo:48.8,2.3?q=gare%20Lyon.
    // The query text guides the map search around that point.
    val gmmIntentUri = Uri.parse("geo:$latitude,$longitude?q=$query")
    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
        // Pinning the package sends the intent only to Google Maps, so no app chooser appears and
        // other map apps are never offered.
        setPackage("com.google.android.apps.maps")
    }

    // Vérifie que Maps est installé
    val activities = mapIntent.resolveActivity(packageManager)
    // When resolution returns null, the function returns silently with no fallback, and the user
    // sees no response to the click.
    if (activities != null) {
        context.startActivity(mapIntent)
    }
}
