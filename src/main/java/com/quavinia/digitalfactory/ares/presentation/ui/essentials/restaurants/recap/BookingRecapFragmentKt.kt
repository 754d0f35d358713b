/*
 * Bundle keys shared by the recap fragment and the code that builds its arguments; the values must
 * match the strings used when those arguments are put.
 */
@file:JvmName("BookingRecapFragmentKt")

package com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.recap

const val BOOKING_RECAP_DATE_ARG = "BOOKING_DATE_ARG"
const val BOOKING_RECAP_HOUR_ARG = "BOOKING_HOUR_ARG"
const val BOOKING_RECAP_GUEST_COUNT_ARG = "BOKKING_GUEST_COUNT_ARG"
const val BOOKING_RECAP_STATION_NAME = "BOOKING_RECAP_STATION_NAME"
const val BOOKING_RECAP_SECTION_APP = "BOOKING_RECAP_SECTION_APP"
const val BOOKING_RECAP_STATION_UIC = "BOOKING_RECAP_STATION_UIC"
