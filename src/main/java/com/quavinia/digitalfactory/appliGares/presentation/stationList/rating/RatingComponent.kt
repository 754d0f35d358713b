/*
 * Draws a small rounded white capsule with a star icon and a one-line rating label for a named
 * station, and draws nothing at all when there are no reviews. The visible text and a separate
 * spoken description are both built from string resources. When showReviews is set, a review-count
 * suffix is added to the text and the description is replaced by one that also names the count. A
 * preview shows a sample capsule inside the app theme.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList.rating

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.os.ratingStringFormat
import com.quavinia.digitalfactory.appliGares.commons.os.reviewsFormat
import com.quavinia.digitalfactory.appliGares.designsystem.theme.EnGareTheme
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.maGareShapes
import com.quavinia.digitalfactory.appliGares.designsystem.theme.white

@Composable
fun CapsuleRating(
    rating: Float,
    reviews: Int,
    gareName: String,
    showReviews: Boolean,
    modifier: Modifier = Modifier
) {
    // A review count of zero or below skips the whole Row, so callers get an empty slot rather
    // than a capsule with a score that has no reviews behind it.
    if (reviews > 0) {
        Row(
            modifier = modifier
                .wrapContentHeight()
                .background(white, maGareShapes.extraLarge)
                .padding(horizontal = 5.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The star has a null content description, so the label's description is the only
            // thing spoken for this capsule.
            Image(
                painter = painterResource(id = R.drawable.ic_star_fill),
                contentDescription = null,
                contentScale = ContentScale.None,
                modifier = Modifier
                    .padding(1.dp)
                    .width(12.dp)
                    .height(12.dp)
            )
            // Without reviews, the description gets the raw Float string, so 4.2f becomes "4.2",
            // while the visible label goes through ratingStringFormat.
            var description = stringResource(
                R.string.access_rating_note,
                rating.toString(),
                gareName
            )
            var text = rating.ratingStringFormat()
            if(showReviews) {
                // A count of exactly 1 picks the singular resource and any count above 1 picks the
                // plural one. Counts below 1 never reach this line because of the outer check.
                text += stringResource(
                    id = if(reviews > 1)
                        R.string.text_rating_note
                    else
                        R.string.text_single_rating_note,
                    reviews.reviewsFormat()
                )
                description = stringResource(
                    R.string.access_rating_note_with_reviews,
                    reviews.toString(),
                    rating.ratingStringFormat(),
                    gareName
                )
            }
            // One line with an ellipsis keeps the capsule one row tall, and the semantics block
            // sets what screen readers announce for this label to description.
            Text(
                text = text,
                modifier = Modifier
                    .wrapContentHeight()
                    .wrapContentWidth()
                    .semantics(mergeDescendants = false) { contentDescription = description },
                style = MaterialTheme.typography.labelMedium,
                color = blackCarbon,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
        }
    }
}

@Preview
@Composable
internal fun CapsuleRatingPreview() {
    // With 200 reviews and showReviews false, the preview shows only the formatted rating.
    EnGareTheme {
        CapsuleRating(
            rating = 4.2f,
            reviews = 200,
            gareName = "Paris Gare de Lyon",
            showReviews = false,
        )
    }
}
