/*
 * Maps a domain BookingConfirmation to the UI model; only the exact, case-sensitive status
 * "confirmed" gives true.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.confirmation

import com.quavinia.digitalfactory.ares.domain.restaurants.BookingConfirmation

fun String.toConfirmationStatus(): Boolean {
    return this == "confirmed"
}

fun BookingConfirmation.toUi() = BookingConfirmationUi(
        isConfirmed = status.toConfirmationStatus(),
)
