/*
 * Renders the apply button for a time picker list item. On click it takes the hour and minute from
 * the today or tomorrow TimePickerState, choosing between them by isTodaySelected, and wraps them
 * in a SelectedDate for onTimeSelected before calling onHide. The class is itself a composable
 * lambda over LazyItemScope, so an instance can be passed where item content is expected.
 * isTodaySelected is shared MutableState, while selectedTime and currentTime are caller-owned
 * Calendars that are only read here.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.basescreen.timepicker

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacing6XL

import java.util.Calendar
import java.util.Locale

class ApplyButtonContent(
    private val timePickerState: TimePickerState,
    private val tomorrowTimePickerState: TimePickerState,
    private val onTimeSelected: (SelectedDate) -> Unit,
    private val selectedTime: Calendar,
    private val currentTime: Calendar,
    private val onHide: () -> Unit,
    private val isTodaySelected: MutableState<Boolean>,
    private val applyBtnAccess: String,
): @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The click lambda is cached and rebuilt only when a listed key changes; isTodaySelected
        // is not a key, but because it is read through .value inside the lambda, each click still
        // sees the current choice.
        Button(
            onClick =
            remember(
                timePickerState,
                tomorrowTimePickerState,
                onTimeSelected,
                selectedTime,
                currentTime,
                onHide
            ) {
                {
                    val currentHour = if (isTodaySelected.value) timePickerState.hour else tomorrowTimePickerState.hour
                    val currentMinutes = if (isTodaySelected.value) timePickerState.minute else tomorrowTimePickerState.minute
                    // Starts from the present moment in the default time zone; for tomorrow one
                    // day is added first, and Calendar carries that across month or year ends.
                    val selectedCalendar = Calendar.getInstance()
                    if (!isTodaySelected.value) {
                        selectedCalendar.add(Calendar.DAY_OF_YEAR, 1)
                    }

                    selectedCalendar.set(Calendar.HOUR_OF_DAY, currentHour)
                    selectedCalendar.set(Calendar.MINUTE, currentMinutes)
                    // Zeroing seconds and milliseconds makes the instant match the :00 seconds
                    // written into isoTime.
                    selectedCalendar.set(Calendar.SECOND, 0)
                    selectedCalendar.set(Calendar.MILLISECOND, 0)

                    // Calendar months are zero-based, hence the +1, so a March date prints as 03;
                    // Locale.ROOT keeps the digits ASCII.
                    val isoTime = selectedCalendar.run {
                        String.format(
                            Locale.ROOT,
                            "%04d-%02d-%02dT%02d:%02d:%02d",
                            get(Calendar.YEAR),
                            get(Calendar.MONTH) + 1,
                            get(Calendar.DAY_OF_MONTH),
                            currentHour,
                            currentMinutes,
                            0
                        )
                    }

                    // For today the check uses selectedTime against currentTime, not the picker
                    // values: on an equal hour the minute must be strictly greater, so 14:05
                    // against 14:05 falls back to the current time with empty texts, while 14:06
                    // keeps the pick.
                    if (isTodaySelected.value) {
                        // Today: keep the picked time only when the selected time lies after the current time
                        if (selectedTime.get(Calendar.HOUR_OF_DAY) >= currentTime.get(Calendar.HOUR_OF_DAY) &&
                            (selectedTime.get(Calendar.HOUR_OF_DAY) != currentTime.get(Calendar.HOUR_OF_DAY) || selectedTime.get(
                                Calendar.MINUTE
                            ) > currentTime.get(Calendar.MINUTE))) {
                            // Display form with an H separator, e.g. 9 and 5 give 09H05.
                            val normalTime = String.format("%02dH%02d", currentHour, currentMinutes)
                            onTimeSelected(SelectedDate(currentHour, currentMinutes, !isTodaySelected.value, isoTime, normalTime))
                        } else {
                            onTimeSelected(SelectedDate(currentTime.get(Calendar.HOUR_OF_DAY), currentTime.get(Calendar.MINUTE), false, "", ""))
                        }
                    } else {
                        val normalTime = String.format("%02dH%02d", currentHour, currentMinutes)
                        onTimeSelected(SelectedDate(currentHour, currentMinutes, !isTodaySelected.value, isoTime, normalTime))
                    }

                    // Runs after onTimeSelected in every branch.
                    onHide()
                }
            },
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = spacing6XL, vertical = 0.dp)
                .semantics(mergeDescendants = false) {
                contentDescription = ""
            },
            colors =
            ButtonDefaults.buttonColors(
                containerColor = colorResource(R.color.permission_btn_color),
                contentColor = Color.White
            ),
            content =
            { with(ApplyButtonText(applyBtnAccess)) { invoke() } }
        )
    }
}
