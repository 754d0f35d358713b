/*
 * Shows a row of five tappable stars with which a user rates a station identified by its UIC code.
 * UserRatingBar gets its RatingViewModel from Hilt, asks it to load the station's score, and draws
 * one StarIcon per value from the collected state. A tap on a star posts that value with the
 * installation id and then assigns it to the station name.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.practicalInfo.raiting

import android.view.MotionEvent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quavinia.digitalfactory.appliGares.R

@Composable
fun UserRatingBar(
    modifier: Modifier = Modifier, stationName: String, uic: String,
) {

    val ratingViewModel : RatingViewModel = hiltViewModel()
    // Keyed on Unit, so the fetch runs once when the bar enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {ratingViewModel.getRatingPerStation(uic)  }

    //Getter of note
    val rating by ratingViewModel.ratingViewState.collectAsStateWithLifecycle()
    // Read on every recomposition and sent with each posted score so the rating is tied to this
    // installation.
    val idInstall = ratingViewModel.getInstallationId()


    Row(
        modifier = modifier
            .wrapContentSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    )
    {
            // Star i is drawn filled when i is at most the current score, so the stars read left
            // to right from 1 to 5.
            for (i in 1..5) {
                // The same tapped value goes both to the post-and-save call and to the station
                // assignment, in that order.
                StarIcon(
                    rating = rating.ratingScoreValue,
                    starValue = i, stationName = stationName,
                    onRatingClick = {
                        ratingViewModel.postAndSaveScoreRating(
                            uic = uic,
                            scoreRating = ScoreRatingUi(idInstall, it, "android"),
                            ratingValue = it
                        )
                        ratingViewModel.assignScoreRatingToStation(ratingValue = it, stationName = stationName)
                    })
                Spacer(Modifier.width(8.dp))
            }
    }
}


@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun StarIcon(rating: Int, starValue: Int, stationName: String, onRatingClick : (Int) -> Unit) {
    // Holds the star value and station name; it reaches accessibility through semantics because
    // the Icon's own contentDescription is null.
    val desc = stringResource(R.string.access_user_note, "$starValue", stationName)

    // The delay grows by 10 ms per star, so star 5 waits 50 ms.
    val alphaAnim = animateFloatAsState(
        targetValue = 1f, animationSpec = tween(delayMillis = starValue*10), label = "",
    )
    // With a score of 3, stars 1 to 3 use the yellow drawable and stars 4 and 5 use the rating
    // icon.
    val imageResource = if (starValue <= rating) R.drawable.yellow_star else R.drawable.rating_icon

    Icon(
        painter = painterResource(imageResource),
        contentDescription = null,
        modifier = Modifier
            .size(24.dp)
            .alpha(alphaAnim.value)
            .pointerInteropFilter { motionEvent -> // Utilisation de pointerInteropFilter
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    // Tapping the star that equals the current score sends nothing.
                    if(starValue!=rating) onRatingClick(starValue)
                }
                // Returning true consumes every pointer event on the star, not only ACTION_DOWN.
                true
            }
            .semantics { contentDescription = desc },
        tint = Color.Unspecified)
}
