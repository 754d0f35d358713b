/*
 * Holds the navigation action ids that the booking activity passes to goTo, and the intent-extra
 * keys, each equal to its own name.
 */
@file:JvmName("RestaurantBookingActivityKt")

package com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants

import com.quavinia.digitalfactory.ares.presentation.R

/**
 * This is read when the class first loads, so it is a val rather than a const.
 */
val BOOKING_CONFIRMATION_NAVIGATION_ID = R.id.action_restaurantBookingFragment_to_bookingConfirmationFragment

val BOOKING_RECAP_NAVIGATION_ID = R.id.action_bookingConfirmationFragment_to_bookingRecapFragment

const val STATION_UIC_ARG = "STATION_UIC_ARG"
const val POI_NAME_ARG = "POI_NAME_ARG"
const val POI_CAT_ARG = "POI_CAT_ARG"
const val POI_ID_ARG = "POI_ID_ARG"
const val STATION_NAME_ARG = "STATION_NAME_ARG"
const val SECTION_APP_ARG = "SECTION_APP_ARG"
