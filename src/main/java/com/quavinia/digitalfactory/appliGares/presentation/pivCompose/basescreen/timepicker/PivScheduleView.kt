/*
 * Renders a small tappable schedule button that shows a clock icon with a "now" label when no time
 * is chosen, or the day word and the chosen time once one is set. Every branch depends on whether
 * SelectedDate.formattedDate is empty, which marks the unset state. The clickable column's
 * semantics are replaced by one content description, so screen readers speak a single sentence for
 * the whole button.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.basescreen.timepicker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.R

@Composable
fun PivScheduleView(modifier: Modifier, onClick: () -> Unit, selectedTime: SelectedDate) {
    // With an empty formattedDate the label is the "now" string whatever isTomorrow says;
    // otherwise isTomorrow picks tomorrow over today.
    val diffDay = if (selectedTime.formattedDate.isEmpty()) stringResource(id = R.string.now_text) else if (selectedTime.isTomorrow) stringResource(id = R.string.tomorrow) else stringResource(id = R.string.today)
    var text = stringResource(id = R.string.piv_time_picker_schedule_access_text)
    if (selectedTime.formattedDate.isNotEmpty()) {
        // Once a time is set, the spoken text is formatted with the day word and formattedTime as
        // its two arguments.
        text = stringResource(id = R.string.piv_actif_time_picker_schedule_access_text, diffDay, selectedTime.formattedTime)
    }
    Box(contentAlignment = Alignment.TopStart,
        modifier = modifier) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .padding(vertical = 5.dp)
                .width(78.dp)
                .height(52.dp)
                .clickable(onClick = onClick)
                .focusable()
                .clearAndSetSemantics { contentDescription = text},
        ) {
            if (selectedTime.formattedDate.isEmpty()) {
                // Unspecified tint draws the drawable in its own colors.
                Icon(painter = painterResource(id = R.drawable.schedule), contentDescription = null, tint = Color.Unspecified, modifier = Modifier.size(24.dp))
                Spacer(modifier = Modifier.height(4.dp))
            }
            // diffDay is always a resolved resource string, so this only skips the label if that
            // string is empty.
            if (diffDay.isNotEmpty()) {
                Text(
                    text = diffDay,
                    color = Color.White,
                    modifier = Modifier.padding(bottom = 4.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelSmall
                )
                Spacer(modifier = Modifier.height(4.dp))
            }
            // The time line appears only when a date is set, matching the access text built above.
            if (selectedTime.formattedDate.isNotEmpty()) {
                Text(
                    text = selectedTime.formattedTime,
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}
