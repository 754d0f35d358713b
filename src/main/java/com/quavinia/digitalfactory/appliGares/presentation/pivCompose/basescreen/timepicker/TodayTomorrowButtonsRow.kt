/*
 * Draws a two-part Today/Tomorrow toggle as one lazy-list item and keeps a Boolean MutableState in
 * step with the choice, where true means today. Each part reads the state to choose white text on
 * black when selected, or carbon text on the card background when not. A click first updates the
 * state, then reports that part's localized label to the callback. Any other composable holding
 * the same MutableState instance, such as TodayTomorrowTimePicker, recomposes when the user taps a
 * part.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.basescreen.timepicker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.backgroundPoiCard
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.mediumLabel
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacing2Xl
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingMd

/**
 * The caller owns todaySelectedState and this class only reads and writes it, so the value it
 * starts with decides which part is highlighted first.
 */
class TodayTomorrowButtonsRow(private val onCTATimePickerClicked: (String) -> Unit, private val todayBtnAccess: String, private val tomorrowBtnAccess: String, private val todaySelectedState: MutableState<Boolean>) {

    @Composable
    operator fun LazyItemScope.invoke() {
        val horizontalArrangement = Arrangement.Start
        val verticalAlignment = Alignment.CenterVertically
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = spacing2Xl,
                top = spacingLg,
                end = spacing2Xl,
                bottom = spacing2Xl
            ),
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = verticalAlignment) {

            // Only the outer corners are rounded: 4 dp on the left of Today and on the right of
            // Tomorrow. The two equal-weight halves therefore meet flat and look like one split
            // control.
            val shapTodayButtons = androidx.compose.foundation.shape.RoundedCornerShape(topStart = 4.dp, topEnd = 0.dp, bottomEnd = 0.dp, bottomStart = 4.dp)
            val shapTomorrowButtons = androidx.compose.foundation.shape.RoundedCornerShape(topStart = 0.dp, topEnd = 4.dp, bottomEnd = 4.dp, bottomStart = 0.dp)

            val todayButton = stringResource(R.string.today)
            // Reading the state during composition subscribes this item to it, so a click that
            // writes true or false recomposes both parts with their colors swapped.
            val isTodaySelected = todaySelectedState.value
            Text(
                text = todayButton,
                color = if (isTodaySelected) Color.White else blackCarbon,
                style = mediumLabel,
                modifier = Modifier
                    .weight(1f)
                    .background(if (isTodaySelected) Color.Black else backgroundPoiCard, shapTodayButtons)
                    .padding(vertical = spacingMd)
                    .clickable {
                        // The state is written only when it changes. Tapping the part that is
                        // already selected leaves the state as it is but still fires the callback.
                        if(todaySelectedState.value == false) {
                            todaySelectedState.value = true
                        }
                        // The callback receives the translated label text rather than a flag, so
                        // code that compares it must use the same string resource.
                        onCTATimePickerClicked(todayButton)
                    }
                    .semantics { contentDescription = todayBtnAccess },
                textAlign = TextAlign.Center,
            )

            val tomorrowButton = stringResource(R.string.tomorrow)
            val todayFlag = todaySelectedState.value
            Text(
                text = tomorrowButton,
                color = if (!todayFlag) Color.White else blackCarbon,
                style = mediumLabel,
                modifier = Modifier
                    .weight(1f)
                    .background(if (!todayFlag) Color.Black else backgroundPoiCard, shapTomorrowButtons)
                    .padding(vertical = spacingMd)
                    .clickable {
                        // This mirrors the Today handler: false selects Tomorrow, and the write
                        // happens before the callback, so the callback already sees the new state.
                        if(todaySelectedState.value == true) {
                            todaySelectedState.value = false
                        }
                        onCTATimePickerClicked(tomorrowButton)
                    }
                    .semantics { contentDescription = tomorrowBtnAccess },
                textAlign = TextAlign.Center,
            )
        }
    }

}
