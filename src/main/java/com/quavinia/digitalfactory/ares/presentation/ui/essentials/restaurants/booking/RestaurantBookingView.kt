package com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.booking

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

const val SHARED_PREF_BOOKING_GUEST = "SHARED_PREF_BOOKING_GUEST"
const val SHARED_PREF_BOOKING_DAY = "SHARED_PREF_BOOKING_DAY"
const val SHARED_PREF_BOOKING_HOUR = "SHARED_PREF_BOOKING_HOUR"

/**
 * Read once, when this file's class is loaded, not each time the screen opens.
 */
val INITIAL_BOOKING_DATE: LocalDateTime = LocalDateTime.now(ZoneId.systemDefault())
/**
 * Default number of guests.
 */
const val INITIAL_CLIENT_COUNT = 2
