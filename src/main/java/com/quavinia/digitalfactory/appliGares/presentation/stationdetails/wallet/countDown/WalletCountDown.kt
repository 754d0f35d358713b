/*
 * Renders a wallet countdown in Jetpack Compose. The minutes left until a completion time are
 * split into hours and minutes, then formatted into a visible badge string and a separate
 * accessibility description. Two text parts are laid out around a dark rounded badge.
 * CountdownContent recomputes all of this on each composition, and Countdown only draws the string
 * it is given.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.countDown

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.ares.commons.tools.date.getMinutesLeft
import androidx.compose.ui.res.stringResource
import java.time.LocalDateTime
import java.util.Locale

@Composable
fun CountdownContent(
    completedAt: LocalDateTime,
) {

    val minutesLeft = completedAt.getMinutesLeft()
    // Integer division and remainder split the total; for example, 135 minutes gives hours 2 and
    // minutes 15.
    val hours = minutesLeft / 60
    val minutes = minutesLeft % 60

    val countDownTime = when {

        // The hour format applies from 60 minutes up, so 60 shows 1 hour and 0 minutes; below
        // that, hours is 0 and only minutes is passed.
        minutesLeft > 59 -> stringResource(R.string.wallet_text_count_hour_format, hours, minutes)
        else -> stringResource(R.string.wallet_text_count_minute_format, minutes)
    }

    // Screen readers get their own string resources, attached to the Column's semantics below
    // rather than read from the badge text.
    val countDownTimeForContentDescription = when {
        minutesLeft > 59 -> stringResource(R.string.access_wallet_text_count_hour_format, hours, minutes)
        else -> stringResource(R.string.access_wallet_text_count_minute_format, minutes)
    }

    val locale = Locale.getDefault()

    // Only the language code is compared below, so any region variant of "zh" takes the same
    // branch.
    val language = locale.language

    Column(
        modifier = Modifier.padding(
            start = 0.dp,
            top = 2.dp,
            end = 0.dp,
            bottom = 0.dp,
        ).semantics(mergeDescendants = false) {
             // With mergeDescendants false, the child Texts keep their own semantics alongside
             // this description.
             contentDescription = countDownTimeForContentDescription
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Both text parts receive the raw total minutes, not the split hours and minutes.
            Text(
                text = stringResource(R.string.wallet_text_count_down_first_part, minutesLeft),
                color = blackCarbon,
                style = MaterialTheme.typography.titleMedium,
            )
            // Chinese puts the countdown badge after the second text part
            if (language == "zh"){
                Text(
                    text = stringResource(
                        R.string.wallet_text_count_down_second_part,
                        minutesLeft
                    ),
                    color = blackCarbon,
                    style = MaterialTheme.typography.titleMedium,
                )
                Countdown(countDownTime)
            }else {
                // In every language other than "zh", the badge sits between the first and second
                // text parts.
                Countdown(countDownTime)
                Text(
                    text = stringResource(
                        R.string.wallet_text_count_down_second_part,
                        minutesLeft
                    ),
                    color = blackCarbon,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
        }
    }
}

@Composable
fun Countdown(text: String) {
    // Clip comes before background, so the dark fill is drawn inside the rounded shape; in the
    // reverse order the corners would stay square.
    Box(
        modifier = Modifier
            .wrapContentSize()
            .clip(RoundedCornerShape(20.dp))
            .background(blackCarbon),
        contentAlignment = Alignment.TopStart
    ) {
        // The inner padding gives the badge its margin inside the dark fill, and the font size
        // overrides the one from labelLarge.
        Text(
            text = text,
            modifier = Modifier.padding(
                start = 8.dp,
                top = 2.dp,
                end = 8.dp,
                bottom = 2.dp
            ),
            color = Color.White,
            style = MaterialTheme.typography.labelLarge.copy(
                fontSize = 16.sp
            )
        )
    }
}
