/*
 * Adapts a time picker's lazy-list content into a plain value of type (LazyListScope) -> Unit. It
 * holds callbacks, accessibility labels, picker states, the start and end calendars, the selected
 * label and error values, and hands them all to the timePickerContent extension when invoked.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.basescreen.timepicker

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState
import java.util.Calendar

class TimePickerLazyContent(
    private val onHide: () -> Unit,
    private val closeAccess: String ,
    private val onConfirm: (Calendar) -> Unit,
    private val confirmAccess: String,
    private val cancelAccess: String,
    private val isInvalid: MutableState<Boolean>,
    private val timePickerState: TimePickerState,
    private val hourState: TimePickerState,
    private val onValidate: (Calendar) -> Unit,
    private val startCalendar: Calendar,
    private val endCalendar: Calendar,
    private val selectedLabel: String,
    private val showError:  MutableState<Boolean>,
    private val errorMessage: String
) : (LazyListScope) -> Unit {
    /**
     * Arguments go positionally in constructor order, so adding or reordering a parameter needs
     * the same change in the timePickerContent signature.
     */
    override fun invoke(scope: LazyListScope) {
        scope.timePickerContent(onHide, closeAccess, onConfirm, confirmAccess, cancelAccess, isInvalid ,timePickerState, hourState, onValidate, startCalendar, endCalendar, selectedLabel, showError, errorMessage)
    }
}
