/*
 * Shows a single Material3 TimePicker and chooses its state from the shared Boolean, so today and
 * tomorrow each keep their own hour and minute.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.basescreen.timepicker

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class TodayTomorrowTimePicker(private val timePickerState: TimePickerState, private val tomorrowTimePickerState: TimePickerState, private val todaySelectedState: MutableState<Boolean>) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Each branch keeps its own TimePickerState, so switching days back and forth does not
        // reset the other day's time.
        if (todaySelectedState.value) {
            TimePicker(
                state = timePickerState,
            )
        } else {
            TimePicker(
                state = tomorrowTimePickerState,
            )
        }
    }
}
