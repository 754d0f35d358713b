/*
 * Builds the items of the time picker's lazy list: each function constructs the content object for
 * its row from its arguments and invokes it with the current item scope. The toggle, picker and
 * apply items take the same showToday state. The apply and now items share the selection and hide
 * callbacks.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.basescreen.timepicker

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import java.util.Calendar

// The items of the time picker's list, each drawing the content class of its row.

@Composable
fun LazyItemScope.TimerCloseItem(onHide: () -> Unit, accessibilityMessage: String) =
    TimerPickerHeaderItem(onHide, accessibilityMessage)(this)

/**
 * run makes the row object the receiver, so its invoke, an extension on the item scope, can be
 * called on this scope; the header, apply and now contents take the scope as an argument instead.
 */
@Composable
fun LazyItemScope.TimerDayToggleItem(
    showToday: MutableState<Boolean>,
    todayContentAccess: String,
    tomorrowContentAccess: String,
    onCTAClicked: (String) -> Unit
) = TodayTomorrowButtonsRow(onCTAClicked, todayContentAccess, tomorrowContentAccess, showToday)
    .run { this@TimerDayToggleItem() }

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LazyItemScope.TimerPickerItem(
    todayState: TimePickerState,
    tomorrowState: TimePickerState,
    showToday: MutableState<Boolean>
) = TodayTomorrowTimePicker(todayState, tomorrowState, showToday).run { this@TimerPickerItem() }

@Composable
fun LazyItemScope.TimerDividerItem() = ComposableSingletonsPivTimePickerKt.lambda2(this)

/**
 * Arguments are passed by position, so swapping the two TimePickerStates or the two Calendars in
 * ApplyButtonContent's constructor would still compile but mix them up.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LazyItemScope.TimerApplyItem(
    todayState: TimePickerState,
    tomorrowState: TimePickerState,
    onTimeSelected: (SelectedDate) -> Unit,
    selectedDate: Calendar,
    currentDate: Calendar,
    onHide: () -> Unit,
    showToday: MutableState<Boolean>,
    validContentAccess: String
) = ApplyButtonContent(
    todayState, tomorrowState, onTimeSelected, selectedDate, currentDate, onHide, showToday, validContentAccess
)(this)

@Composable
fun LazyItemScope.TimerNowItem(
    onTimeSelected: (SelectedDate) -> Unit,
    currentDate: Calendar,
    onHide: () -> Unit,
    nowContentAccess: String
) = NowButtonContent(onTimeSelected, currentDate, onHide, nowContentAccess)(this)
