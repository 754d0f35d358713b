/*
 * Shows a full-height modal bottom sheet where the user picks a 24-hour time for today or
 * tomorrow, then applies it or takes the current time. PivTimePicker hosts the sheet and hands its
 * callbacks to TimerPickerBottomSheetContent. The content keeps two separate time-picker states,
 * one per day, plus a flag that says which day is active. On each composition it builds a Calendar
 * from the active state, and an effect uses that Calendar to decide whether the "now" shortcut is
 * listed. The item composables share these states and callbacks.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.basescreen.timepicker

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacing2Xl
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import java.util.Calendar

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PivTimePicker(
    onDismiss: () -> Unit,
    onTimeSelected: (SelectedDate) -> Unit,
    selectedTime: SelectedDate,
    onCTATimePickerClicked: (eventTag: String) -> Unit
) {
    // skipPartiallyExpanded = true makes the sheet open straight to full height, with no
    // half-height stop.
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val bottomSheetContentDescription = stringResource(R.string.piv_time_picker_bottom_sheet_acces)
    // The dragHandle is an empty lambda, so no handle is drawn. The sheet closes through
    // onDismissRequest or through the close item, which gets the same onDismiss.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier
            .statusBarsPadding() // permet d'être en dessous de la statusbar
            .semantics { contentDescription = bottomSheetContentDescription },
        sheetState = state,
        containerColor = Color.White,
        dragHandle = {}
    ) {
        TimerPickerBottomSheetContent(
            onHide = onDismiss,
            onTimeSelected = onTimeSelected,
            mSelectedTime = selectedTime,
            onCTATimePickerClicked = onCTATimePickerClicked
        )
    }
}

@Composable
fun TimerPickerBottomSheetContent(
    onHide: () -> Unit,
    onTimeSelected: (SelectedDate) -> Unit,
    mSelectedTime: SelectedDate,
    onCTATimePickerClicked: (eventTag: String) -> Unit
) {
    // Not remembered, so each recomposition reads the clock again and all comparisons use the time
    // of the latest composition.
    val now = Calendar.getInstance()
    // Remembered, so a later change to mSelectedTime does not reset the day the user picked.
    val showToday = remember { mutableStateOf(!mSelectedTime.isTomorrow) }
    val showNow = remember { mutableStateOf(false) }

    val accessibilityMessage = stringResource(R.string.piv_time_picker_close_btn_acces)
    val todayContentAccess = stringResource(R.string.piv_time_picker_today_btn_acces)
    val tomorrowContentAccess = stringResource(R.string.piv_time_picker_tomorrow_btn_acces)
    val validContentAccess = stringResource(R.string.piv_time_picker_apply_btn_acces)
    val nowContentAccess = stringResource(R.string.piv_time_picker_now_btn_acces)
    // Null hour or minute falls back to the clock. For example, with no selection at 14:32 the
    // picker starts at 14:32.
    val todayState = rememberTimePickerState(
        initialHour = mSelectedTime.hour ?: now.get(Calendar.HOUR_OF_DAY),
        initialMinute = mSelectedTime.minute ?: now.get(Calendar.MINUTE),
        is24Hour = true
    )
    // Starts at 00:00 unless the incoming selection is for tomorrow and carries its own hour and
    // minute.
    val tomorrowState = rememberTimePickerState(
        initialHour = if (mSelectedTime.isTomorrow) mSelectedTime.hour ?: 0 else 0,
        initialMinute = if (mSelectedTime.isTomorrow) mSelectedTime.minute ?: 0 else 0,
        is24Hour = true
    )
    // Only the hour and minute are set. The date, seconds and milliseconds stay those of the
    // current instant, even when tomorrow is active.
    val selectedDate = Calendar
        .getInstance()
        .apply {
            set(Calendar.HOUR_OF_DAY, if (showToday.value) todayState.hour else tomorrowState.hour)
            set(Calendar.MINUTE, if (showToday.value) todayState.minute else tomorrowState.minute)
        }

    // "Now" is offered when the chosen time is tomorrow, more than 5 minutes ahead, or in the past
    LaunchedEffect(key1 = todayState.hour, key2 = todayState.minute, key3 = showToday.value) {
        // Example at 10:00:30: picking 10:06 is more than 5 minutes ahead, so "now" is shown.
        // Picking 10:03 hides it. Picking 09:59 is in the past, so it is shown. Tomorrow always
        // shows it. The keys ignore tomorrowState, which is fine because the first condition
        // already covers tomorrow.
        showNow.value = !showToday.value ||
                selectedDate.timeInMillis > now.timeInMillis + (1000 * 5 * 60) ||
                selectedDate.timeInMillis < now.timeInMillis
    }

    // animateContentSize smooths the height change when the "now" item appears or disappears.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .animateContentSize(),
        contentPadding = PaddingValues(
            start = spacingLg,
            top = 0.dp,
            end = spacingLg,
            bottom = spacing2Xl
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            TimerCloseItem(
                onHide = onHide,
                accessibilityMessage = accessibilityMessage
            )
        }
        // Receives the MutableState itself so it can switch days. The tag callback reports the
        // click.
        item {
            TimerDayToggleItem(
                showToday = showToday,
                todayContentAccess = todayContentAccess,
                tomorrowContentAccess = tomorrowContentAccess,
                onCTAClicked = onCTATimePickerClicked
            )
        }

        item {
            TimerPickerItem(
                todayState = todayState,
                tomorrowState = tomorrowState,
                showToday = showToday
            )
        }
        item { TimerDividerItem() }
        // Gets both states, the clock reading and the computed date, so applying can use the
        // active day's time.
        item {
            TimerApplyItem(
                todayState = todayState,
                tomorrowState = tomorrowState,
                onTimeSelected = onTimeSelected,
                selectedDate = selectedDate,
                currentDate = now,
                onHide = onHide,
                showToday = showToday,
                validContentAccess = validContentAccess
            )
        }
        // showNow starts false, so this item stays hidden until the effect has run once.
        if (showNow.value) {
            item {
                TimerNowItem(
                    onTimeSelected = onTimeSelected,
                    currentDate = now,
                    onHide = onHide,
                    nowContentAccess = nowContentAccess
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PivTimePickerPreview() {
    // Preview with the default selection and no-op callbacks.
    PivTimePicker(
        onDismiss = { },
        onTimeSelected = { },
        selectedTime = SelectedDate.initialValue,
        onCTATimePickerClicked = { }
    )
}
