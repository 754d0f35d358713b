/*
 * Holds the hour, minute, day choice and display strings picked in the time picker, with a blank
 * starting value.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.basescreen.timepicker

data class SelectedDate(
    val hour: Int?,
    val minute: Int?,
    val isTomorrow: Boolean,
    val formattedDate: String,
    val formattedTime: String
) {
    companion object {
        /**
         * Starting state before any pick: no hour or minute, today, and empty display strings.
         */
        val initialValue = SelectedDate(
            hour = null,
            minute = null,
            isTomorrow = false,
            formattedDate = "",
            formattedTime = ""
        )
    }
}
