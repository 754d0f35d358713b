/*
 * Compose pieces for a favourite-destinations section: an empty-state message, a header with a
 * divider, and one card per favourite. A tap on a card calls onStationClicked with the card's
 * converted stop and the side flag. A tap on the card's star calls onRemoveDestinationIconClicked
 * with the station code, destination code and name. isDeparture only selects string resources and
 * is passed back to the caller; no state is kept here.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.backgroundPoiCard
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.emptyFavoriteTextColor
import com.quavinia.digitalfactory.appliGares.designsystem.theme.mediumLabel
import com.quavinia.digitalfactory.appliGares.designsystem.theme.typography

@Composable
fun NoFavouriteDestinationExisted(
    isDeparture: Boolean
) {
    // The value is shown as visible text; isDeparture picks departure or arrival wording.
    val contentDescription = if (isDeparture) stringResource(R.string.no_departure_favorite_text)
    else stringResource(R.string.no_arrival_favorite_text)
    Text(
        text = contentDescription,
        modifier = Modifier.padding(start = 16.dp, top = 18.dp),
        color = emptyFavoriteTextColor,
        style = typography.bodyMedium
    )
    // The 16 dp start and end insets line the divider up with the text's 16 dp start padding.
    Divider(
        modifier = Modifier.padding(start = 16.dp,
            top = 8.dp,
            end = 16.dp),
        color = colorResource(id = R.color.no_favourite_divider_color)
    )
}

@Composable
fun DisplayHeaderFavoriteDestination() {
    Text(
        modifier = Modifier.padding(
            start = 16.dp, top = 22.dp,
            end = 10.dp, bottom = 8.dp
        ),
        text = stringResource(id = R.string.favorite_text),
        color = blackCarbon,
        style = typography.bodyMedium
    )
    // The divider has no top padding because the text's 8 dp bottom padding already gives the gap.
    Divider(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 4.dp),
        color = colorResource(id = R.color.no_favourite_divider_color)
    )
}

@Composable
fun DisplayFavouriteDestinationList(
    favouriteDestinationSection: FavouriteDestinationUi,
    onStationClicked: (PivStopUi, isDeparture: Boolean) -> Unit,
    onRemoveDestinationIconClicked: (String,String,String) -> Unit,
    isDeparture: Boolean
) {
    // Label for the star icon only, formatted with the destination name; the card gets its own
    // label below.
    val contentDescription = stringResource(id = R.string.access_delete_favourite_stop, favouriteDestinationSection.destinationName)
    val contentFavourite = if (isDeparture)
        stringResource(id = R.string.access_departure_remove_favorite, favouriteDestinationSection.destinationName)
    else stringResource(id = R.string.access_arrival_remove_favorite, favouriteDestinationSection.destinationName)
    // Padding comes before clip and background, so in the 65 dp height the top 8 dp and the 12 dp
    // sides stay outside the rounded card, leaving a 57 dp tall card. Clickable comes after clip,
    // so taps and ripple follow the rounded shape.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(65.dp)
            .padding(start = 12.dp, top = 8.dp, end = 12.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(backgroundPoiCard)
            .clickable { onStationClicked(favouriteDestinationSection.toPivStopUi(),isDeparture)}
            .semantics {
                // Replaces the card's spoken description for accessibility services with the
                // side-specific remove wording.
                this.contentDescription = contentFavourite
            },

        ) {
        // Box stacks its children, so the name and the star are placed only by their align values.
        Text(
            text = favouriteDestinationSection.destinationName,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 10.dp, end = 20.dp),
            style = mediumLabel,

        )
        // After size(45) and padding(end = 15), the clickable and painted area is 30 dp wide by 45
        // dp tall. This inner clickable receives a tap on the star before the card's clickable, so
        // the tap removes rather than navigates. The lambda's three String parameters are unnamed,
        // so the order station code, destination code, name must match the caller. The label comes
        // from the semantics modifier, not contentDescription.
        Icon(
            painter = painterResource(R.drawable.filled_star_icon),
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .size(45.dp)
                .padding(end = 15.dp)
                .clickable { onRemoveDestinationIconClicked(favouriteDestinationSection.stationUic,
                    favouriteDestinationSection.destinationUic,favouriteDestinationSection.destinationName) }
                .semantics { this.contentDescription = contentDescription},
            contentDescription = null,
            tint = colorResource(id = R.color.favourite_icon_color)
        )
    }
}
